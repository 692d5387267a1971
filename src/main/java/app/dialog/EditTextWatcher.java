/*
 * Clears the error state of the edit dialog's textInputLayout whenever its text changes, so an
 * error set by DialogClickListener disappears as soon as the user edits. Every mode of
 * onTextChanged does the same thing, and the other two callbacks take no action.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradadex.xk.databinding.DialogEditBinding;

public final class EditTextWatcher implements TextWatcher {
    public final DialogEditBinding binding;
    public final int mode;

    public EditTextWatcher(DialogEditBinding dialogEditBinding, int i) {
        this.mode = i;
        this.binding = dialogEditBinding;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs on each keystroke, paste or setText. Disabling the error hides the message until
        // setError and setErrorEnabled(true) are called again.
        switch (this.mode) {
            case 0:
                this.binding.textInputLayout.setErrorEnabled(false);
                break;
            case 1:
                this.binding.textInputLayout.setErrorEnabled(false);
                break;
            default:
                this.binding.textInputLayout.setErrorEnabled(false);
                break;
        }
    }
}
