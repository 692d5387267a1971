/*
 * Media controller callback that keeps MusicActivity's screen in step with the player. A metadata
 * change fills the title and artist labels, cover art, lyrics, a blurred background, duration
 * labels and the seek slider, then rebinds the control buttons so they act on the new item. A
 * playback state change starts or stops the activity's progress runnable on its handler and swaps
 * the play and pause icons. Metadata keys are kept as hex strings and restored with decodeString
 * before each lookup.
 */
package com.dradadex.xk.music.activity;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Priority;
import com.dradadex.sdlypro.R;
import com.dradadex.app.activity.tools.MusicSeekBarListener;
import com.dradadex.xk.SwitchClickListener;
import com.dradadex.xk.databinding.ActivityMusicBinding;
import com.dradadex.xk.fragment.ListButtonClickListener;
import com.dradadex.app.fragment.MusicControlClickListener;

import me.wcy.lrcview.LrcView;

import com.bumptech.glide.request.RequestOptions;

import controls.SeekChangeListener;

import action.SheetListClickListener;

import com.dradadex.app.utils.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import lyrics.LrcLoadTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

public final class MusicActivity$2 extends MediaControllerCompat.Callback {
    public final MusicActivity this$0;

    /**
     * Same scheme as in MusicKgActivity$3 with its own constants: lowercase hex pairs become
     * bytes, the first byte is XORed with a fixed value and each later byte with the restored byte
     * before it and the key. Any exception, including empty input, gives an empty string.
     */
    public static String decodeString(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
            }
            byte key = 0x59;  // 您的密钥
            bytes[0] = (byte) (bytes[0] ^ 0x2c);  // 恢复原文（第一步）

            // 从第2个字节开始逐位解密
            for (int j = 1; j < bytes.length; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ key);
            }

            return new String(bytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public MusicActivity$2(MusicActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onMetadataChanged(final MediaMetadataCompat metadata) {
        // Null metadata is ignored, so the screen keeps showing the previous item.
        if (metadata != null) {
            ((ActivityMusicBinding) this.this$0.binding).songName.setText(metadata.getString(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f5244444150")));
            ((ActivityMusicBinding) this.this$0.binding).singerName.setText(metadata.getString(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f555f4e4f44444150")));
            ((ActivityMusicBinding) this.this$0.binding).sheetName.setText(metadata.getString(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f5244444150")));
            ((ActivityMusicBinding) this.this$0.binding).sheetSubname.setText(metadata.getString(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f555f4e4f44444150")));
            ((ActivityMusicBinding) this.this$0.binding).sheetIcon.setImageBitmap(metadata.getBitmap(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f4f535558")));
            // If a fragment or its view field is still null, the NullPointerException is caught,
            // so the cover and lyrics are skipped while the remaining updates still run.
            try {
                this.this$0.imageFragment.setImage(metadata.getBitmap(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f4f535558")));
                LrcView lrcView = this.this$0.lrcFragment.lrcView;
                // Lyrics for the new item are loaded by an LrcLoadTask handed to the view's
                // runOnUi.
                lrcView.runOnUi(new LrcLoadTask(lrcView, metadata.getString(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f42584f494842405d445f58")), null, 2));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            ((ActivityMusicBinding) this.this$0.binding).progressCircular.setMax((int) metadata.getLong(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c1633485e4a4c445f58")));
            // Loads the cover bitmap again with no disk cache, a blur transformation, original
            // size (Integer.MIN_VALUE is Glide's original-size marker) and immediate priority.
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this.this$0.context).asBitmap().load(metadata.getBitmap(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c163354435a4554415f4f535558"))).apply((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply((RequestOptions) new RequestOptions().transform(new BlurTransformation(1))).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
            // The target puts the blurred result into imageBack.
            requestBuilder.into(new MusicActivity$2$1_(this, ((ActivityMusicBinding) this.this$0.binding).imageBack));
            ((ActivityMusicBinding) this.this$0.binding).sheetPlayButton.setOnClickListener(new MusicControlClickListener(2));
            ((ActivityMusicBinding) this.this$0.binding).playFab.setOnClickListener(new MusicControlClickListener(3));
            ((ActivityMusicBinding) this.this$0.binding).nextButton.setOnClickListener(new MusicControlClickListener(4));
            ((ActivityMusicBinding) this.this$0.binding).prevButton.setOnClickListener(new MusicControlClickListener(5));
            ((ActivityMusicBinding) this.this$0.binding).switchButton.setOnClickListener(new SwitchClickListener(1, this, metadata));
            ((ActivityMusicBinding) this.this$0.binding).sheetListButton.setOnClickListener(new SheetListClickListener(4, this, metadata));
            ((ActivityMusicBinding) this.this$0.binding).listButton.setOnClickListener(new ListButtonClickListener(3, this));
            // The value is reset to 0 before the upper bound moves, so it stays inside the new
            // range; an IllegalStateException from the slider is logged and the rest of the update
            // still runs.
            try {
                ((ActivityMusicBinding) this.this$0.binding).seekbar.setValueFrom(0.0f);
                ((ActivityMusicBinding) this.this$0.binding).seekbar.setValue(0.0f);
                ((ActivityMusicBinding) this.this$0.binding).seekbar.setValueTo((float) metadata.getLong(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c1633485e4a4c445f58")));
                ((ActivityMusicBinding) this.this$0.binding).seekbar.setLabelFormatter(new androidx.constraintlayout.core.state.OwnerlessListener(22));
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
            ((ActivityMusicBinding) this.this$0.binding).max.setText(AppUtils.formatDuration((int) metadata.getLong(decodeString("4d56534f445f54131a51585451161a51484c5c5c4c4c1633485e4a4c445f58"))));
            ((ActivityMusicBinding) this.this$0.binding).seekbar.addOnChangeListener(new SeekChangeListener(this));
            ((ActivityMusicBinding) this.this$0.binding).seekbar.addOnSliderTouchListener(new MusicSeekBarListener(3, this));
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // A null state is ignored and the screen is left as it was.
        if (state != null) {
            // Codes follow PlaybackStateCompat: 0 is none, 2 paused and 3 playing. For 0 and 2 the
            // progress runnable is removed and the play icon shown.
            switch (state.getState()) {
                case 0:
                    MusicActivity.getHandler(this.this$0).removeCallbacks(MusicActivity.getProgressRunnable(this.this$0));
                    ((ActivityMusicBinding) this.this$0.binding).sheetPlayButton.setIconResource(R.drawable.twotone_play_arrow_24);
                    ((ActivityMusicBinding) this.this$0.binding).playFab.setImageResource(R.drawable.twotone_play_arrow_24);
                    return;
                case 2:
                    MusicActivity.getHandler(this.this$0).removeCallbacks(MusicActivity.getProgressRunnable(this.this$0));
                    ((ActivityMusicBinding) this.this$0.binding).sheetPlayButton.setIconResource(R.drawable.twotone_play_arrow_24);
                    ((ActivityMusicBinding) this.this$0.binding).playFab.setImageResource(R.drawable.twotone_play_arrow_24);
                    return;
                case 3:
                    // Posting starts the repeating progress updates, which the none and paused
                    // cases stop again.
                    MusicActivity.getHandler(this.this$0).post(MusicActivity.getProgressRunnable(this.this$0));
                    ((ActivityMusicBinding) this.this$0.binding).sheetPlayButton.setIconResource(R.drawable.twotone_pause_24);
                    ((ActivityMusicBinding) this.this$0.binding).playFab.setImageResource(R.drawable.twotone_pause_24);
                    return;
                // Other states, such as stopped or buffering, leave the runnable and icons
                // unchanged.
                default:
                    return;
            }
        }
    }
}
