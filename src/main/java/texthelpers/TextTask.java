/*
 * Wraps its owner, an untyped Object, in a nested Extra built once in the constructor; because
 * Extra's constructor is package-private, only texthelpers code can create one directly.
 */
package texthelpers;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** A task that sets a text; extra.owner is the item it sets. */
public class TextTask {
    public final Extra extra;

    public TextTask(Object owner) {
        this.extra = new Extra(owner);
    }

    public static final class Extra {
        public final Object owner;

        Extra(Object owner) {
            this.owner = owner;
        }
    }
}
