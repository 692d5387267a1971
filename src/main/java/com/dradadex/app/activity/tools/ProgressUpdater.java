/*
 * Sets the progress bar of the PictureHideActivity held in the thread's payload to a fraction
 * scaled by 100 and truncated, so 0.456 shows as 45. It touches views, so it must run on the main
 * thread.
 */
package com.dradadex.app.activity.tools;

import androidx.core.widget.ContentLoadingProgressBar;

import com.dradadex.sdlypro.R;

public final class ProgressUpdater implements Runnable {
    public final ImageProcessThread holder;
    public final float progress;

    public ProgressUpdater(ImageProcessThread holder, float progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar progressBar = ((PictureHideActivity) holder.payload).findViewById(R.id.progress_bar);
        progressBar.setProgress((int) (progress * 100));
    }
}
