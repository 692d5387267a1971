/*
 * A mutable bag of parse parts, filled in two steps: create sets source, items, first and node,
 * and bind later adds the url; last and cache stay null here.
 */
package parsing;

import parsehelper.ListParser;
import playerapi.ParseNode;
import playerapi.ParseSource;
import viewhelpers.ViewItem;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/**
 * The result of a parse: the parsed items, the first and last item, the node they came from, a
 * cached snapshot of them, and the address it was bound to.
 */
public class ParseResult {
    public Object items;
    public Object first;
    public Object last;
    public Object node;
    public Object cache;
    public ParseSource source;
    public String url;

    /** A snapshot of a result's parts. */
    public static ParseResult create(ParseSource source, ListParser items, ViewItem first, ParseNode node) {
        // Each call builds a new object that holds the arguments by reference; nothing is
        // validated, and nulls are stored as given.
        ParseResult snapshot = new ParseResult();
        snapshot.source = source;
        snapshot.items = items;
        snapshot.first = first;
        snapshot.node = node;
        return snapshot;
    }

    /**
     * Overwrites any earlier url; binding null clears it.
     */
    public void bind(String url) {
        this.url = url;
    }
}
