/*
 * Callback contract for a player's media events. Each single-event method gets the Request that
 * describes when and where the event happened, together with that event's payload. setList gets
 * the player and the batch of events for the round.
 */
package analytics;

import decoder.Page;
import events.RequestFactory;
import media.Data;
import media.Info;
import media.Options;
import media.Wrapper;
import playback.Task;
import source.Item;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** Hears the media events of a player, each with the {@link Request} it happened at. */
public interface MediaEventListener {
    void onImage(Request request, Options options);

    void onUid(Request request, Info info);

    void onFid(Request request, Data data);

    void onLx(Request request, Item item);

    void onCount(Request request, Page page);

    /**
     * The payload here is typed only as Object, so an implementation must check its type before
     * casting it.
     */
    void onBack(Request request, Object data);

    void onK(Request request, Task task);

    /** All events of one round, after the single calls above. */
    void setList(Wrapper player, RequestFactory events);
}
