/*
 * Handles taps on a short-video result. The action code fixed at construction picks the branch.
 * Code 0 decodes the stored link, with a decoded prefix in front, puts it on the clipboard and
 * shows a toast. Every other code queues an Aria download of the decoded link to a dated file
 * under external storage, then shows a snackbar. The snackbar's button hands the same dispatcher
 * to a KindClickListener with code 10. Both branches reach the activity by casting
 * dispatcher.target to ShortVideoCallback, so the dispatcher must wrap one.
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

    public final class AudioClickListener implements View.OnClickListener {
        /**
         * Only 0 takes the copy branch; any other value, negatives included, takes the download
         * branch.
         */
        public final int action;
        public final RefreshListener dispatcher;
        /**
         * Encoded text that becomes usable only after the decoded prefix is put in front and the
         * whole passes through TextCodec.decodeText.
         */
        public final String link;
        public AudioClickListener(RefreshListener dispatcher, String link, int action) {
            this.action = action;
            this.dispatcher = dispatcher;
            this.link = link;
        }
        @Override
        public final void onClick(View it) {
            switch (this.action) {
                case 0:
                    // The clipboard lookup, decoding and toast share one try, so a failure at any
                    // step is printed and no toast appears.
                    try {
                        ((ClipboardManager) it.getContext().getSystemService(RefreshListener.decodeXorStringC("29050f13180704191c"))).setPrimaryClip(ClipData.newPlainText(RefreshListener.decodeXorStringC("29050f13180704191c"), TextCodec.decodeText(RefreshListener.decodeXorStringC("22160a0e") + link)));
                        Toast.makeText(((ShortVideoCallback) dispatcher.target).activity.context, RefreshListener.decodeXorStringC("af4b236267345a64127f651f"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    ShortVideoActivity activity = ((ShortVideoCallback) dispatcher.target).activity;
                    // Unlike the copy branch, this one first strips every occurrence of a decoded
                    // marker from the link before adding the prefix and decoding.
                    Aria.download(activity.context)
                            .load(TextCodec.decodeText(RefreshListener.decodeXorStringC("22160a0e") + link.replace(RefreshListener.decodeXorStringC("16"), "")))     //读取下载地址
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(RefreshListener.decodeXorStringC("a2452b654139"))
                            .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + RefreshListener.decodeXorStringC("65") + activity.getString(R.string.app_name) + RefreshListener.decodeXorStringC("65cd452b654139b47335070b0048") + new SimpleDateFormat(RefreshListener.decodeXorStringC("020a6f4a0a4a540a")).format(new Date()) + RefreshListener.decodeXorStringC("6449174e"))
                            .create();  //创建并启动下载
                    // Duration 0 equals Snackbar.LENGTH_LONG, so the message shows only briefly
                    // while the download already queued by create() runs.
                    Snackbar messageBar = Snackbar.make(activity.binding.getRoot(), RefreshListener.decodeXorStringC("af580f5e5b065465204f67325e5639695f0a526715754303"), 0);
                    messageBar.setAction(RefreshListener.decodeXorStringC("af660e625134"), new com.google.android.material.sidesheet.KindClickListener(10, dispatcher));
                    messageBar.show();
                    break;
            }
        }
    }
