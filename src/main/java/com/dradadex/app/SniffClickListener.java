/*
 * Handles taps on a short-video result, with the branch picked by the action code fixed at
 * construction. Code 0 decodes the stored link, with a decoded prefix, copies it to the clipboard
 * and shows a toast. Any other code queues an Aria download of the decoded link to a dated file
 * under external storage, then shows a snackbar. Its button passes the dispatcher to a
 * KindClickListener with code 9. The activity comes from casting dispatcher.target to
 * ShortVideoCallback, which the dispatcher must wrap.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import codec.TextCodec;
import com.google.android.material.snackbar.Snackbar;

public final class SniffClickListener implements View.OnClickListener {
    public final int action;
    public final RefreshListener dispatcher;
    /**
     * Encoded text that has the decoded prefix put in front and is then passed to
     * TextCodec.decodeText before use.
     */
    public final String link;
    public SniffClickListener(RefreshListener dispatcher, String link, int action) {
        this.action = action;
        this.dispatcher = dispatcher;
        this.link = link;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                // One try covers the service lookup, decoding and toast, so any failure is printed
                // and the toast is skipped.
                try {
                    ((ClipboardManager) it.getContext().getSystemService(RefreshListener.decodeXorStringE("31474d515a45465b5e"))).setPrimaryClip(ClipData.newPlainText(RefreshListener.decodeXorStringE("31474d515a45465b5e"), TextCodec.decodeText(RefreshListener.decodeXorStringE("3a54484c") + link)));
                    Toast.makeText(((ShortVideoCallback) dispatcher.target).activity.context, RefreshListener.decodeXorStringE("b709612025761826503d275d"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                ShortVideoActivity activity = ((ShortVideoCallback) dispatcher.target).activity;
                Aria.download(activity.context)
                        .load(TextCodec.decodeText(RefreshListener.decodeXorStringE("3a54484c") + link.replace(RefreshListener.decodeXorStringE("0e"), "")))     //读取下载地址
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(RefreshListener.decodeXorStringE("ba076927037b"))
                        .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + RefreshListener.decodeXorStringE("7d") + activity.getString(R.string.app_name) + RefreshListener.decodeXorStringE("7d8f076927037bf631774549420a") + new SimpleDateFormat(RefreshListener.decodeXorStringE("1a482d0848081648")).format(new Date()) + RefreshListener.decodeXorStringE("7c0b550c"))
                        .create();  //创建并启动下载
                // Duration 0 equals Snackbar.LENGTH_LONG; the download has already been created
                // when the message appears.
                Snackbar messageBar = Snackbar.make(activity.binding.getRoot(), RefreshListener.decodeXorStringE("b71a4d1c19441627620d25701c147b2b1d48102557370141"), 0);
                messageBar.setAction(RefreshListener.decodeXorStringE("b7244c201376"), new com.google.android.material.sidesheet.KindClickListener(9, dispatcher));
                messageBar.show();
        }
    }
}
