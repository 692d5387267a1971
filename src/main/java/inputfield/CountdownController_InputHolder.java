/*
 * Pairs a public EditText with an icon-refresh step; the base class holds no logic, so subclasses
 * implement refreshIconState by reading editText.
 */
package inputfield;

import android.widget.EditText;

/*
 * One of the small types behind ClickDispatcher kinds 12 to 15: a text field's end-icon clicks (show or
 * hide a password, clear the text) and a debug toast, which R8 merged into that class; only the
 * text-field library's own code reached those kinds.
 */
/** The clear-text icon of a text field: its field, and the icon that follows the text. */
public abstract class CountdownController_InputHolder {
    /**
     * Null until it is assigned from outside, since nothing in this class sets it.
     */
    public EditText editText;

    /** Shows or hides the icon for whether there is text left. */
    public abstract void refreshIconState();
}
