/*
 * Handles taps on video wallpaper list items, where each item is a map of fields. Depending on the
 * type, it either opens VideoWallpaperPlayerActivity with fields from the item, or queues an Aria
 * download and opens the download list. ItemClickListener and ItemActionListener calls both go to
 * the same method, so the type alone decides the behaviour. All keys and texts come from
 * VideoWallpaperTwoLoadCallback.decodeHex.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DownActivity;
import com.dradadex.xk.base.ItemActionListener;
import com.dradadex.xk.base.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class VideoItemClickHandler implements ItemClickListener, ItemActionListener {
    /**
     * 点击事件 区分
     */
    public final VideoWallpaperTwoLoadCallback holder;
    /**
     * Type 0 opens the player. Every other value downloads the item.
     */
    public final int type;

    public VideoItemClickHandler(VideoWallpaperTwoLoadCallback holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onItemAction(View itemView, int viewType, Object clickItem) {
        onItemClick(itemView, viewType, clickItem);
    }

    @Override
    public final void onItemClick(View itemView, int viewType, Object clickItem) {
        // Unchecked cast: clickItem must be a HashMap, or a ClassCastException is thrown.
        HashMap<String, Object> item = (HashMap<String, Object>) clickItem;
        switch (type) {
            case 0:
                //视音频播放页面
                Intent intent = new Intent();
                // Values are copied with String.valueOf, so a missing field is passed as the text
                // "null". The third extra is always false.
                intent.putExtra(VideoWallpaperTwoLoadCallback.decodeHex("435a43"), String.valueOf(item.get(VideoWallpaperTwoLoadCallback.decodeHex("4042505c57"))));
                intent.putExtra(VideoWallpaperTwoLoadCallback.decodeHex("4240404554"), String.valueOf(item.get(VideoWallpaperTwoLoadCallback.decodeHex("58525155"))));
                intent.putExtra(VideoWallpaperTwoLoadCallback.decodeHex("5f474258424e"), false);
                intent.setClass(holder.activity.context, VideoWallpaperPlayerActivity.class);
                holder.activity.startActivity(intent);
                break;
            default:
                // The file name is a decoded prefix, the current time in a decoded
                // SimpleDateFormat pattern using the default locale, and a decoded suffix. The
                // target path joins the external storage path, the app name and decoded segments.
                // Aria is told to skip its own permission check and to allow an occupied path, and
                // create starts the task.
                String fileName = VideoWallpaperTwoLoadCallback.decodeHex("6062505c571f") + new SimpleDateFormat(VideoWallpaperTwoLoadCallback.decodeHex("7e5d381d5d1d035d")).format(new Date()) + VideoWallpaperTwoLoadCallback.decodeHex("181e4019");
                //下载到本地
                Aria.download(holder.activity.context)
                        .load(String.valueOf(item.get(VideoWallpaperTwoLoadCallback.decodeHex("4042505c57"))))     //读取下载地址
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(item.get(VideoWallpaperTwoLoadCallback.decodeHex("5f5957"))))
                        .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + VideoWallpaperTwoLoadCallback.decodeHex("19") + holder.activity.getString(R.string.app_name) + VideoWallpaperTwoLoadCallback.decodeHex("199a127c32166ee3") + fileName)
                        .create();   //创建并启动下载
                // The download list is opened right after create, so the new task is visible
                // there.
                holder.activity.startActivity(new Intent(holder.activity.context, DownActivity.class));
                break;
        }
    }
}
