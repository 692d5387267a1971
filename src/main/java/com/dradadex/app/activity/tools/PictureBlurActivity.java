/*
 * Lets the user pick an image, decodes it into a mutable ARGB_8888 copy held in the bitmap field,
 * and shows a blurred version in the ImageView using the SeekBar value as the radius. Each SeekBar
 * change blurs the stored copy again, so the blur does not build up. Saving runs on a new thread:
 * it writes the ImageView's current drawable, which is the blurred result, to a timestamped file.
 * It then scans that file into the media store, broadcasts its URI, dismisses the loading dialog
 * and shows a success dialog on the UI thread.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureBlurBinding;
import com.dradadex.app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import blur.BlurOptions;
import message.MessageDialog;

public class PictureBlurActivity extends BaseActivity<ActivityPictureBlurBinding> {

    /**
     * Unblurred source for every blur. It stays null until a picture is picked, and onSaveClick
     * refuses to save while it is null.
     */
    private Bitmap bitmap = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // Dark status bar font and navigation icons are chosen whenever the configuration's uiMode
        // differs from 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",0x48));
        binding.ctl.setSubtitle(stringDecrypt("",0x48));
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);

        // Registers the GetContent launcher during initActivity; the picked URI is delivered to
        // onPictureSelected.
        ActivityResultLauncher<String> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPictureSelected);

        binding.button1.setOnClickListener(v -> launchPicker(imagePickerLauncher, v));
        binding.button2.setOnClickListener(this::onSaveClick);
        // Builds new options with the rounded SeekBar value as the radius and blurs from the
        // bitmap field, not from what the ImageView shows.
        binding.seekbar.setOnProgressChangeListener((seekBar, value, fromUser) -> {
            BlurOptions config = new BlurOptions();
            config.radius = (Math.round(value));
            new com.google.android.material.floatingactionbutton.BlurTask(PictureBlurActivity.this, bitmap, config,  21).blurInto(binding.img);
        });

    }

    /**
     * Turns each pair of characters into one byte, XORs the first byte with a fixed constant, and
     * XORs each later byte with the decoded byte before it and with a byte derived from key. Any
     * failure is printed and the initial result is returned.
     */
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            byte[] hexBytes;
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            hexBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                hexBytes[i] = (byte) ("".indexOf(hexChars[2 * i]) << 4 | "".indexOf(hexChars[2 * i + 1]));
            }
            byte keyByte = (byte) (key ^ 0x67);
            hexBytes[0] = (byte) (hexBytes[0] ^ 0x07);
            for (int i = 1; i < len; i++) {
                hexBytes[i] = (byte) (hexBytes[i] ^ hexBytes[i - 1] ^ keyByte);
            }
            result = new String(hexBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private void onPictureSelected(Uri imageUri) {
        // GetContent delivers a null URI when the user backs out without choosing.
        if (imageUri == null) return;
        AppHelper.animateLayout(binding.getRoot());
        // The card is shown before decoding, so it stays visible even when decoding returns null
        // below.
        binding.card.setVisibility(View.VISIBLE);
        Bitmap picked = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, imageUri));
        if (picked == null) return;
        // A mutable ARGB_8888 copy is kept, and later blurs always start from it.
        bitmap = picked.copy(Bitmap.Config.ARGB_8888, true);

        new View(this).setTag("");
        BlurOptions config = new BlurOptions();
        config.radius = (25);

        // This overrides the 25 set above, so the first blur uses the SeekBar's current progress.
        config.radius = binding.seekbar.getProgress();
        new com.google.android.material.floatingactionbutton.BlurTask(PictureBlurActivity.this, bitmap, config, 21).blurInto(binding.img);
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("",0x48));
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
        // Checks the source bitmap, although the file written is the ImageView's drawable.
        if (bitmap == null) {
            MessageDialog.error(this, stringDecrypt("",0x48)).show();
            return;
        }
        AppUtils.showLoadingDialog(this);
        // Saving and scanning run off the UI thread; every exit path of saveBitmapToGallery
        // dismisses the loading dialog shown just before.
        new Thread(() -> saveBitmapToGallery(this)).start();
    }

    public static void saveBitmapToGallery(final PictureBlurActivity activity) {
        String getDirectory = stringDecrypt("",0x48) + activity.context.getString(R.string.app_name) + stringDecrypt("",0x48);
        String getCurrentTime = new SimpleDateFormat(stringDecrypt("",0x48)).format(new Date());
        String filename = stringDecrypt("",0x48) + getCurrentTime + stringDecrypt("",0x48);
        // Casts the ImageView's drawable to BitmapDrawable and saves that bitmap. A null path
        // means the write failed, and only the loading dialog is dismissed.
        String path = AppUtils.saveBitmap(((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap(), getDirectory, filename);
        if (path != null) {
            MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, (scannedPath, uri) -> activity.onImageSaved(path, scannedPath, uri));
        } else {
            AppUtils.loadingDialog.dismiss();
        }
    }

    private void onImageSaved(final String finalFilePath, String displayName, Uri uri) {
        final Intent intent = new Intent(stringDecrypt("",0x48));
        intent.setData(uri);
        context.sendBroadcast(intent);
        AppUtils.loadingDialog.dismiss();
        // This runs from the media-scan callback, so the dialog is posted through runOnUiThread.
        runOnUiThread(() -> showSavedToast(this, finalFilePath));
    }

    // Accessors used by the listener classes of this screen
    public static void onNavigateBack(PictureBlurActivity activity, View view) {
        activity.onNavigateBack(view);
    }

    public static void onSaveClick(PictureBlurActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void onPictureSelected(PictureBlurActivity activity, Uri uri) {
        activity.onPictureSelected(uri);
    }

    public static void onImageSaved(PictureBlurActivity activity, String savedPath, String scannedPath, Uri uri) {
        activity.onImageSaved(savedPath, scannedPath, uri);
    }

    public static void onImageProcessed(PictureBlurActivity activity, String filePath) {
        showSavedToast(activity, filePath);
    }

    public static Bitmap getBitmap2(PictureBlurActivity activity) {
        return activity.bitmap;
    }

    private static void showSavedToast(PictureBlurActivity activity, String filePath) {
        // The message shows the part of the saved path after the external storage path, as
        // extracted by AppUtils.substringBetween.
        MessageDialog.success(activity.context, stringDecrypt("",0x48) + AppUtils.substringBetween(filePath, StorageUtils.getExternalStoragePath(), "")).show();
    }
}
