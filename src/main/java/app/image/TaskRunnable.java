/*
 * Runnable whose job is chosen by kind: 0 treats target as a BitmapLoadTask and posts follow-up
 * work to the main looper, and any other value treats target as a DownloadRunnable and marks it
 * ready and redraws it.
 */
package app.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.drawable.DownloadRunnable;
import app.glide.task.MainThreadTask;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BitmapLoadTask task = (BitmapLoadTask) this.target;
                // This may be null if the Context was collected, and it is passed on to
                // MainThreadTask as is.
                Context context = (Context) task.contextRef.get();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new MainThreadTask(11, this, context));
                break;
            default:
                // Every kind other than 0 lands here, so target must be a DownloadRunnable or the
                // cast throws ClassCastException.
                DownloadRunnable runnable = (DownloadRunnable) this.target;
                runnable.ready = true;
                runnable.invalidateSelf();
                runnable.running = false;
                break;
        }
    }
}
