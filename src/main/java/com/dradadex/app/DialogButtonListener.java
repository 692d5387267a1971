/*
 * Routes a dialog button press to one of several screens, choosing by the kind given at
 * construction. Kinds 0, 1 and 2 pass the stored data, the dialog and the pressed button to a
 * handler on the favorites, first or start activity. Any other kind opens a new number-entry
 * dialog built around the DialogEditBinding passed as data. The context must be the activity that
 * matches the kind, and data must have the type cast for that kind, or the cast throws
 * ClassCastException.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.CommonUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.DialogEditBinding;

import java.util.HashMap;

import app.dialog.DialogShowListener;
import app.dialog.EditTextWatcher;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Context context;
    public final Object data;

    public DialogButtonListener(Context context, Object data, int kind) {
        this.kind = kind;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                ((FavoritesActivity) context).onDeleteConfirm((HashMap) data, dialogInterface, which);
                break;
            case 1:
                FirstActivity.onSingleChoicePositiveClick((FirstActivity) context, (String[]) data, dialogInterface, which);
                break;
            case 2:
                StartActivity.onLineSelectedClick((StartActivity) context, (String[]) data, dialogInterface, which);
                break;
            default:
                DialogEditBinding inputBinding = (DialogEditBinding) data;
                // This local shadows the field; both hold the same context.
                Context context = this.context;

                // Both buttons get a null listener, so no click handler is attached to either of
                // them here.
                AlertDialog dialog1 = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(CommonUtils.decodeXorHex("8d460f4b4b34"), null)
                        .setNegativeButton(CommonUtils.decodeXorHex("8f6a1970503e"), null)
                        .create();
                dialog1.setTitle(CommonUtils.decodeXorHex("826f2d4f4b347e5d30cd1419"));
                dialog1.setMessage(CommonUtils.decodeXorHex("8247185275186f77166e562d76602043732555653c535330695e015246009d0300d56d38860600d45d32627e23"));
                dialog1.setView(inputBinding.getRoot());
                inputBinding.textInputLayout.setHint(CommonUtils.decodeXorHex("8247185f562d766020e11419ac653c"));
                // Set the input type to number and add a text change listener
                inputBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputBinding.textInputEditText.addTextChangedListener(new EditTextWatcher(inputBinding, 1));
                dialog1.setOnShowListener(new DialogShowListener(1, context, dialog1, inputBinding));
                // The dialog is shown before its window attributes are read and changed, and the
                // changed attributes are then applied through AppHelper.
                dialog1.show();

                // Get the window attributes
                WindowManager.LayoutParams layoutParams1 = dialog1.getWindow().getAttributes();
                // Set the desired width for the dialog
                layoutParams1.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                // Apply the modified layout parameters back to the dialog window
                AppHelper.applyDialogWindow(dialog1, layoutParams1, R.style.MyDialogScale);

        }
    }
}
