/*
 * Lets the user pick a picture, type text and choose a background colour, then builds the text
 * picture on a MosaicSaveThread worker. The worker is given the source file, an output file in the
 * cache, the text, the colour and a block size. Its encoded bytes arrive through handler at
 * onMosaicDone on the main thread, where they become result; an uncaught worker exception also
 * ends there, with null. Save and Share both write result to the gallery folder on a new thread
 * and wait for the media scan: Save then shows the path, and Share offers the scanned Uri to other
 * apps. A new pick clears result.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureTextBinding;
import com.dradadex.xk.widget.ColorPickerBuilder;
import com.dradadex.xk.widget.ColorPickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import message.MessageDialog;

/**
 * Text picture: the picked picture is redrawn as the typed text, one character per block, each
 * in the block's average colour, on the chosen background colour (MosaicSaveThread). The result
 * can be saved to the gallery folder or shared.
 */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {

    /**
     * Path of the picked picture; null until a pick resolves, and while it is null Text only
     * warns.
     */
    private String sourcePath;
    /**
     * Background for the text picture; changed by setColor and read only when a new picture is
     * built.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * The last built text picture; null before a build, after a failed decode and after each new
     * pick.
     */
    private Bitmap result;
    /**
     * Runs on the main thread, so onMosaicDone can touch views; message.obj must be a byte[] or
     * null.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        onMosaicDone((byte[]) message.obj);
        return true;
    });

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
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackRouter(3, this));
        binding.button1.setOnClickListener(new ActivityLauncherClick(launcher, 9));
        binding.textInputEditText.addTextChangedListener(new SearchTextWatcher(this, 9));
        binding.ys1.setBackgroundColor(backgroundColor);
        binding.selectColor.setOnClickListener(view -> pickColor());
        binding.button2.setOnClickListener(new PictureTextClickListener(this, 2));
        binding.button3.setOnClickListener(new PictureTextClickListener(this, 0));
        binding.button4.setOnClickListener(new PictureTextClickListener(this, 1));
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
        sourcePath = StorageUtils.getPathFromUri(context, uri);
        result = null;
        binding.img.setImageBitmap(BitmapFactory.decodeFile(sourcePath));
    }

    private void pickColor() {
        ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        builder.dialogId = 0;
        builder.showAlphaSlider = false;
        builder.color = backgroundColor;
        builder.allowPresets = true;
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new PictureColorPickerListener(this, 1));
        dialog.show(getSupportFragmentManager(), "color");
    }

    /** Makes the text picture on a background thread. */
    private void onTextClick(View view) {
        if (sourcePath == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(getString(R.string.tools_input_empty));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // Reads only the dimensions, without allocating pixels, to size the blocks.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        AppUtils.showLoadingDialog(context);
        MosaicSaveThread thread = new MosaicSaveThread();
        thread.text = String.valueOf(binding.textInputEditText.getText());
        thread.color = backgroundColor;
        thread.sourceFile = new File(sourcePath);
        // A fixed name in the cache, so every build reuses the same output file.
        thread.outputFile = new File(getCacheDir(), "text_picture.png");
        thread.handler = handler;
        // About 80 characters across the picture.
        thread.blockSize = Math.max(8, Math.max(bounds.outWidth, bounds.outHeight) / 80);
        // A crash in the worker still reaches onMosaicDone with null, which closes the dialog and
        // shows the error.
        thread.setUncaughtExceptionHandler((t, e) -> runOnUiThread(() -> onMosaicDone(null)));
        thread.start();
    }

    private void onMosaicDone(byte[] png) {
        AppUtils.loadingDialog.dismiss();
        if (png == null) {
            MessageDialog.error(context, getString(R.string.tools_failed)).show();
            return;
        }
        // Bytes that don't decode leave result null, so Save and Share keep warning.
        result = BitmapFactory.decodeByteArray(png, 0, png.length);
        AppHelper.animateLayout(binding.getRoot());
        binding.img.setImageBitmap(result);
    }

    /** Saves the text picture to the gallery folder, then runs after with its media Uri. */
    private void saveResult(boolean share) {
        if (result == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        AppUtils.showLoadingDialog(context);
        // Captured so the save uses this bitmap even if a new build or pick replaces result
        // meanwhile.
        Bitmap bitmap = result;
        new Thread(() -> {
            // Locale.ROOT keeps the digits in the name ASCII whatever the device locale.
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ".png";
            String path = AppUtils.saveBitmap(bitmap, File.separator + context.getString(R.string.app_name) + File.separator, name);
            if (path == null) {
                runOnUiThread(() -> {
                    AppUtils.loadingDialog.dismiss();
                    MessageDialog.error(context, getString(R.string.tools_failed)).show();
                });
                return;
            }
            // The scan callback comes on a non-UI thread, hence runOnUiThread; its uri is null if
            // the scan fails, and then Share falls back to the saved message.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> runOnUiThread(() -> {
                AppUtils.loadingDialog.dismiss();
                if (share && uri != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the chosen app read the media Uri without holding storage permission
                    // itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, null));
                } else {
                    MessageDialog.success(context, getString(R.string.tools_saved) + AppUtils.substringBetween(path, StorageUtils.getExternalStoragePath(), "")).show();
                }
            }));
        }).start();
    }

    // Accessors used by the listener classes of this screen.
    public static void onImagePicked(PictureTextActivity activity, Uri uri) {
        activity.applyImagePicked(uri);
    }

    public static void handleSaveClick(PictureTextActivity activity, View view) {
        activity.saveResult(false);
    }

    public static void handleShareClick(PictureTextActivity activity, View view) {
        activity.saveResult(true);
    }

    public static void handleTextClick(PictureTextActivity activity, View view) {
        activity.onTextClick(view);
    }

    public static void setColor(PictureTextActivity activity, int color) {
        // Only the field changes; a text picture already built keeps its old colour.
        activity.backgroundColor = color;
    }
}
