/*
 * Click listener holding a kind number and two untyped values, first and second. onClick switches
 * on the kind and casts the values to the types that case expects, usually reaching an activity
 * through a callback's field. It then calls a static handler in that activity, passing the clicked
 * view. Values of the wrong type for the kind fail with a ClassCastException when clicked.
 */
package com.lxj.easyadapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.CommonUtils;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.VideoParseBrowserActivity;
import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.MusicNeteaseLoadCallback;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.app.activity.tools.MusicQqHolder;
import com.dradadex.xk.movie.activity.MovieDetailsActivity;
import com.dradadex.xk.music.notification.MusicNotificationHandler;
import com.google.android.material.chip.Chip;

import java.util.HashMap;

import download.DownloadActionHandler;

/**
 * Click listener with two captured values; kind says what the click does:
 * 1 copies the app's link (AppDetailsActivity, its dialog); 3 downloads a sniffed link
 * (MusicNotificationHandler over VideoParseBrowserActivity, the link); 5 opens the player of the
 * loaded Netease song (load callback, the song); 6 and 7 play or pause the Netease / QQ song
 * (load callback / holder, the player); 8 runs the tool named on a chip (ToolsActivity, the chip);
 * 10 opens the film's video link (MovieDetailsActivity, the item).
 */
public final class PairClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (kind) {
            case 1:
                AppDetailsActivity.callCopyLinkToClipboard((AppDetailsActivity) first, (AlertDialog) second, view);
                break;
            case 3:
                // The first value's target field must be the browser activity; the second value is
                // passed on as the download handler.
                VideoParseBrowserActivity.downloadLink((VideoParseBrowserActivity) ((MusicNotificationHandler) first).target,
                        (DownloadActionHandler) second, view);
                break;
            case 5:
                // The second value must be the song's map of fields.
                MusicNeteaseActivity.showSongPlayer(((MusicNeteaseLoadCallback) first).activity, (HashMap<String, Object>) second, view);
                break;
            case 6:
                // Only the first value is used; second is ignored.
                MusicNeteaseActivity.onPlayClick(((MusicNeteaseLoadCallback) first).activity, view);
                break;
            case 7:
                // Here first is the QQ holder, not a load callback; second is ignored.
                MusicQqActivity.handlePlayClick(((MusicQqHolder) first).activity, view);
                break;
            case 8:
                // The context comes from the clicked view, and only the chip's text is used. A
                // null text becomes the string "null".
                CommonUtils.handleMenuAction(view.getContext(), String.valueOf(((Chip) second).getText()));
                break;
            default:
                // Handles kind 10 and every kind not listed above, so first must be a
                // MovieDetailsActivity.
                MovieDetailsActivity.openVideoUrl((MovieDetailsActivity) first, (HashMap<String, Object>) second, view);
                break;
        }
    }
}
