/*
 * Turns the show event of a one-field edit dialog into button handlers. It converts its own mode
 * number to DialogClickListener's numbering through clickMode and gives that listener the same
 * context, dialog and binding.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.databinding.DialogEditBinding;

/**
 * Wires the buttons of a one-field edit dialog once it is shown (AlertDialog.getButton is null
 * before): the positive button checks and uses the input through DialogClickListener and keeps
 * the dialog open on bad input; the negative button closes it.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Mode in the numbering used when the dialog is shown, converted by clickMode before it
     * reaches the click listener.
     */
    public final int mode;
    public final Context context;
    public final AlertDialog dialog;
    public final DialogEditBinding binding;

    public DialogShowListener(int mode, Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.mode = mode;
        this.context = context;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Each show builds a new DialogClickListener, so the mode conversion runs again every time
        // the dialog appears.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new DialogClickListener(clickMode(mode), context, dialog, binding));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * DialogClickListener numbers the same three dialogs otherwise: its error texts match the
     * hints of show mode 0 in its mode 1, of show mode 1 in its default mode (2), and of show
     * mode 2 in its mode 0.
     */
    private static int clickMode(int showMode) {
        // Example: show mode 0 becomes click mode 1 and show mode 1 becomes 2, while 2 and every
        // other value, negatives included, fall to 0.
        switch (showMode) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }
}
