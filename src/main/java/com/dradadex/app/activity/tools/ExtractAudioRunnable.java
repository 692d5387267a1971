/*
 * Carries an ExtractAudioActivity and a file path to one of two static activity methods, so either
 * call can be posted to run later.
 */
package com.dradadex.app.activity.tools;

public final class ExtractAudioRunnable implements Runnable {
    public final int mode;
    public final ExtractAudioActivity activity;
    public final String path;

    public ExtractAudioRunnable(ExtractAudioActivity activity, String str, int i) {
        this.mode = i;
        this.activity = activity;
        this.path = str;
    }

    @Override
    public final void run() {
        // Mode 0 calls showSaveToast, and every other mode calls scanExtractedFile with the same
        // path.
        switch (this.mode) {
            case 0:
                ExtractAudioActivity.showSaveToast(this.activity, this.path);
                return;
            default:
                ExtractAudioActivity.scanExtractedFile(this.activity, this.path);
                return;
        }
    }
}
