/*
 * Bundles what a posted click needs into one value: the holder to post to, the player item and its
 * record. ViewRefresher.post carries it to the holder with a message code. Every field is final,
 * so the task cannot change after it is built.
 */
package clickhelpers;

import itemdata.ItemRecord;
import playerapi.PlayerItem;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** A click on an item, to be handled on the holder's thread; flag tells the two kinds apart. */
public class ItemClickTask {
    public final RefreshHolder holder;
    public final PlayerItem item;
    public final ItemRecord record;
    /**
     * This class gives the values of flag no meaning of its own.
     */
    public final int flag;

    public ItemClickTask(RefreshHolder holder, PlayerItem item, ItemRecord record, int flag) {
        this.holder = holder;
        this.item = item;
        this.record = record;
        this.flag = flag;
    }
}
