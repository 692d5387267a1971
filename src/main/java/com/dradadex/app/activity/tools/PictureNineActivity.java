/*
 * Decodes a picked picture, previews it and hands it to two NineGridResultHandler objects built
 * around a shared NineGridHolder: cutter runs apply off the UI thread, and shower receives the
 * output on the UI thread. A RuntimeException goes to cutter's accept instead. The handlers reach
 * this screen's state through the static accessors for the holder, the image and grid views and
 * pieces. Saving writes each piece as a PNG on a worker thread, posts every written file back to
 * the UI thread, then swaps the progress view for the result view. pieces stays null until a cut
 * is stored, so saving before that only warns.
 */
package com.dradadex.app.activity.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.LegacyUtils;
import com.dradadex.app.utils.NineGridHolder;
import com.dradadex.app.utils.NineGridLoadTask;
import com.dradadex.app.utils.NineGridResultHandler;
import com.dradadex.xk.SortComparator;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureNineBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import message.MessageDialog;

/**
 * Nine-grid picture: the picked picture is cut into nine pieces (NineGridResultHandler, off the
 * UI thread), shown as a 3 x 3 grid and saved to the gallery folder one by one.
 */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {

    /**
     * State shared with the handlers; applyImagePicked refreshes its bitmap and task for each
     * pick.
     */
    private final NineGridHolder holder = new LegacyUtils();
    /**
     * The grid's children in layout order, collected once; every child must be an ImageView, or
     * the cast in initActivity throws.
     */
    private final List<ImageView> gridViews = new ArrayList<>();
    /**
     * Null until a cut has been stored through setPieces; savePieces refuses to run while it is
     * null.
     */
    private List<Bitmap> pieces;
    /**
     * Kept as a field so that onPickClick can open the picker again.
     */
    private ActivityResultLauncher<String> launcher;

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
        for (int i = 0; i < binding.grid.getChildCount(); i++) {
            gridViews.add((ImageView) binding.grid.getChildAt(i));
        }
        launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureNineCallback(this));
        binding.button1.setOnClickListener(new ActivityLauncherClick(launcher, 7));
        binding.card.setOnClickListener(new PictureNineClickListener(this, 0));
        binding.button2.setOnClickListener(new PictureNineClickListener(this, 1));
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch("image/*");
    }

    /** Shows the picture and cuts it into nine on a background thread. */
    private void applyImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, uri));
        if (bitmap == null) {
            MessageDialog.error(context, getString(R.string.tools_failed)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        binding.img.setImageBitmap(bitmap);
        binding.img.setVisibility(View.VISIBLE);
        binding.layoutResult.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        // The holder is filled before the handlers are built and the thread starts, so both see
        // this pick's bitmap and task.
        holder.bitmap = bitmap;
        holder.task = new NineGridLoadTask(this);
        NineGridResultHandler cutter = new NineGridResultHandler(holder, 0);
        NineGridResultHandler shower = new NineGridResultHandler(holder, 1);
        new Thread(() -> {
            try {
                // apply runs off the UI thread; its result, or a RuntimeException instead, is
                // posted to the UI thread for shower or cutter.
                Object cut = cutter.apply(bitmap);
                runOnUiThread(() -> shower.accept(cut));
            } catch (RuntimeException e) {
                runOnUiThread(() -> cutter.accept(e));
            }
        }).start();
    }

    /** Saves the nine pieces to the gallery folder, in grid order. */
    private void savePieces() {
        if (pieces == null) {
            MessageDialog.warning(context, getString(R.string.tools_no_picture)).show();
            return;
        }
        binding.layoutResult.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        // A snapshot, so a later setPieces cannot change what this run saves.
        List<Bitmap> toSave = new ArrayList<>(pieces);
        ArrayList<File> saved = new ArrayList<>();
        SortComparator adder = new SortComparator(0, this, saved);
        PictureNineCallback failure = new PictureNineCallback(this);
        // One timestamp serves the whole run, so the files are stamp_1.png, stamp_2.png and so on,
        // and they sort in grid order.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        new Thread(() -> {
            for (int i = 0; i < toSave.size(); i++) {
                String path = AppUtils.saveBitmap(toSave.get(i), File.separator + context.getString(R.string.app_name) + File.separator, stamp + "_" + (i + 1) + ".png");
                // The first failed write stops the loop; pieces already written stay on disk, and
                // onSaved is not posted.
                if (path == null) {
                    runOnUiThread(() -> failure.accept(new IllegalStateException(getString(R.string.tools_failed))));
                    return;
                }
                File file = new File(path);
                // Each file is posted as soon as it is written, before the next piece is saved.
                runOnUiThread(() -> adder.accept(file));
            }
            // Posted from the same thread after every file's callback, so the UI queue runs it
            // last.
            runOnUiThread(this::onSaved);
        }).start();
    }

    private void onSaved() {
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutResult.setVisibility(View.VISIBLE);
    }

    // Accessors used by the listener and handler classes of this screen.
    public static void onPickClick(PictureNineActivity activity, View view) {
        activity.launcher.launch("image/*");
    }

    public static void onProcessClick(PictureNineActivity activity, View view) {
        activity.savePieces();
    }

    public static void onImagePicked(PictureNineActivity activity, Uri uri) {
        activity.applyImagePicked(uri);
    }

    public static void onError(PictureNineActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        // Hides the progress view without bringing back the result view.
        activity.binding.layoutProgress.setVisibility(View.GONE);
        MessageDialog.error(activity.context, activity.getString(R.string.tools_failed)).show();
    }

    /** A saved piece: it is listed and put in the media store. */
    public static void addImage(PictureNineActivity activity, File file, ArrayList list) {
        list.add(file);
        // Scanning makes the piece visible to gallery apps; completion is not awaited.
        MediaScannerConnection.scanFile(activity.context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static NineGridHolder getHolder(PictureNineActivity activity) {
        return activity.holder;
    }

    /** The views that show the whole picture, which is recycled once it is cut. */
    public static List<ImageView> getImageViews(PictureNineActivity activity) {
        return Collections.singletonList(activity.binding.img);
    }

    public static List<ImageView> getGridViews(PictureNineActivity activity) {
        // Returns the live list, not a copy.
        return activity.gridViews;
    }

    public static List<Bitmap> getPieces(PictureNineActivity activity) {
        return activity.pieces;
    }

    public static void setPieces(PictureNineActivity activity, List<Bitmap> pieces) {
        activity.pieces = pieces;
    }
}
