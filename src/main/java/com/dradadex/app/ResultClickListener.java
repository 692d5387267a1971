/*
 * Click handler for the player's buttons. Mode 0 copies the found video's address and every other
 * mode downloads it, both through static methods of VideoParseActivity.
 */
package com.dradadex.app;

import android.view.View;

import app.exposure.LogSender;
import app.exposure.ParseResult;

/**
 * The buttons under VideoParseActivity's player, for the video that its parse callback (sender)
 * found: mode 0 copies the video's address, any other mode downloads the video.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final LogSender sender;
    public final ParseResult result;
    public final int mode;

    public ResultClickListener(LogSender sender, ParseResult result, int mode) {
        this.sender = sender;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The sender's payload must be the VideoParseActivity, or this cast throws.
        VideoParseActivity activity = (VideoParseActivity) sender.payload;
        switch (mode) {
            case 0:
                VideoParseActivity.copyVideoUrl(activity, result.getUrl());
                break;
            // Any mode other than 0, not only 1, starts a download.
            default:
                VideoParseActivity.downloadVideo(activity, result.getUrl());
                break;
        }
    }
}
