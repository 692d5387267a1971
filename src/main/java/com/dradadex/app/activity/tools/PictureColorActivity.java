/*
 * The toolbar button launches a content picker. The chosen Uri arrives in onPictureSelected, and
 * applyPictureSelected decodes it into bitmap. Touches on the picture are mapped back through the
 * inverse image matrix to a pixel, and showColor stores that pixel in color and shows it. The copy
 * handlers read color, so they copy whatever was shown last, which is white before any touch.
 */
package com.dradadex.app.activity.tools;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureColorBinding;

import java.util.Locale;

import message.MessageDialog;

/**
 * Colour from a picture: touching the picked picture reads the colour under the finger, shown as
 * a swatch, as hex and as RGB, each of which can be copied.
 */
public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {

    /**
     * Null until a picture decodes. BitmapFactory returns null for a file it cannot read, and
     * pickAt then ignores every touch.
     */
    private Bitmap bitmap;
    /**
     * The colour shown last, which both copy actions read.
     */
    private int color = Color.WHITE;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new PictureColorClickListener(this, 0));
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new androidx.core.view.inputmethod.SharedListener(28, this));
        binding.button1.setOnClickListener(new ActivityLauncherClick(launcher, 2));
        binding.copyHex.setOnClickListener(new PictureColorClickListener(this, 1));
        binding.copyRgb.setOnClickListener(new PictureColorClickListener(this, 2));
        binding.img.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                pickAt(event.getX(), event.getY());
            }
            // Returning true for ACTION_DOWN keeps the following MOVE events coming, so dragging
            // updates the colour continuously.
            return true;
        });
        showColor(color);
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        // The picker is limited to image types.
        launcher.launch("image/*");
    }

    private void applyPictureSelected(Uri uri) {
        // GetContent delivers null when the user cancels. The screen is then left unchanged.
        if (uri == null) {
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        bitmap = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, uri));
        binding.img.setImageBitmap(bitmap);
    }

    /** Reads the picture's pixel under the view point (x, y), through the view's image matrix. */
    private void pickAt(float x, float y) {
        if (bitmap == null) {
            return;
        }
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one that scales to zero, gives no pixel.
        if (!binding.img.getImageMatrix().invert(inverse)) {
            return;
        }
        // The image matrix applies inside the padding, so the padding is subtracted first. A touch
        // at (150, 90) with padding 10 becomes (140, 80), and with the image drawn at twice its
        // size it maps to pixel (70, 40).
        float[] point = {x - binding.img.getPaddingLeft(), y - binding.img.getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) point[0];
        int py = (int) point[1];
        // Touches on the letterbox area outside the picture fall outside these bounds and are
        // ignored, because getPixel would throw for them.
        if (px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()) {
            showColor(bitmap.getPixel(px, py));
        }
    }

    private void showColor(int color) {
        this.color = color;
        binding.color.setBackgroundColor(color);
        binding.hex.setText(hex(color));
        binding.rgb.setText(rgb(color));
    }

    public static String hex(int color) {
        // Alpha is masked off. 0xFF3366CC gives "#3366CC", and %06X keeps leading zeros, so
        // 0xFF0000FF gives "#0000FF".
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    public static String rgb(int color) {
        // 0xFF3366CC gives "51, 102, 204".
        return Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color);
    }

    private void copy(String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        MessageDialog.success(context, getString(R.string.tools_copied)).show();
    }

    // Accessors used by the listener classes of this screen.
    public static void onNavigationClick(PictureColorActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Copies the colour as hex. */
    public static void onActionClick(PictureColorActivity activity, View view) {
        activity.copy(hex(activity.color));
    }

    /** Copies the colour as RGB. */
    public static void onMenuClick(PictureColorActivity activity, View view) {
        activity.copy(rgb(activity.color));
    }

    public static void onPictureSelected(PictureColorActivity activity, Uri uri) {
        activity.applyPictureSelected(uri);
    }
}
