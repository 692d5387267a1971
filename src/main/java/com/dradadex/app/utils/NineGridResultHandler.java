/*
 * Cuts a bitmap into nine tiles and applies the outcome to the picture-nine screen, acting as an
 * RxJava mapping function or as a result consumer. apply splits any bitmap regardless of
 * switching_field. accept branches on switching_field: 1 treats its argument as the tile list, and
 * every other value treats it as a Throwable. Both accept branches reach the activity through the
 * holder's task, cast to NineGridLoadTask, and do nothing when that task is null.
 */
package com.dradadex.app.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dradadex.app.activity.tools.PictureNineActivity;
import com.dradadex.xk.databinding.ActivityPictureNineBinding;

import java.util.ArrayList;
import java.util.List;

import com.dradadex.app.utils.NineGridLoadTask;

public final class NineGridResultHandler implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
    /**
     * Chooses the accept branch: 1 handles a tile list and any other value handles an error; apply
     * ignores it.
     */
    public final int switching_field;
    /**
     * Shared state read when accept runs: its bitmap is recycled on success and its task leads to
     * the activity.
     */
    public final NineGridHolder target_holder;

    public NineGridResultHandler(NineGridHolder my_holder, int my_switch) {
        this.switching_field = my_switch;
        this.target_holder = my_holder;
    }

    @Override
    public void accept(Object obj) {
        switch (this.switching_field) {
            case 1: {
                List list = (List) obj;
                NineGridHolder holder = this.target_holder;
                UtilMarker task = holder.task;
                if (task != null) {
                    if (list != null) {
                        Bitmap source = holder.bitmap;
                        NineGridLoadTask loadTask = (NineGridLoadTask) task;
                        // The source is recycled before the new tiles are shown, and the activity
                        // holder's bitmap is nulled so it stops pointing at a recycled bitmap.
                        source.recycle();
                        PictureNineActivity activity = (PictureNineActivity) loadTask.activity;
                        PictureNineActivity.getHolder(activity).bitmap = null;
                        // Clear and hide the previous pieces
                        for (ImageView view : (List<ImageView>) PictureNineActivity.getImageViews(activity)) {
                            view.setImageBitmap(null);
                            view.setVisibility(View.GONE);
                        }
                        // Old pieces are recycled only after every view has dropped them, so no
                        // ImageView is left drawing a recycled bitmap; null means there was no
                        // earlier split.
                        if (PictureNineActivity.getPieces(activity) != null) {
                            for (Bitmap piece : (List<Bitmap>) PictureNineActivity.getPieces(activity)) {
                                piece.recycle();
                            }
                        }
                        PictureNineActivity.setPieces(activity, null);
                        // Requires list to hold at least as many tiles as getGridViews has
                        // entries, else get(i) throws; apply returns nine, in row-major order.
                        for (int i = 0; i < PictureNineActivity.getGridViews(activity).size(); i++) {
                            ((ImageView) PictureNineActivity.getGridViews(activity).get(i))
                                    .setImageBitmap((Bitmap) list.get(i));
                            ((ImageView) PictureNineActivity.getGridViews(activity).get(i)).setVisibility(View.VISIBLE);
                        }
                        PictureNineActivity.setPieces(activity, list);
                        activity.binding.layoutProgress.setVisibility(View.GONE);
                        activity.binding.layoutResult.setVisibility(View.GONE);
                    } else {
                        // A null list still clears the loading state but leaves the old pieces and
                        // the source bitmap untouched.
                        PictureNineActivity activity = (PictureNineActivity) ((NineGridLoadTask) task).activity;
                        activity.binding.layoutProgress.setVisibility(View.GONE);
                        activity.binding.layoutResult.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                // Error path: the trace is printed and the loading layouts are hidden, keeping the
                // previous pieces on screen.
                Throwable thr = (Throwable) obj;
                NineGridHolder holder = this.target_holder;
                thr.printStackTrace();
                UtilMarker task = holder.task;
                if (task != null) {
                    PictureNineActivity activity = (PictureNineActivity) ((NineGridLoadTask) task).activity;
                    activity.binding.layoutProgress.setVisibility(View.GONE);
                    activity.binding.layoutResult.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object val) {
        // Tile size and gap are proportional to a 2049-unit layout of three 667-unit tiles
        // separated by 24-unit gaps (3*667 + 2*24 = 2049).
        Bitmap bmp = (Bitmap) val;
        int originalWidth = bmp.getWidth();
        int originalHeight = bmp.getHeight();

        // 九宫格小图加载方式
        int scaleW2 = originalWidth * 667 / 2049; // 切图时的缩放后宽度
        int scaleH2 = originalHeight * 667 / 2049; // 切图时的缩放后高度
        int padW2 = originalWidth * 24 / 2049; // 宽度方向小块之间padding
        int padH2 = originalHeight * 24 / 2049; // 高度方向小块之间padding
        int y;
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Example: a 2049-pixel width gives 667-pixel tiles at x = 0, 691 and 1382, the last
        // ending exactly at 2049; a 1000-pixel width gives 325-wide tiles with 11-pixel gaps at 0,
        // 336 and 672, since integer division rounds down. Rows are added top to bottom, left to
        // right.
        for (y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                int i2 = x * (scaleW2 + padW2);
                int i3 = y * (scaleH2 + padH2);
                // Truncation keeps each rectangle inside the source; a bitmap under 4 pixels wide
                // or high gives a zero tile size, and createBitmap throws.
                Bitmap bitmap = Bitmap.createBitmap(bmp, i2, i3, scaleW2, scaleH2);
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }
}
