/*
 * Lists sniffed audio entries and plays a tapped one in a bottom-sheet player with a time slider.
 * The adapter is built over listmap in onInitView, while addImages and removeDataAll change it
 * from outside. Listener objects built with this fragment reach the private handlers through the
 * static bridges at the end. openPlayer builds the sheet and starts async preparation,
 * startPlayback starts playback and posts the ticker, and resetPlayer resets the one shared
 * MediaPlayer and removes the ticker. onDestroyView removes the ticker and releases that player,
 * and onInitView creates a new one.
 */
package com.dradadex.app.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonSyntaxException;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.AudioSniffAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.xk.databinding.FragmentSniffImageBinding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffAudioFragment extends BaseFragment<FragmentSniffImageBinding> {

    /**
     * Handed to the adapter in onInitView; later additions and clearing go through the adapter's
     * methods.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AudioSniffAdapter audioSniffAdapter;
    /**
     * One player is reused for every opened entry: it is reset on each open and in resetPlayer,
     * and released with the view.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Read and written only through setIs, getIs and isPlaying; it starts true.
     */
    private boolean is = true;

    /**
     * Slider of the sheet that is currently open, replaced each time openPlayer inflates a new
     * layout.
     */
    private Slider seekBar;
    private String formatTime(int milliseconds) {
        // The millisecond count is wrapped in a Date and formatted with a pattern from
        // stringDecrypt; a new formatter is built on every call.
        Date date = new Date(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("",95));
        return simpleDateFormat.format(date);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the ticker runnable is
     * posted here.
     */
    private Handler handler = new Handler(Looper.myLooper());
    @SuppressLint("NotifyDataSetChanged")
    public void addImages(HashMap<String, Object> hashMap) {
        // Delegates to the adapter, which is created in onInitView; calling before that fails on a
        // null adapter.
        audioSniffAdapter.addData(hashMap);
    }

    public void removeDataAll() {
        audioSniffAdapter.removeDataAll();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity context) {
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        // New rows slide in from below over 400 ms.
        animator.setAddDuration(400);
        binding.rv.setItemAnimator(animator);
        // A cache of 9999 keeps nearly every off-screen row bound instead of recycled.
        binding.rv.setItemViewCacheSize(9999);

        // A new player is created with each view, because onDestroyView releases the previous one.
        mediaPlayer = new MediaPlayer();

        audioSniffAdapter = new AudioSniffAdapter(listmap);
        audioSniffAdapter.setOnItemClickListener(new SniffAudioSliderListener(this));
        binding.rv.setAdapter(audioSniffAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ticker is removed first so the runnable posted by startPlayback does not run again
        // once the view and player are gone.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }


    private void showSheet(BottomSheetDialog dialog, DialogMusicPlayBinding binding, DialogInterface di) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // requireNonNull throws at once if the dialog has no design_bottom_sheet container, rather
        // than failing later inside BottomSheetBehavior.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        // The sheet is expanded so the full player layout shows instead of the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new SniffAudioSlideCallback(this,binding));
    }

    /**
     * startPlayback posts this same instance, and resetPlayer and onDestroyView remove it;
     * removeCallbacks only matches that identical object.
     */
    private Runnable runnable = new com.bumptech.glide.ActionRunnable(9, this);

    private static void dismissSheet(BottomSheetDialog dialog, MediaPlayer mediaPlayer) {
        // The player argument is not used; only the dialog is closed.
        dialog.dismiss();
    }

    private void resetPlayer(DialogInterface dialog) {
        // reset returns the player to the idle state, so the next openPlayer can set a new data
        // source.
        mediaPlayer.reset();
        handler.removeCallbacks(runnable);
    }

    private String progressLabel(float value) {
        // Slider values are milliseconds held as floats; the cast drops the fraction before
        // formatting.
        return formatTime((int) value);
    }

    private void startPlayback(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // The range is set only here, because getDuration has a value only after the player is
        // prepared; the value is in milliseconds.
        seekBar.setValueTo(mediaPlayer.getDuration());
        seekBar.setValue(0);
        seekBar.setLabelFormatter(new SniffAudioSliderListener(this));
        // Each opened sheet has a new slider, so touch listeners do not pile up across entries.
        seekBar.addOnSliderTouchListener(new SliderSeekListener(this,mediaPlayer,2));
        // Posting the runnable starts the ticker on the handler's looper.
        handler.post(runnable);
    }

    private static void closeSheet(BottomSheetDialog dialog, View view) {
        // Dismissing also fires the dismiss listener that openPlayer set on this dialog.
        dialog.dismiss();
    }
    private void openPlayer(View view, HashMap map, int position) {
        try {
            // Each tap builds a fresh layout and dialog; the listeners receive this fragment, the
            // dialog and the binding so they can call back through the bridges.
            DialogMusicPlayBinding builderX = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            dialog.setContentView(builderX.getRoot());
            dialog.setOnShowListener(new com.dradadex.app.DialogShowListener(this,dialog,builderX,7));
            dialog.setOnDismissListener(new com.dradadex.app.activity.tools.MusicDismissListener(5,this));
            dialog.show();
            // getWindow is read after show, and the sheet animation style is then set on it.
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
            com.dradadex.app.utils.AppUtils.setCornerRadii(context, builderX.getRoot(), 24, 24, 0, 0);
            builderX.title.setText(stringDecrypt("",95));
            // String.valueOf writes "null" for a missing value rather than throwing.
            builderX.subTitle.setText(String.valueOf(map.get(stringDecrypt("",95))));
            seekBar = builderX.seekbar;
            try {
                // Resetting first puts the shared player back into the idle state, where
                // setDataSource is allowed; it also stops any earlier entry that is still playing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(String.valueOf(map.get(stringDecrypt("",95))));
                // Preparation runs asynchronously, so playback starts in the prepared listener,
                // not here.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new com.dradadex.app.activity.tools.MediaPreparedListener(7,this));
                mediaPlayer.setOnCompletionListener(new DialogCompletionListener(dialog,2));
            } catch (IOException e) {
                e.printStackTrace();
            }
            builderX.button1.setOnClickListener(new com.dradadex.app.BottomSheetClickListener(dialog,6));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void lazyLoad() {

    }

    // Decodes a hex string, then undoes a key-derived chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            // Same character-pair step as in the other fragments: each pair gives a high and a low
            // nibble from its position in the alphabet string.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                bytes[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            // For key 95 the mask is 0x5F ^ 0x59 = 0x06; the first byte is XORed with 0x37, and
            // each later output is previous output XOR input XOR mask.
            byte mask = (byte) (key ^ 0x59);
            byte last = (byte) (bytes[0] ^ 0x37);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are printed and return an empty string.
            e.printStackTrace();
            return "";
        }
    }

    // Static bridges used by the listener classes.
    public static void onItemClick(SniffAudioFragment fragment, View view, HashMap map, int position) {
        // Opens the player sheet for the tapped entry.
        fragment.openPlayer(view, map, position);
    }

    public static void onPlaybackComplete(BottomSheetDialog dialog, MediaPlayer mediaPlayer) {
        dismissSheet(dialog, mediaPlayer);
    }

    public static MediaPlayer getMediaPlayer(SniffAudioFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Handler getHandler(SniffAudioFragment fragment) {
        return fragment.handler;
    }

    public static void onSheetShown(SniffAudioFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding binding,
            DialogInterface di) {
        fragment.showSheet(dialog, binding, di);
    }

    public static void setIs(SniffAudioFragment fragment, boolean is) {
        fragment.is = is;
    }

    public static void onPlayerPrepared(SniffAudioFragment fragment, MediaPlayer mediaPlayer) {
        fragment.startPlayback(mediaPlayer);
    }

    public static void onSheetDismissed(SniffAudioFragment fragment, DialogInterface di) {
        fragment.resetPlayer(di);
    }

    public static Slider getSeekBar(SniffAudioFragment fragment) {
        return fragment.seekBar;
    }

    public static void onCloseClick(BottomSheetDialog dialog, View view) {
        closeSheet(dialog, view);
    }

    public static String formatLabel(SniffAudioFragment fragment, float value) {
        return fragment.progressLabel(value);
    }

    public static boolean getIs(SniffAudioFragment fragment) {
        return fragment.is;
    }

    // Bridge for the seek-bar ticker.
    public static boolean isPlaying(SniffAudioFragment fragment) {
        // Reports the is flag, not the MediaPlayer's own playing state.
        return getIs(fragment);
    }
}
