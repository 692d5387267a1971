/*
 * Holds the BaseActivity that a debug toast uses, plus a static decodeString that ignores its
 * argument.
 */
package debug;

import com.dradadex.xk.base.BaseActivity;

/*
 * One of the small types behind ClickDispatcher kinds 12 to 15: a text field's end-icon clicks (show or
 * hide a password, clear the text) and a debug toast, which R8 merged into that class; only the
 * text-field library's own code reached those kinds.
 */
/** The screen a debug toast is shown on. */
public class DebugSettings_ToastHolder {
    /**
     * Set once in the constructor; the holder keeps a strong reference to that activity for as
     * long as the holder lives.
     */
    public final BaseActivity<?> host;

    public DebugSettings_ToastHolder(BaseActivity<?> host) {
        this.host = host;
    }

    /** The toast's text is hidden and its decoder did not survive, so it is blank. */
    public static String decodeString(String hex) {
        return "";
    }
}
