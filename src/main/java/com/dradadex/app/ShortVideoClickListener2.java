/*
 * Runs one of three actions for the short-video screen, chosen by the code fixed at construction
 * and reaching the activity through owner.host.activity: copy the video URL to the clipboard,
 * queue a download of it, or start DownActivity. The download branch shows a snackbar whose button
 * builds a new listener with code 2, chaining the download into opening DownActivity.
 */
package com.dradadex.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.material.snackbar.Snackbar;

public final class ShortVideoClickListener2 implements View.OnClickListener {
    
    public final int action;
    public final UrlListCallback owner;
    
    public ShortVideoClickListener2(UrlListCallback owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // 复制链接
                ShortVideoActivity activity1 = owner.host.activity;
                try {
                    // The same decoded string serves as the system service name and the clip
                    // label; any failure here is only printed, so the toast is then skipped.
                    ClipboardManager clipboard = (ClipboardManager) v.getContext()
                        .getSystemService(UrlListCallback.decodeHex("61545e42495655484d"));
                    ClipData clip = ClipData.newPlainText(
                        UrlListCallback.decodeHex("61545e42495655484d"), 
                        ShortVideoActivity.getVideoUrl2(activity1));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity1.context, UrlListCallback.decodeHex("e71a723336650b35432e344e"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // 下载视频
                UrlListCallback hostPanel2 = owner;
                ShortVideoActivity activity2 = hostPanel2.host.activity;
                
                // The request skips the library's own permission and occupied-path checks and is
                // created at once.
                Aria.download(activity2.context)
                    .load(ShortVideoActivity.getVideoUrl2(activity2))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(UrlListCallback.decodeHex("ea147a341068"))
                    .setFilePath(
                        com.bumptech.glide.StorageUtils.getExternalStoragePath() 
                        + UrlListCallback.decodeHex("2d") 
                        + activity2.getString(R.string.app_name) 
                        + UrlListCallback.decodeHex("2d9c147a341068e52264565a5119") 
                        + (new SimpleDateFormat(UrlListCallback.decodeHex("4a5b3e1b5b1b055b"))).format(new Date()) 
                        + UrlListCallback.decodeHex("2c18461f"))
                    .create();
                
                // Duration 0 equals Snackbar.LENGTH_LONG.
                Snackbar messageBar2 = Snackbar.make(
                    activity2.binding.getRoot(), 
                    UrlListCallback.decodeHex("e7095e0f0a570534711e36630f0768380e5b033644241252"), 
                    0);
                // Code 2 falls to the default branch, which starts DownActivity.
                messageBar2.setAction(
                    UrlListCallback.decodeHex("e7375f330065"), 
                    new ShortVideoClickListener2(hostPanel2, 2));  // 点击后打开下载页面
                messageBar2.show();
                break;
            default:
                // 打开下载页面
                ShortVideoActivity activity0 = owner.host.activity;
                Intent intent = new Intent(activity0.context, DownActivity.class);
                ActivityOptions.makeSceneTransitionAnimation(
                    (Activity) activity0.context, 
                    v, 
                    UrlListCallback.decodeHex("765d4854464146465d5a"));
                activity0.startActivity(intent);
                break;
        }
    }
}
