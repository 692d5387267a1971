/*
 * Routes one click to one of several static picker-launch helpers on the tool activities. The
 * helper is chosen by an integer code fixed at construction, and it receives the stored
 * ActivityResultLauncher and the clicked view. One listener class can therefore serve many buttons
 * on different screens. The result of each picker goes to whichever launcher the caller passed in.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityLauncherClick implements View.OnClickListener {

    /**
     * Selector code. Values 0 to 13 map to the explicit cases below, and every other value,
     * negatives included, falls through to the video wallpaper picker.
     */
    public final int kind;
    /**
     * Passed to the chosen helper unchanged. This class never launches it directly.
     */
    public final ActivityResultLauncher launcher;

    public ActivityLauncherClick(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        // Codes 5 and 6 both target PictureHideActivity but call different helpers, and so do 12
        // and 13 on SimulateLiuHaiPingActivity, so one screen can wire two buttons through this
        // class with different codes.
        switch (kind) {
            case 0:
                ExtractAudioActivity.launchFilePicker(launcher, v);
                break;
            case 1:
                PictureBlurActivity.launchPicker(launcher, v);
                break;
            case 2:
                PictureColorActivity.launchPicker(launcher, v);
                break;
            case 3:
                PictureCompressActivity.launchPicker(launcher, v);
                break;
            case 4:
                PictureGreyActivity.launchPicker(launcher, v);
                break;
            case 5:
                PictureHideActivity.launchPicker(launcher, v);
                break;
            case 6:
                PictureHideActivity.launchFolderPicker(launcher, v);
                break;
            case 7:
                PictureNineActivity.launchPicker(launcher, v);
                break;
            case 8:
                PictureSketchActivity.launchPicker(launcher, v);
                break;
            case 9:
                PictureTextActivity.launchPicker(launcher, v);
                break;
            case 10:
                PictureUrlActivity.launchPicker(launcher, v);
                break;
            case 11:
                PictureWaterActivity.onPickImageClick(launcher, v);
                break;
            case 12:
                SimulateLiuHaiPingActivity.launchLeftPicker(launcher, v);
                break;
            case 13:
                SimulateLiuHaiPingActivity.launchRightPicker(launcher, v);
                break;
            // Any new code has to get its own case above this default, or it silently opens the
            // video wallpaper picker.
            default:
                VideoWallpaperActivity.launchPicker(launcher, v);
                break;
        }
    }
}
