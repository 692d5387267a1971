/*
 * Lets the user pick a picture, then compresses it on a worker thread, copies the compressed file
 * into a folder named after the app under external storage and has the media scanner index the
 * copy. The picker's Uri reaches applyPictureSelected, which resolves it to a file, stores it in
 * source and shows the original size. onCompressClick reads source, and the worker hands its
 * outcome to onCompressed on the UI thread, which shows the new size or an error. A picture has to
 * be picked first; otherwise compressing only shows a warning.
 */
package com.dradadex.app.activity.tools;

import android.graphics.BitmapFactory;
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
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureCompressBinding;
import com.dradadex.xk.music.notification.TaggedHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import message.MessageDialog;

/**
 * Picture compression: the picked picture is scaled to fit 720 x 960 and written as JPEG at
 * quality 80 (the PictureCompressor that TaggedHolder sets up); the result is copied to the
 * gallery folder, and both sizes are shown.
 */
public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {

    /**
     * The picked picture; null until a pick resolves to a path, and a cancelled or unresolvable
     * later pick leaves the earlier one in place.
     */
    private File source;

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
        binding.toolbar.setNavigationOnClickListener(new PictureCompressClick(this, 1));
        // GetContent delivers the chosen content Uri, or null if the picker is dismissed; the
        // launcher is registered during creation because registration is not allowed once the
        // activity has started.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new androidx.core.view.inputmethod.SharedListener(0, this));
        binding.button1.setOnClickListener(new ActivityLauncherClick(launcher, 3));
        binding.button2.setOnClickListener(new PictureCompressClick(this, 0));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch("image/*");
    }

    private void applyPictureSelected(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = StorageUtils.getPathFromUri(context, uri);
        // Uris that cannot be mapped to a path are refused here, since both the size display and
        // the compressor work on a File.
        if (path == null) {
            MessageDialog.error(context, getString(R.string.tools_failed)).show();
            return;
        }
        source = new File(path);
        AppHelper.animateLayout(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(BitmapFactory.decodeFile(path));
        binding.original.setText(AppUtils.formatFileSize(source.length()));
        // Clears the last result so an old compressed size is never shown beside a new original.
        binding.result.setText("");
    }

    private void onCompressClick(View view) {
        if (source == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        AppUtils.showLoadingDialog(context);
        // The compressor is obtained and source is copied on the UI thread, so the worker keeps
        // compressing this picture even if another one is picked meanwhile.
        PictureCompressor compressor = (PictureCompressor) new TaggedHolder(this).payload;
        File input = source;
        new Thread(() -> {
            File saved = null;
            try {
                File compressed = compressor.compress(input);
                File folder = new File(StorageUtils.getExternalStoragePath() + File.separator + getString(R.string.app_name));
                // If the folder neither exists nor can be created, saved stays null and
                // onCompressed reports a failure.
                if (folder.isDirectory() || folder.mkdirs()) {
                    saved = new File(folder, compressed.getName());
                    // REPLACE_EXISTING lets a repeated compression of the same picture overwrite
                    // the earlier copy instead of throwing FileAlreadyExistsException.
                    Files.copy(compressed.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    MediaScannerConnection.scanFile(context, new String[]{saved.getAbsolutePath()}, null, null);
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Any I/O or runtime failure, even one after the copy was written, ends as a null
                // result.
                saved = null;
            }
            File result = saved;
            runOnUiThread(() -> onCompressed(result));
        }).start();
    }

    private void onCompressed(File result) {
        AppUtils.loadingDialog.dismiss();
        // Also rejects a path that no longer names a regular file by the time this runs.
        if (result == null || !result.isFile()) {
            MessageDialog.error(context, getString(R.string.tools_failed)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        binding.result.setText(AppUtils.formatFileSize(result.length()));
        MessageDialog.success(context, getString(R.string.tools_saved) + AppUtils.substringBetween(result.getAbsolutePath(), StorageUtils.getExternalStoragePath(), "")).show();
    }

    // Accessors used by the listener classes of this screen.
    public static void onCompressClick(PictureCompressActivity activity, View view) {
        activity.onCompressClick(view);
    }

    public static void onBackClick(PictureCompressActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onPictureSelected(PictureCompressActivity activity, Uri uri) {
        activity.applyPictureSelected(uri);
    }
}
