/*
 * Handles the confirm click of an edit dialog in one of three modes chosen at construction. Each
 * mode first checks the text in the DialogEditBinding. Invalid input puts an error on
 * textInputLayout and leaves the dialog open; EditTextWatcher clears that error once the user
 * types. Valid input dismisses the dialog. Mode 0 then starts an activity with a URI built around
 * the typed text. Mode 1 and the default mode open a page through PermissionHelper when
 * isGranted() is true, and otherwise build and show a permission dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.CommonUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.app.AppHelper;
import com.dradadex.app.activity.tools.DialogDismissClickListener;
import com.dradadex.xk.databinding.DialogEditBinding;
import com.dradadex.xk.databinding.DialogPermissionBinding;
import com.dradadex.app.utils.PermissionHelper;
import com.dradadex.sdlypro.R;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Binding of the edit dialog whose textInputEditText is read and whose textInputLayout shows
     * validation errors.
     */
    public final DialogEditBinding binding;
    /**
     * The edit dialog itself, dismissed only after the input passes validation.
     */
    public final AlertDialog dialog;
    /**
     * Used to start the mode 0 activity and to inflate and size the permission dialog.
     */
    public final Context mContext;
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int mode;

    public DialogClickListener(int i, Context context, AlertDialog alertDialog, DialogEditBinding dialogEditBinding) {
        this.mode = i;
        this.binding = dialogEditBinding;
        this.dialog = alertDialog;
        this.mContext = context;
    }

    /**
     * Returns the text as a long, or 0 when Long.parseLong throws NumberFormatException. A null
     * text becomes the string "null" via String.valueOf and also yields 0. Examples: "42" gives
     * 42, "-5" gives -5, "4a" gives 0, and a number past the long range also gives 0.
     */
    private static long parseOrZero(CharSequence text) {
        try {
            return Long.parseLong(String.valueOf(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DialogEditBinding dialogEditBinding = this.binding;
                // TextUtils.isEmpty is true for null or zero length, so input of only spaces
                // passes this check.
                if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
                    dialogEditBinding.textInputLayout.setError(CommonUtils.decodeXorHex("8247185f562d766020f400b45d28756a38"));
                    // The error message is set first and the error display is then switched on, so
                    // the message shows under the field.
                    dialogEditBinding.textInputLayout.setErrorEnabled(true);
                } else {
                    // The edit dialog is closed before the new activity starts.
                    this.dialog.dismiss();
                    // The action and the URI's two fragments are decoded at run time, and the
                    // typed text is concatenated between the fragments as it stands.
                    Intent intent = new Intent(CommonUtils.decodeXorHex("0b0f0a161d060d4a47071a110b1a5a4f02171d060140781f0c12"), Uri.parse(CommonUtils.decodeXorHex("071c000607115b15004604424c0b09154b5c0b09152b2b0d0915584a071147531c0753") + dialogEditBinding.textInputEditText.getText() + CommonUtils.decodeXorHex("4c501317011a0601530c")));
                    this.mContext.startActivity(intent);
                }
                break;
            case 1:
                DialogEditBinding dialogEditBinding2 = this.binding;
                if (TextUtils.isEmpty(dialogEditBinding2.textInputEditText.getText().toString())) {
                    dialogEditBinding2.textInputLayout.setError(CommonUtils.decodeXorHex("8247185f562d7660204273215c6e086a653c"));
                    dialogEditBinding2.textInputLayout.setErrorEnabled(true);
                } else if (parseOrZero(dialogEditBinding2.textInputEditText.getText()) == 0) {
                    dialogEditBinding2.textInputLayout.setError(CommonUtils.decodeXorHex("8247185f562d7660204a5322aed77d1e62732555653c"));
                    dialogEditBinding2.textInputLayout.setErrorEnabled(true);
                } else {
                    this.dialog.dismiss();
                    // Whether the page opens directly or the permission dialog appears depends
                    // only on PermissionHelper.isGranted().
                    if (PermissionHelper.isGranted()) {
                        PermissionHelper.openPage(CommonUtils.decodeXorHex("0e11181d030a0a534203150011170b59531611544c091313094c") + dialogEditBinding2.textInputEditText.getText());
                    } else {
                        Context context = this.mContext;
                        DialogPermissionBinding dialogPermissionBindingInflate = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                        AlertDialog alertDialogCreate = new MaterialAlertDialogBuilder(context).setView(dialogPermissionBindingInflate.getRoot()).create();
                        // The dialog is shown first, and only then are its window attributes read
                        // and adjusted.
                        alertDialogCreate.show();
                        WindowManager.LayoutParams attributes = alertDialogCreate.getWindow().getAttributes();
                        // Width is 80% of the screen width, with integer division done first: 1080
                        // px gives 108 * 8 = 864, and 1085 px also gives 864.
                        attributes.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
                        // Passes the adjusted attributes and the MyDialogScale style to
                        // AppHelper.applyDialogWindow.
                        AppHelper.applyDialogWindow(alertDialogCreate, attributes, R.style.MyDialogScale);
                        dialogPermissionBindingInflate.lottie.setAnimation(CommonUtils.decodeXorHex("0f17001d1d5c44191c01"));
                        dialogPermissionBindingInflate.title.setText(CommonUtils.decodeXorHex("8c7137f23d001b927b1e6a7009"));
                        dialogPermissionBindingInflate.subTitle.setText(CommonUtils.decodeXorHex("8f582e766c046546105b4123615413477a15db3d001b927b1e6a70097f5330de3d001b927b1e6a7009745c025d54085c5c24797a1c6942337e7b1e6a70097f5330695a3a6c481a536639526a19734b226a7321537d1ed63d001b927b1e6a7009766f04656b3e595b2275472e664f236e5f35687d1e6d6a2b4d6d0e636f15776b3e5b4b0e465d0050572f78492d"));
                        dialogPermissionBindingInflate.button1.setText(CommonUtils.decodeXorHex("8f6a1970503e"));
                        dialogPermissionBindingInflate.button2.setText(CommonUtils.decodeXorHex("8d460f4b4b34"));
                        // Both buttons get a DialogDismissClickListener bound to this new dialog.
                        // Codes 12 and 13 are used here, while the default branch uses 16 and 17.
                        dialogPermissionBindingInflate.button1.setOnClickListener(new DialogDismissClickListener(alertDialogCreate, 12));
                        dialogPermissionBindingInflate.button2.setOnClickListener(new DialogDismissClickListener(alertDialogCreate, 13));
                    }
                }
                break;
            default:
                // Same flow as mode 1, except only emptiness is checked and the input need not be
                // numeric.
                DialogEditBinding dialogEditBinding3 = this.binding;
                if (TextUtils.isEmpty(dialogEditBinding3.textInputEditText.getText())) {
                    dialogEditBinding3.textInputLayout.setError(CommonUtils.decodeXorHex("8247185f562d766020e11419ac653c"));
                    dialogEditBinding3.textInputLayout.setErrorEnabled(true);
                } else {
                    this.dialog.dismiss();
                    if (PermissionHelper.isGranted()) {
                        // The page address is a decoded prefix followed by the raw typed text.
                        PermissionHelper.openPage(CommonUtils.decodeXorHex("1d1a4d44010b1d1a1d0d59") + dialogEditBinding3.textInputEditText.getText());
                    } else {
                        Context context2 = this.mContext;
                        DialogPermissionBinding dialogPermissionBindingInflate2 = DialogPermissionBinding.inflate(LayoutInflater.from(context2));
                        AlertDialog alertDialogCreate2 = new MaterialAlertDialogBuilder(context2).setView(dialogPermissionBindingInflate2.getRoot()).create();
                        alertDialogCreate2.show();
                        WindowManager.LayoutParams attributes2 = alertDialogCreate2.getWindow().getAttributes();
                        attributes2.width = (context2.getResources().getDisplayMetrics().widthPixels / 10) * 8;
                        AppHelper.applyDialogWindow(alertDialogCreate2, attributes2, R.style.MyDialogScale);
                        dialogPermissionBindingInflate2.lottie.setAnimation(CommonUtils.decodeXorHex("0f17001d1d5c44191c01"));
                        dialogPermissionBindingInflate2.title.setText(CommonUtils.decodeXorHex("8c7137f23d001b927b1e6a7009"));
                        dialogPermissionBindingInflate2.subTitle.setText(CommonUtils.decodeXorHex("8f582e766c046546105b4123615413477a15db3d001b927b1e6a70097f5330de3d001b927b1e6a7009745c025d54085c5c24797a1c6942337e7b1e6a70097f5330695a3a6c481a536639526a19734b226a7321537d1ed63d001b927b1e6a7009766f04656b3e595b2275472e664f236e5f35687d1e6d6a2b4d6d0e636f15776b3e5b4b0e465d0050572f78492d"));
                        dialogPermissionBindingInflate2.button1.setText(CommonUtils.decodeXorHex("8f6a1970503e"));
                        dialogPermissionBindingInflate2.button2.setText(CommonUtils.decodeXorHex("8d460f4b4b34"));
                        // Codes 16 and 17 distinguish these buttons from the mode 1 buttons.
                        dialogPermissionBindingInflate2.button1.setOnClickListener(new DialogDismissClickListener(alertDialogCreate2, 16));
                        dialogPermissionBindingInflate2.button2.setOnClickListener(new DialogDismissClickListener(alertDialogCreate2, 17));
                    }
                }
                break;
        }
    }
}
