/*
 * Same shape as the clear-text holder: a public EditText plus an abstract refresh, with the
 * visibility logic left to subclasses.
 */
package inputfield;

import android.widget.EditText;

/*
 * One of the small types behind ClickDispatcher kinds 12 to 15: a text field's end-icon clicks (show or
 * hide a password, clear the text) and a debug toast, which R8 merged into that class; only the
 * text-field library's own code reached those kinds.
 */
/** The show/hide-password icon of a text field: its field, and the icon that follows its state. */
public abstract class DebugSettings_PasswordHolder {
    /**
     * Null until it is assigned from outside; nothing in this class sets it.
     */
    public EditText editText;

    /** Shows the icon for whether the password is now visible. */
    public abstract void refreshIconState();
}
