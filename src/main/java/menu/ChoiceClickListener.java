/*
 * Reads the checked row when a button is pressed, acts on it according to kind, and then dismisses
 * the dialog.
 */
package menu;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.CommonUtils;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.PermissionHelper;

import app.dialog.WallpaperSaveTask;

/**
 * The button listener of the tool menu's single-choice dialogs; kind says which dialog it serves.
 * Kind 2 applies the chosen value with root rights, as the custom-value dialog does; kind 4
 * exports the chosen wallpaper (0 the home screen's, 1 the lock screen's).
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ChoiceClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast expects an androidx AlertDialog; any other dialog type would throw
        // ClassCastException.
        ListView list = ((AlertDialog) dialog).getListView();
        // ListView gives -1 when nothing is checked, and both kinds treat that as no choice.
        int checked = list.getCheckedItemPosition();
        switch (kind) {
            case 2:
                if (checked >= 0 && PermissionHelper.isGranted()) {
                    PermissionHelper.openPage(CommonUtils.decodeXorHex("0e11181d030a0a534203150011170b59531611544c091313094c")
                            + list.getItemAtPosition(checked));
                }
                break;
            case 4:
                if (checked >= 0) {
                    // The loading dialog is shown first, and then the task runs on a new thread so
                    // that it stays off the main thread.
                    AppUtils.showLoadingDialog(context);
                    new Thread(new WallpaperSaveTask(context, checked)).start();
                }
                break;
            default:
                break;
        }
        // Kinds other than 2 and 4 only dismiss the dialog.
        dialog.dismiss();
    }
}
