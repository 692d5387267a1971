/*
 * Handles the two buttons of a link dialog on the video-parse browser screen. Both modes first
 * dismiss the dialog. Mode 0 then opens PlayerActivity with the link's URL, the toolbar title and
 * a false flag as extras. Any other mode copies the URL to the clipboard and shows a short toast.
 * The activity is reached by casting the controller's target, so that target must be a
 * VideoParseBrowserActivity.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.activity.tools.PlayerActivity;
import com.dradadex.xk.databinding.ActivityVideoParseBrowserBinding;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

import download.DownloadActionHandler;

public final class VideoParseClickListener2 implements View.OnClickListener {
    public final int mode;
    public final MusicNotificationHandler controller;
    public final AlertDialog dialog;
    public final DownloadActionHandler linkInfo;

    public VideoParseClickListener2(MusicNotificationHandler musicNotificationHandler, AlertDialog alertDialog,
                                    DownloadActionHandler downloadActionHandler, int mode) {
        this.mode = mode;
        this.controller = musicNotificationHandler;
        this.dialog = alertDialog;
        this.linkInfo = downloadActionHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                Intent intent = new Intent();
                // The extra keys come from MusicNotificationHandler.decodeTag, so PlayerActivity
                // has to read the same decoded names.
                intent.putExtra(MusicNotificationHandler.decodeTag("34736a"), this.linkInfo.getUrl());
                intent.putExtra(MusicNotificationHandler.decodeTag("3569696c7d"), ((ActivityVideoParseBrowserBinding) ((VideoParseBrowserActivity)
                        this.controller.target).binding).toolbar.getTitle());
                intent.putExtra(MusicNotificationHandler.decodeTag("286e6b716b67"), false);
                // The activity's context field supplies the package for the explicit intent.
                // startActivity is called on the activity itself, so no new-task flag is needed.
                intent.setClass(((VideoParseBrowserActivity) this.controller.target).context, PlayerActivity.class);
                ((VideoParseBrowserActivity) this.controller.target).startActivity(intent);
                break;
            default:
                this.dialog.dismiss();
                VideoParseBrowserActivity videoParseBrowserActivity = (VideoParseBrowserActivity) this.controller.target;
                ((ClipboardManager) videoParseBrowserActivity.context.getSystemService(MusicNotificationHandler.decodeTag("227b716d66797a6762"))).setPrimaryClip(ClipData.newPlainText(MusicNotificationHandler.decodeTag("227b716d66797a6762"), this.linkInfo.getUrl()));
                Toast.makeText(videoParseBrowserActivity.context, MusicNotificationHandler.decodeTag("a4355d1c194a241a6c011b61"), 0).show();
                break;
        }
    }
}
