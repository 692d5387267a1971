/*
 * Bundles a bitmap, an AppListHolder, an IdLookup and a weakly held Context as the payload for
 * background work, which TaskRunnable kind 0 unpacks.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.holder.AppListHolder;

import app.lookup.IdLookup;

public final class BitmapLoadTask {
    /**
     * A cached pool reuses idle threads and creates new ones on demand, so the number of
     * concurrent tasks is not capped.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Bitmap bitmap;
    public final IdLookup idResolver;
    /**
     * Held weakly so a pending task does not keep the Context alive, which means get() can return
     * null once it is collected.
     */
    public final WeakReference contextRef;
    public final AppListHolder holder;

    public BitmapLoadTask(Context context, Bitmap bitmap, AppListHolder holder, IdLookup idResolver) {
        this.holder = holder;
        this.idResolver = idResolver;
        this.contextRef = new WeakReference<>(context);
        this.bitmap = bitmap;
    }
}
