/*
 * Pairs a fixed TextRenderer with a mutable text that starts null; assigning text neither marks
 * the renderer dirty nor calls render.
 */
package texthelpers;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** A text and the renderer that shows it. */
public class TextItem {
    public final TextRenderer target;
    public String text;

    public TextItem(TextRenderer target) {
        this.target = target;
    }
}
