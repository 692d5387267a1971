/*
 * Shows the outcome of a wallpaper save as a message dialog. When path is null it shows an error
 * dialog with a fixed string. Otherwise it shows a success dialog whose text
 * AppUtils.substringBetween cuts from path, with the external storage path as the start.
 */
package app.dialog;

import android.content.Context;

import com.bumptech.glide.StorageUtils;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import message.MessageDialog;

/**
 * Runs on the UI thread once WallpaperSaveTask has written the wallpaper: tells where the file was
 * saved (its path below the external storage folder), or that saving failed when path is null.
 * Both modes (1: system wallpaper, 0: lock-screen wallpaper) tell it the same way.
 */
public final class MessageDialogTask implements Runnable {
    public final Context context;
    public final String path;
    public final int mode;

    public MessageDialogTask(Context context, String path, int mode) {
        this.context = context;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only a null path counts as failure; an empty path still takes the success branch.
        if (path == null) {
            MessageDialog.error(context, context.getString(R.string.rest_save_failed)).show();
            return;
        }
        MessageDialog.success(context, AppUtils.substringBetween(path, StorageUtils.getExternalStoragePath(), "")).show();
    }
}
