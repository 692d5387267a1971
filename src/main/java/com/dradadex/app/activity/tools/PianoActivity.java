/*
 * Runs a full-screen landscape piano screen built on PianoView, with a SeekBar that scrolls the
 * keyboard and two arrow buttons that move the SeekBar by one screen width at a time. Arrow clicks
 * change the SeekBar progress, and onProgressChanged passes every change on to the piano, so both
 * controls scroll it through the same path. The music button starts an AutoPlayThread unless one
 * is already running. Audio-loading and auto-play callbacks report status through dialogs, toasts
 * and the log. onDestroy releases the sound pool and clears the piano's sound lists.
 */
package com.dradadex.app.activity.tools;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.oblabex.pianoview.utils.KeySounds;
import com.oblabex.pianoview.view.PianoView;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPianoBinding;

import java.util.ArrayList;

import listener.OnLoadAudioListener;
import listener.OnPianoAutoPlayListener;
import listener.OnPianoListener;
import message.MessageDialog;
import piano.PianoKeyType;
import piano.PianoVoice;
import player.AutoPlayThread;

public class PianoActivity extends BaseActivity<ActivityPianoBinding> implements OnPianoListener, OnLoadAudioListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, OnPianoAutoPlayListener {

    /**
     * Given in dp and negative; initActivity converts it to pixels so the thumb offset scales with
     * screen density.
     */
    private static final float SEEKBAR_OFFSET_SIZE = -20;
    /**
     * Size of one arrow step in SeekBar units (0 to 100). It is computed on the first click
     * because the piano widths are only read then; 0 means not yet computed or not computable.
     */
    private int scrollProgress = 0;
    private boolean isPlay = false;
    private ArrayList<Object> litterStarList = null;

    /**
     * Scales by densityDpi / 160, so at 480 dpi the offset of -20 dp becomes -60 px; the caller
     * truncates the result to int.
     */
    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float pixel = dp * (metrics.densityDpi / 160f);
        return pixel;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.pv.setSoundPollMaxStream(10);
        binding.sb.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));
        // This activity receives key, auto-play and audio-loading callbacks, so loading progress
        // arrives through the loadPianoAudio methods below.
        binding.pv.setPianoListener(this);
        binding.pv.setAutoPlayListener(this);
        binding.pv.setLoadAudioListener(this);
        binding.sb.setOnSeekBarChangeListener(this);

        binding.ivRightArrow.setOnClickListener(this);
        binding.ivLeftArrow.setOnClickListener(this);
        binding.ivMusic.setOnClickListener(this);
    }
    /**
     * Turns each pair of characters into one byte, XORs the first byte with a fixed constant, and
     * XORs each later byte with the already-decoded byte before it and with a byte derived from
     * key. Any exception is printed and the initial result is returned unchanged.
     */
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            byte[] hexBytes;
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            hexBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                hexBytes[i] = (byte) ("".indexOf(hexChars[2 * i]) << 4 | "".indexOf(hexChars[2 * i + 1]));
            }
            byte keyByte = (byte) (key ^ 0x55);
            hexBytes[0] = (byte) (hexBytes[0] ^ 0x2e);
            for (int i = 1; i < len; i++) {
                hexBytes[i] = (byte) (hexBytes[i] ^ hexBytes[i - 1] ^ keyByte);
            }
            result = new String(hexBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void onPianoInitFinish() {
    }

    @Override
    public void loadPianoAudioStart() {
        MessageDialog.info(context, stringDecrypt("",0x60)).show();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {
        Log.e(stringDecrypt("",0x60), stringDecrypt("",0x60) + progress);
    }

    @Override
    public void loadPianoAudioError(Exception e) {
        MessageDialog.error(context, stringDecrypt("",0x60)).show();
    }

    @Override
    public void loadPianoAudioFinish() {
        MessageDialog.success(context, stringDecrypt("",0x60)).show();
    }

    @Override
    public void onPianoClick(PianoKeyType pianoKeyView, PianoVoice rawKeyExpandList, int currentClickKeyIndex, int currentClickGroup) {
    }

    @Override
    public void onPianoAutoPlayStart() {
        Toast.makeText(this, stringDecrypt("",0x60), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoAutoPlayEnd() {
        Toast.makeText(this, stringDecrypt("",0x60), Toast.LENGTH_SHORT).show();
        // Clears the flag that onClick checks before starting auto-play.
        isPlay = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and also for setProgress calls from the arrow buttons, which is how
        // arrow clicks scroll the piano.
        binding.pv.scroll(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        //点击 箭头滚动
        if (scrollProgress == 0) {
            try {
                // Visible width as a percentage of the total piano width: a 1000 px layout over a
                // 4000 px piano gives 25, so a left click from 60 moves to 35. If the division
                // throws, the exception is printed and the value stays 0, so it is tried again on
                // the next click.
                scrollProgress = 100 * binding.pv.getLayoutWidth() / binding.pv.getPianoWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int id = v.getId();
        if (id == R.id.iv_left_arrow) {
            // With no step known, left jumps straight to 0 and right jumps to 100. Otherwise the
            // result is clamped, so a left click from 10 with a step of 25 gives -15 and is set to
            // 0.
            int progress = scrollProgress != 0 ? binding.sb.getProgress() - scrollProgress : 0;
            if (progress < 0) {
                progress = 0;
            }
            binding.sb.setProgress(progress);
        } else if (id == R.id.iv_right_arrow) {
            int progress = scrollProgress != 0 ? binding.sb.getProgress() + scrollProgress : 100;
            if (progress > 100) {
                progress = 100;
            }
            binding.sb.setProgress(progress);
        } else if (id == R.id.iv_music) {
            if (!isPlay) {
                // start auto play unless the piano is already playing
                PianoView pianoView = binding.pv;
                // The flag is set and key presses are disabled before the thread starts, so a
                // second tap during playback does not start another thread.
                if (!pianoView.isAutoPlaying) {
                    pianoView.isAutoPlaying = true;
                    pianoView.setCanPress(false);
                    new AutoPlayThread(pianoView, litterStarList).start();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Landscape is requested before super.onResume, and only when it is not already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The sound pool is released before its reference is nulled,
        // and both sound lists are cleared and then dropped, so the piano's audio state holds
        // nothing after the screen closes.
        KeySounds pianoKeyView = binding.pv.audioUtils;
        if (pianoKeyView != null) {
            pianoKeyView.context = (null);
            pianoKeyView.soundPool.release();
            pianoKeyView.soundPool = (null);
            pianoKeyView.whiteSounds.clear();
            pianoKeyView.whiteSounds = (null);
            pianoKeyView.blackSounds.clear();
            pianoKeyView.blackSounds = (null);
        }
    }
}
