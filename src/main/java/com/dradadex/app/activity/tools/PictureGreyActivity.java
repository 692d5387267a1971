/*
 * Lets the user pick a picture, shows a grey version of it on request and saves that version as a
 * PNG named after the current time. The picker result lands in applyImagePicked, which decodes
 * bitmap; onGreyClick derives grey from it with toGrey, and onSaveClick requires grey before
 * starting the save on a new thread. saveGrey writes the file and starts a media scan whose
 * callback leads to onSaved, which broadcasts the Uri, closes the loading dialog and has the saved
 * path shown on the UI thread. Picking again discards grey, so the steps must be redone in order.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.helper.widget.TaskDispatcher;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.ScanCompletionListener;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureGreyBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import message.MessageDialog;

/**
 * Grey picture: a picked picture is turned into shades of grey and saved to the gallery folder
 * (the app's name under external storage).
 */
public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {

    /**
     * The decoded picked picture; null before a pick or when decoding fails, in which case Grey
     * only warns.
     */
    private Bitmap bitmap;
    /**
     * The grey version of bitmap; set only by onGreyClick and cleared by every new pick.
     */
    private Bitmap grey;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackRouter(0, this));
        binding.button1.setOnClickListener(new ActivityLauncherClick(launcher, 4));
        binding.button2.setOnClickListener(new PictureGreyClickListener(this, 1));
        binding.button3.setOnClickListener(new PictureGreyClickListener(this, 0));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch("image/*");
    }

    private void applyImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        bitmap = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, uri));
        // Dropping the old result keeps Save from writing the grey version of an earlier picture.
        grey = null;
        binding.img.setImageBitmap(bitmap);
    }

    /** The picture in shades of grey (saturation 0). */
    public static Bitmap toGrey(Bitmap source) {
        // Drawing goes into a fresh ARGB_8888 bitmap of the same size, so the source bitmap is
        // left unchanged and stays available for another run.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the matrix replace red, green and blue with one weighted luminance
        // value while keeping alpha as it was.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    private void onGreyClick(View view) {
        if (bitmap == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        grey = toGrey(bitmap);
        binding.img.setImageBitmap(grey);
    }

    private void onSaveClick(View view) {
        if (grey == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        AppUtils.showLoadingDialog(context);
        // The loading dialog shown here is closed in saveGrey when writing fails, or in onSaved
        // once the scan completes.
        new Thread(new TaskDispatcher(16, this)).start();
    }

    /** Writes the grey picture to the gallery folder; the scan reports to onGreyImageSaved. */
    private void saveGrey() {
        // Locale.ROOT keeps the digits in the name ASCII whatever the device locale is; the name
        // is unique only to the second.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ".png";
        String path = AppUtils.saveBitmap(grey, File.separator + context.getString(R.string.app_name) + File.separator, name);
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener(this, path, 5));
        } else {
            // No scan callback will come for a failed write, so the dialog has to be closed here.
            AppUtils.loadingDialog.dismiss();
        }
    }

    private void onSaved(String savedPath, Uri uri) {
        // Broadcasts a scan request for the Uri the media scanner returned; the success message is
        // then posted to the UI thread because this runs inside the scan's completion callback.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        AppUtils.loadingDialog.dismiss();
        runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(20, this, savedPath));
    }

    private void showSavedPath(String path) {
        MessageDialog.success(context, getString(R.string.tools_saved) + AppUtils.substringBetween(path, StorageUtils.getExternalStoragePath(), "")).show();
    }

    // Accessors used by the listener classes of this screen.
    public static void onImagePicked(PictureGreyActivity activity, Uri uri) {
        activity.applyImagePicked(uri);
    }

    public static void onGreyClick(PictureGreyActivity activity, View view) {
        activity.onGreyClick(view);
    }

    public static void onSaveClick(PictureGreyActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void saveBitmap(PictureGreyActivity activity) {
        activity.saveGrey();
    }

    public static void onGreyImageSaved(PictureGreyActivity activity, String savedPath, String scannedPath, Uri uri) {
        activity.onSaved(savedPath, uri);
    }

    public static void onImageProcessed(PictureGreyActivity activity, String path) {
        activity.showSavedPath(path);
    }
}
