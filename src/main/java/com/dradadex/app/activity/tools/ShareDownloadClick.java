/*
 * Acts on the video URL of a ShortVideoWebActivity, reached through a MusicNotificationHandler's
 * target field. Code 0 copies the URL to the clipboard and shows a dialog. Any other code queues
 * an Aria download of that URL to a timestamped file under external storage, then opens
 * DownActivity. The service name, labels and path parts all come from
 * MusicNotificationHandler.decryptString.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.StorageUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DownActivity;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

import dialogs.PermissionDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 复制链接/下载点击。kind: 0 复制链接, 其他 下载。 */
public final class ShareDownloadClick implements View.OnClickListener {

    public final int kind;
    /**
     * Its target must be a ShortVideoWebActivity. Both branches cast it, and the resulting
     * ClassCastException is caught only in the copy branch.
     */
    public final MusicNotificationHandler handler;

    public ShareDownloadClick(MusicNotificationHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Any failure while copying, including a missing clipboard service or a wrong
                // target type, is printed and the click is otherwise ignored.
                try {
                    ClipboardManager cm = (ClipboardManager) v.getContext()
                            .getSystemService(MusicNotificationHandler.decryptString("691a100c07181b0603"));
                    ClipData clip = ClipData.newPlainText(MusicNotificationHandler.decryptString("691a100c07181b0603"), ShortVideoWebActivity.getVideoUrl((ShortVideoWebActivity) handler.target));
                    cm.setPrimaryClip(clip);
                    PermissionDialogs.createDialog(v.getContext(), MusicNotificationHandler.decryptString("ef543c7d782b457b0d607a00")).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // The file name joins a prefix, the current time formatted by the SimpleDateFormat
                // pattern, and a suffix, so it changes with the moment of the click.
                String name = MusicNotificationHandler.decryptString("5c2a18141f57") + new SimpleDateFormat(MusicNotificationHandler.decryptString("4215705515554b15")).format(new Date()) + MusicNotificationHandler.decryptString("24560851");
                ShortVideoWebActivity activity = (ShortVideoWebActivity) handler.target;
                // The URL is also stored as the task's extend field. Permission and path-occupied
                // checks are skipped, and create() queues the task before the download screen
                // opens.
                Aria.download(activity.context).load(ShortVideoWebActivity.getVideoUrl(activity))
                        .ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoWebActivity.getVideoUrl(activity)).setFilePath(StorageUtils.getExternalStoragePath() + MusicNotificationHandler.decryptString("25") + activity.getString(R.string.app_name) + MusicNotificationHandler.decryptString("25dc6422534311447d284d5a347a5e26ab") + name).create();
                activity.startActivity(new Intent(activity.context, DownActivity.class));
                break;
        }
    }
}
