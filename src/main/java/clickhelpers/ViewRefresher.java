/*
 * Subclasses decide which holder to use and how posting works. result and source are public fields
 * that the class itself never sets.
 */
package clickhelpers;

import parsing.ParseResult;
import playerapi.ParseSource;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** Refreshes views from parsed results; posts tasks to its holder with a message code. */
public abstract class ViewRefresher {
    public ParseResult result;
    public ParseSource source;

    public abstract RefreshHolder getHolder();

    /**
     * what is the message code, and task travels with it to holder.
     */
    public abstract void post(RefreshHolder holder, int what, ItemClickTask task);
}
