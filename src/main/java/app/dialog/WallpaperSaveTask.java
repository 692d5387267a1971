/*
 * Saves a wallpaper image to storage, or reports failure, in one of four modes. Mode 0 takes a
 * descriptor from WallpaperFiles.systemWallpaper and mode 1 from WallpaperFiles.lockWallpaper.
 * Both decode it to a Bitmap and save it through AppUtils.saveBitmap. A saved path goes to
 * MediaScannerConnection with a ScanCompleteListener, whose callback dismisses the loading dialog,
 * and a MessageDialogTask with the path is posted to the UI thread. On any exception, modes 0 and
 * 1 dismiss the loading dialog and post a new task in mode 3 or 2, which shows a PermissionDialogs
 * dialog. The context must be an Activity in modes 0 and 1.
 */
package app.dialog;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.CommonUtils;
import com.google.android.material.datepicker.WallpaperFiles;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import dialogs.PermissionDialogs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class WallpaperSaveTask implements Runnable {
    public final Context context;
    public final int mode;

    public WallpaperSaveTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                final Context context = this.context;
                try {
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    ContextCompat.checkSelfPermission(context, AppUtils.decryptString("6f080d111a010a4d59121018031d071d0106477b1003021c1d1a0b16101b080a140b001c1a140105"));
                    ParcelFileDescriptor parcelFileDescriptorApply = WallpaperFiles.systemWallpaper(wallpaperManager);
                    // If the descriptor is null, getFileDescriptor throws NullPointerException,
                    // which the outer catch sends down the failure path.
                    Bitmap bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(parcelFileDescriptorApply.getFileDescriptor());
                    try {
                        // The descriptor is closed right after decoding. A failed close is only
                        // printed and does not stop the save.
                        parcelFileDescriptorApply.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The folder is the app_name string between two decoded fragments. The file
                    // name is a decoded prefix, then the current time formatted by
                    // SimpleDateFormat in the default locale, then a decoded suffix.
                    String strSaveBitmap = AppUtils.saveBitmap(bitmapDecodeFileDescriptor, CommonUtils.decodeXorHex("45") + context.getString(R.string.app_name) + CommonUtils.decodeXorHex("45ca7e25596e0ea8"), CommonUtils.decodeXorHex("23240c060248") + new SimpleDateFormat(CommonUtils.decodeXorHex("2200654000405e00")).format(new Date()) + CommonUtils.decodeXorHex("445e1e09"));
                    // A null path means saveBitmap stored nothing, so no scan callback will run
                    // and the loading dialog has to be dismissed here.
                    if (strSaveBitmap != null) {
                        MediaScannerConnection.scanFile(context, new String[]{strSaveBitmap}, null, new ScanCompleteListener(1, context));
                    } else {
                        AppUtils.loadingDialog.dismiss();
                    }
                    ((Activity) context).runOnUiThread(new MessageDialogTask(context, strSaveBitmap, 1));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    AppUtils.loadingDialog.dismiss();
                    ((Activity) context).runOnUiThread(new WallpaperSaveTask(context, 3));
                    return;
                }
            case 1:
                final Context context2 = this.context;
                try {
                    final WallpaperManager wallpaperManager2 = WallpaperManager.getInstance(context2);
                    ContextCompat.checkSelfPermission(context2, AppUtils.decryptString("6f080d111a010a4d59121018031d071d0106477b1003021c1d1a0b16101b080a140b001c1a140105"));
                    // Same steps as mode 0, except for this descriptor source and the mode
                    // numbers: listener and task mode 0, and error mode 2.
                    ParcelFileDescriptor parcelFileDescriptorApply2 = WallpaperFiles.lockWallpaper(wallpaperManager2);
                    Bitmap bitmapDecodeFileDescriptor2 = BitmapFactory.decodeFileDescriptor(parcelFileDescriptorApply2.getFileDescriptor());
                    try {
                        parcelFileDescriptorApply2.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    String strSaveBitmap2 = AppUtils.saveBitmap(bitmapDecodeFileDescriptor2, CommonUtils.decodeXorHex("45") + context2.getString(R.string.app_name) + CommonUtils.decodeXorHex("45ca7e25596e0ea8"), CommonUtils.decodeXorHex("23240c060248") + new SimpleDateFormat(CommonUtils.decodeXorHex("2200654000405e00")).format(new Date()) + CommonUtils.decodeXorHex("445e1e09"));
                    if (strSaveBitmap2 != null) {
                        MediaScannerConnection.scanFile(context2, new String[]{strSaveBitmap2}, null, new ScanCompleteListener(0, context2));
                    } else {
                        AppUtils.loadingDialog.dismiss();
                    }
                    ((Activity) context2).runOnUiThread(new MessageDialogTask(context2, strSaveBitmap2, 0));
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    AppUtils.loadingDialog.dismiss();
                    ((Activity) context2).runOnUiThread(new WallpaperSaveTask(context2, 2));
                    return;
                }
            case 2:
                // Modes 2 and 3 show the same PermissionDialogs dialog with the same decoded
                // message.
                PermissionDialogs.createDialog(this.context, CommonUtils.decodeXorHex("8e5b227848357d4115595c11")).show();
                return;
            default:
                PermissionDialogs.createDialog(this.context, CommonUtils.decodeXorHex("8e5b227848357d4115595c11")).show();
                return;
        }
    }
}
