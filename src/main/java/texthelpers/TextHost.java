/*
 * Owns one Holder whose HashMap maps int keys to TextSpan values; the map is created once and
 * changed in place with no locking, so concurrent use needs outside guarding.
 */
package texthelpers;

import java.util.HashMap;
import java.util.Map;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** Hosts a renderer; holder keeps the spans by key. */
public class TextHost {
    public final Holder holder = new Holder();

    public static final class Holder {
        public final Map<Integer, TextSpan> spans = new HashMap<>();
    }
}
