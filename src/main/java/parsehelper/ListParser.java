/*
 * Wraps an item list without copying it: parseList stores the given list, so later changes to that
 * list show through items.
 */
package parsehelper;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** The parsed form of a list of items. */
public class ListParser {
    public final ParseItemList items;

    private ListParser(ParseItemList items) {
        this.items = items;
    }

    /**
     * A null list is stored as it is.
     */
    public static ListParser parseList(ParseItemList items) {
        return new ListParser(items);
    }
}
