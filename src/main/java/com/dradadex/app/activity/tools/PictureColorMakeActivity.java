/*
 * The two seek bars size the picture and the colour picker sets its fill. Saving runs off the main
 * thread: a TaskDispatcher thread reaches saveBitmap and then savePicture, which writes a PNG and
 * starts a media scan. The scan's ScanCompletionListener reaches onColorImageSaved, and onSaved
 * closes the loading dialog and posts the final message to the UI thread. The bitmap field is
 * shared with outside classes through the static getters and setters.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.helper.widget.TaskDispatcher;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.ScanCompletionListener;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureColorMakeBinding;
import com.dradadex.xk.widget.ColorPickerBuilder;
import com.dradadex.xk.widget.ColorPickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.exposure.LogSender;
import message.MessageDialog;

/**
 * Solid-colour picture: a picture of the chosen width, height (the two seek bars, in pixels) and
 * colour, saved to the gallery folder.
 */
public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {

    /**
     * The largest side in pixels. At 4 bytes per ARGB_8888 pixel, 4096 × 4096 is 67108864 bytes,
     * or 64 MiB.
     */
    private static final int MAX_SIZE = 4096;
    private static final int DEFAULT_SIZE = 1080;

    /**
     * Starts white, which both the swatch and the first bitmap use.
     */
    private int fillColor = Color.WHITE;
    private Bitmap bitmap;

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
        binding.toolbar.setNavigationOnClickListener(new PictureColorMakeClickListener(this, 0));
        // Sizes run from 1 pixel where the platform allows a minimum, so a picture can be made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbar1.setMin(1);
            binding.seekbar2.setMin(1);
        }
        binding.seekbar1.setMax(MAX_SIZE);
        binding.seekbar1.setProgress(DEFAULT_SIZE);
        binding.seekbar2.setMax(MAX_SIZE);
        binding.seekbar2.setProgress(DEFAULT_SIZE);
        binding.seekbar1.setOnProgressChangeListener(new LogSender(7, this));
        binding.seekbar2.setOnProgressChangeListener(new LogSender(7, this));
        binding.selectColor.setOnClickListener(view -> pickColor());
        binding.button1.setOnClickListener(new PictureColorMakeClickListener(this, 1));
        binding.color.setBackgroundColor(fillColor);
        // The first picture is 1080 × 1080 and filled with the start colour.
        bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(fillColor);
        binding.img.setImageBitmap(bitmap);
    }

    private void pickColor() {
        ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        builder.dialogId = 0;
        // The alpha slider lets the chosen colour be partly transparent, and ARGB_8888 keeps that
        // alpha in the bitmap.
        builder.showAlphaSlider = true;
        builder.color = fillColor;
        builder.allowPresets = true;
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new PictureColorPickerListener(this, 0));
        dialog.show(getSupportFragmentManager(), "color");
    }

    private void onSaveClick(View view) {
        // Without a bitmap, a warning is shown and nothing is saved.
        if (bitmap == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        AppUtils.showLoadingDialog(context);
        // Writing runs off the main thread. The loading dialog shown first is dismissed later, by
        // savePicture on failure or by onSaved.
        new Thread(new TaskDispatcher(15, this)).start();
    }

    /** Writes the picture to the gallery folder; the scan reports to onColorImageSaved. */
    private void savePicture() {
        // The name is the time to the second plus ".png", so two saves within the same second get
        // the same name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ".png";
        String path = AppUtils.saveBitmap(bitmap, File.separator + context.getString(R.string.app_name) + File.separator, name);
        if (path != null) {
            // The scan's completion passes the written path to ScanCompletionListener.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener(this, path, 4));
        } else {
            // A failed write only closes the loading dialog and shows no message.
            AppUtils.loadingDialog.dismiss();
        }
    }

    private void onSaved(String savedPath, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        AppUtils.loadingDialog.dismiss();
        // The final UI work is handed to runOnUiThread together with the saved path.
        runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(19, this, savedPath));
    }

    // Accessors used by the listener classes of this screen.
    public static void onNavigationClick(PictureColorMakeActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Saves the picture. */
    public static void onActionClick(PictureColorMakeActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void saveBitmap(PictureColorMakeActivity activity) {
        activity.savePicture();
    }

    public static void onColorImageSaved(PictureColorMakeActivity activity, String savedPath, String scannedPath, Uri uri) {
        activity.onSaved(savedPath, uri);
    }

    public static void onImageProcessed(PictureColorMakeActivity activity, String path) {
        MessageDialog.success(activity.context, activity.getString(R.string.tools_saved) + AppUtils.substringBetween(path, StorageUtils.getExternalStoragePath(), "")).show();
    }

    public static void setColor(PictureColorMakeActivity activity, int color) {
        activity.fillColor = color;
    }

    public static int getFillColor(PictureColorMakeActivity activity) {
        return activity.fillColor;
    }

    public static Bitmap getBitmap(PictureColorMakeActivity activity) {
        return activity.bitmap;
    }

    public static void setBitmap(PictureColorMakeActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
    }

    public static Bitmap getResultBitmap(PictureColorMakeActivity activity) {
        return activity.bitmap;
    }

    /**
     * Writes the same field as setBitmap, so both names change the one bitmap that savePicture
     * writes.
     */
    public static void setResultBitmap(PictureColorMakeActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
    }
}
