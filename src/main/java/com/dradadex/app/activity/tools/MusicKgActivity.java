/*
 * State is split with MusicToolActivity. listmap, mediaPlayer, handler, progressRunnable and
 * dialog come from the base, while this class keeps the hot list, the chosen song's details and
 * the playing address. A chosen row goes setLx, then SongCallback, then playMusic, which prepares
 * the player asynchronously. When the player is ready, onTtsPrepared starts it and the progress
 * loop, and handleKgCompletion stops them. The static methods are entry points for listener and
 * callback classes, and addresses and JSON keys come from stringDecrypt.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.slider.LabelFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.AppHelper;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.MusicKgActivity$3;
import com.dradadex.xk.databinding.ActivityMusicKgBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Song search of one music service with a text field (paste, clear, copy): the hot songs show
 * first (MusicKgActivity$3), a search fills the list (MusicKgDataCallback); a row loads the song's
 * details and plays it; the bar opens lyrics and slider, and the download card offers its files.
 */
public class MusicKgActivity extends MusicToolActivity<ActivityMusicKgBinding> {

    /**
     * Rows of the hot list, kept apart from the inherited listmap; neither setter ever stores
     * null.
     */
    private ArrayList<HashMap<String, Object>> songList = new ArrayList<>();
    /**
     * Details of the loaded song, set by SongCallback; the download card offers its files.
     */
    private HashMap<String, Object> song = new HashMap<>();
    /**
     * Address of the loaded song, or null when none is loaded or preparing it failed; togglePlay
     * and onCopyClick do nothing without it.
     */
    private String playingUrl;
    /**
     * Title of the loaded song, used as the download name and clipboard label.
     */
    private String songName = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The progress runnable is built before any playback can post it.
        progressRunnable = new com.bumptech.glide.ActionRunnable(2, this);
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(2, this));
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(0, this));
        binding.toolbar.setNavigationOnClickListener(new MusicKgClickListener(this, 3));
        binding.paste.setOnClickListener(new MusicKgClickListener(this, 0));
        binding.clear.setOnClickListener(new MusicKgClickListener(this, 1));
        binding.copy.setOnClickListener(new MusicKgClickListener(this, 2));
        binding.textInputEditText1.addTextChangedListener(new SearchTextWatcher(this, 6));
        binding.search.setOnClickListener(v -> search());
        binding.playCard.setOnClickListener(v -> togglePlay());
        binding.downCard.setOnClickListener(v -> offerFiles(song));

        // The hot list is requested at start behind the loading dialog; MusicKgActivity$3 handles
        // the answer.
        AppUtils.showLoadingDialog(context);
        AppHelper.createParser(stringDecrypt("", 70), null, null).enqueue(new MusicKgActivity$3(this));
    }

    /**
     * Overrides of MusicToolActivity's hooks; the positive download button saves under songName.
     */
    @Override
    protected int kind() {
        return 0;
    }

    @Override
    protected int dialogCode() {
        return -1;
    }

    @Override
    protected DialogInterface.OnClickListener positiveListener() {
        return (dialog, which) -> downloadChoice(songName);
    }

    @Override
    protected LabelFormatter labelFormatter() {
        return new androidx.core.view.inputmethod.SharedListener(22, this);
    }

    private void search() {
        // Whitespace-only input counts as empty and shows an error on the field. Otherwise the
        // trimmed keyword sits between two fixed parts of the address, and MusicKgDataCallback
        // handles the answer.
        String keyword = String.valueOf(binding.textInputEditText1.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout1.setError(stringDecrypt("", 70));
            return;
        }
        AppUtils.showLoadingDialog(context);
        AppHelper.createParser(stringDecrypt("", 70) + keyword + stringDecrypt("", 70), null, null)
                .enqueue(new MusicKgDataCallback(this));
    }

    private void togglePlay() {
        // Pauses when playing and resumes only once a song is loaded. A player in a state that
        // refuses these calls throws IllegalStateException, which is only logged.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            } else if (playingUrl != null) {
                mediaPlayer.start();
                binding.play.setImageResource(R.drawable.twotone_pause_24);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is stored as an empty one, so readers never see null.
     */
    public static ArrayList<HashMap<String, Object>> getList(MusicKgActivity activity) {
        return activity.listmap;
    }

    public static void setList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.listmap = list == null ? new ArrayList<>() : list;
    }

    public static ArrayList<HashMap<String, Object>> getSongList(MusicKgActivity activity) {
        return activity.songList;
    }

    public static void setSongList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.songList = list == null ? new ArrayList<>() : list;
    }

    /**
     * A row was chosen (its hash, album id, name and singer): the song's details are asked for,
     * and the song plays when they arrive.
     */
    public static void setLx(MusicKgActivity activity, String hash, String albumId, String name, String singer) {
        // The labels are filled before the request, and SongCallback later reads the title back
        // from nameOne.
        activity.binding.nameOne.setText(name);
        activity.binding.nameTwo.setText(singer);
        AppUtils.showLoadingDialog(activity.context);
        // The address places the hash and the album id after fixed parts.
        AppHelper.createParser(stringDecrypt("", 70) + hash + stringDecrypt("", 70) + albumId, null, null)
                .enqueue(new SongCallback(activity));
    }

    /**
     * Plays url (lyrics lrc, title) unless it is already loaded; a loaded song opens the player
     * sheet instead.
     */
    public static void playMusic(MusicKgActivity activity, String url, String lrc, String title, View view) {
        // A second tap on the same song shows the player sheet instead of restarting it; url must
        // not be null.
        if (url.equals(activity.playingUrl)) {
            activity.showPlayer(title, lrc);
            return;
        }
        activity.playingUrl = url;
        activity.songName = title;
        try {
            // reset puts the player back in its idle state, which setDataSource needs even after
            // an earlier song. prepareAsync keeps the UI thread free, and the prepared listener
            // takes over.
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource(url);
            activity.mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Clearing playingUrl after a failed load lets the same address be tried again,
            // instead of opening the sheet for a song that never loaded.
            activity.playingUrl = null;
            e.printStackTrace();
        }
    }

    /** The player is ready: it starts, and the bar shows its progress. */
    public static void onTtsPrepared(MusicKgActivity activity, MediaPlayer mediaPlayer) {
        ActivityMusicKgBinding binding = activity.binding;
        // Animates the download card appearing.
        TransitionManager.beginDelayedTransition(binding.bottom, new AutoTransition());
        binding.downCard.setVisibility(View.VISIBLE);
        binding.play.setImageResource(R.drawable.twotone_pause_24);
        mediaPlayer.start();
        // The bar counts in the player's milliseconds, from 0 to the song's duration.
        binding.progressBar.setMax(mediaPlayer.getDuration());
        binding.progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) binding.bottom.getLayoutParams()).getBehavior())
                .slideUp(binding.bottom);
        // Removing before posting keeps a single progress loop, even when a new song is prepared
        // while another plays.
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.handler.post(activity.progressRunnable);
    }

    /**
     * Song ended: the play icon and bar reset, the progress loop stops and an open player dialog
     * closes.
     */
    public static void handleKgCompletion(MusicKgActivity activity, MediaPlayer mediaPlayer) {
        activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
        activity.binding.progressBar.setProgress(0);
        activity.handler.removeCallbacks(activity.progressRunnable);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }

    public static void handleKgDismiss(MusicKgActivity activity, DialogInterface dialogInterface) {
        activity.onPlayerDismissed();
    }

    public static void onPasteClick(MusicKgActivity activity, View view) {
        activity.binding.textInputEditText1.setText(AppUtils.getClipboardText(activity));
    }

    public static void onClearClick(MusicKgActivity activity, View view) {
        activity.binding.textInputEditText1.setText("");
    }

    /** Copies the address of the playing song. */
    public static void onCopyClick(MusicKgActivity activity, View view) {
        // Nothing is copied until a song is loaded.
        if (activity.playingUrl == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.songName, activity.playingUrl));
    }

    public static void onBackClick(MusicKgActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Turns pairs of characters into bytes, each pair giving the high and low four bits by the
     * characters' places in a lookup string. It then chains an XOR: the first byte is XORed with a
     * constant, and each later byte with the previous decoded byte and a key made from seed. Any
     * exception is logged and an empty string returned.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x61);
            byte temp = (byte) (b[0] ^ 0x3a);
            b[0] = temp;
            for (int i = 1; i < b.length; i++) {
                // Each step uses the byte just decoded, so bytes must be handled in order from the
                // first.
                b[i] ^= temp ^ key;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The details of a chosen song: its address, lyrics and cover; the song starts and the bar
     * opens the player sheet on a click.
     */
    static final class SongCallback extends ResponseReader {
        final MusicKgActivity activity;

        SongCallback(MusicKgActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object result) {
            // The loading dialog closes first, whether or not parsing succeeds.
            AppUtils.loadingDialog.dismiss();
            try {
                HashMap<String, Object> map = new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // The nested object is written back to JSON and parsed again, so it becomes a
                // HashMap like the outer map. A missing entry gives null, and the next get throws
                // the NullPointerException caught below.
                HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 70))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                activity.song = data;
                // String.valueOf turns a missing value into the text "null", so url is never null
                // when passed to playMusic.
                String url = String.valueOf(data.get(stringDecrypt("", 70)));
                String lrc = String.valueOf(data.get(stringDecrypt("", 70)));
                String title = String.valueOf(activity.binding.nameOne.getText());
                com.bumptech.glide.Glide.with(activity).load(String.valueOf(data.get(stringDecrypt("", 70)))).centerCrop().into(activity.binding.icon);
                // A click on the bar reaches playMusic with the same url, which then shows the
                // sheet.
                activity.binding.playLayout.setOnClickListener(new ToolClickListener(activity, url, lrc, title, 1));
                playMusic(activity, url, lrc, title, null);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // A failed request only ends the loading state.
            AppUtils.loadingDialog.dismiss();
        }
    }
}
