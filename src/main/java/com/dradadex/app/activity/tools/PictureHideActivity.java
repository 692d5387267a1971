/*
 * Loads two pictures into the previews tp1 and tp2, each decoded no larger than MAX_SIZE a side
 * and turned into a mutable ARGB_8888 copy, then starts ImageProcessThread to merge them. The
 * worker reports back through the static accessors: setProcessing toggles the processing flag and
 * the progress bar, beginSave shows the loading dialog and finishSave reveals the card. The
 * processing flag keeps a second Hide click from starting another worker while one runs. Reveal
 * only flips the card between white and black, leaving the pictures untouched.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.dradadex.xk.databinding.ActivityPictureHideBinding;

import message.MessageDialog;

/**
 * Hidden picture: two pictures are merged into one with transparency that shows the cover picture
 * on a white background and the hidden picture on a black one (ImageProcessThread does the
 * pixels); the result is saved to the gallery folder. Reveal switches the preview's background.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {

    private static final int MAX_SIZE = 1280;

    /**
     * True while the worker runs; written by setProcessing and setLoading, and read by
     * onHideClick.
     */
    private boolean processing;
    /**
     * Whether the card is black; starts false to match the white background set in initActivity.
     */
    private boolean dark;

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
        ActivityResultLauncher<String> cover = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureHideResultCallback(this, 0));
        ActivityResultLauncher<String> source = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureHideResultCallback(this, 1));
        binding.button1.setOnClickListener(new ActivityLauncherClick(cover, 5));
        binding.button2.setOnClickListener(new ActivityLauncherClick(source, 6));
        binding.button3.setOnClickListener(new PictureHideClickListener(this, 0));
        binding.button4.setOnClickListener(new PictureHideClickListener(this, 1));
        binding.card.setCardBackgroundColor(Color.WHITE);
    }

    /** Picks the cover picture (seen on white). */
    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch("image/*");
    }

    /** Picks the hidden picture (seen on black). */
    public static void launchFolderPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch("image/*");
    }

    /**
     * A mutable copy of the picture, as the processing writes into the bitmaps it is given; read
     * at most MAX_SIZE pixels a side, as every pixel is worked on one by one.
     */
    private Bitmap load(Uri uri) {
        String path = StorageUtils.getPathFromUri(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves the picture until the longer side fits: 4000 x 3000 gives 4000, then 2000 at 2,
        // then 1000 at 4, so sample is 4. A side of 2561 stops at 2, because integer division
        // gives 1280. An undecodable file leaves outWidth and outHeight at -1, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        // The decoder rounds inSampleSize down to a power of two anyway, so doubling loses
        // nothing.
        options.inSampleSize = sample;
        options.inMutable = true;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        // The copy fixes the config at ARGB_8888 with alpha, whatever config the decoder chose.
        return decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, true);
    }

    private void onPicked(Uri uri, boolean isCover) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = load(uri);
        if (bitmap == null) {
            MessageDialog.error(context, getString(R.string.tools_failed)).show();
            return;
        }
        // The bitmap is kept only as the preview's drawable, which is where onHideClick finds it
        // again.
        AppHelper.animateLayout(binding.getRoot());
        (isCover ? binding.tp1 : binding.tp2).setImageBitmap(bitmap);
    }

    private void onHideClick(View view) {
        if (processing) {
            return;
        }
        // Both previews must hold a BitmapDrawable, meaning both pictures have been picked and
        // decoded.
        if (!(binding.tp1.getDrawable() instanceof BitmapDrawable) || !(binding.tp2.getDrawable() instanceof BitmapDrawable)) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        // processing is not set here; the worker sets it through setProcessing.
        new ImageProcessThread(this).start();
    }

    private void onRevealClick(View view) {
        dark = !dark;
        binding.card.setCardBackgroundColor(dark ? Color.BLACK : Color.WHITE);
    }

    // Accessors used by the listener and worker classes of this screen.
    public static void onCoverPicked(PictureHideActivity activity, Uri uri) {
        activity.onPicked(uri, true);
    }

    public static void onSourcePicked(PictureHideActivity activity, Uri uri) {
        activity.onPicked(uri, false);
    }

    public static void handleHideClick(PictureHideActivity activity, View view) {
        activity.onHideClick(view);
    }

    public static void handleRevealClick(PictureHideActivity activity, View view) {
        activity.onRevealClick(view);
    }

    /** Called from the worker thread: the progress bar shows while the pictures are processed. */
    public static void setProcessing(PictureHideActivity activity, boolean processing) {
        // Written from the worker thread; the view changes are posted to the UI thread, and the
        // bar restarts at 0 both when it is shown and when it is hidden.
        activity.processing = processing;
        activity.runOnUiThread(() -> {
            activity.binding.progressBar.setProgress(0);
            activity.binding.progressBar.setVisibility(processing ? View.VISIBLE : View.GONE);
        });
    }

    /** The result is being written: the loading dialog shows until the scan is done. */
    public static void beginSave(PictureHideActivity activity) {
        AppUtils.showLoadingDialog(activity.context);
    }

    /** The result is shown in place of the progress bar. */
    public static void finishSave(PictureHideActivity activity) {
        AppHelper.animateLayout(activity.binding.getRoot());
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.card.setVisibility(View.VISIBLE);
    }

    public static void setLoading(PictureHideActivity activity, boolean loading) {
        // Changes only the flag, with no view update, unlike setProcessing.
        activity.processing = loading;
    }
}
