/*
 * Runs a song search and a player bar on top of MusicToolActivity's shared player. initActivity
 * reads a base address and a suffix from the start configuration, and search and loadSong wrap a
 * keyword or song id between them before enqueuing requests to MusicQqCallback and MusicQqHolder.
 * The static accessors let those outside classes read and replace the found list (listmap) and the
 * loaded song's details (map). Taps on the play card, cover and download card reach
 * handlePlayClick, handleCoverClick and handleMoreClick. An empty map means no song is loaded, so
 * playing and the player sheet are refused until one arrives.
 */
package com.dradadex.app.activity.tools;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.LabelFormatter;
import com.dradadex.app.AppHelper;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.app.StartActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityMusicQqBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Song search of one music service: the found songs are listed (MusicQqCallback); a row loads the
 * song (MusicQqHolder) into the player bar; the cover opens lyrics and slider; more offers the
 * song's files for download.
 */
public class MusicQqActivity extends MusicToolActivity<ActivityMusicQqBinding> {

    /**
     * Details of the loaded song, read by play, lyrics and download. setMap never stores null
     * here, so the isEmpty checks below cannot throw.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Both parts start empty, so if the configuration list has no entry, request addresses are
     * built from the middle part and the keyword alone rather than from a null.
     */
    private String baseUrl = "";
    private String urlSuffix = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The service comes from the start config's list, as the other API tools take theirs.
        try {
            // Only the first configured entry is used. An empty list throws
            // IndexOutOfBoundsException, which is caught below and leaves both parts empty. A
            // missing key becomes the text "null" through String.valueOf.
            baseUrl = String.valueOf(StartActivity.qq_music_api.get(0).get(stringDecrypt("", 48)));
            urlSuffix = String.valueOf(StartActivity.qq_music_api.get(0).get(stringDecrypt("", 48)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The base class leaves progressRunnable null. It must be set before handlePlayClick posts
        // it to the handler.
        progressRunnable = new com.bumptech.glide.ActionRunnable(4, this);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText1.addTextChangedListener(new SearchTextWatcher(this, 8));
        binding.search.setOnClickListener(v -> search());
        binding.playCard.setOnClickListener(new MusicQqClickListener2(this, 0));
        binding.icon.setOnClickListener(new MusicQqClickListener2(this, 1));
        binding.downCard.setOnClickListener(new MusicQqClickListener2(this, 2));
    }

    @Override
    protected int kind() {
        // MusicToolActivity passes this number to its seek-bar, dismiss and file-list listeners so
        // that they call back into this class.
        return 2;
    }

    @Override
    protected int dialogCode() {
        return 9;
    }

    @Override
    protected LabelFormatter labelFormatter() {
        return new androidx.core.view.inputmethod.SharedListener(24, this);
    }

    /**
     * The keyword is trimmed first, so "  abc " is sent as "abc". Input that is empty or only
     * spaces sets an error on the input layout and sends no request, and shows no loading dialog.
     */
    private void search() {
        String keyword = String.valueOf(binding.textInputEditText1.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout1.setError(stringDecrypt("", 48));
            return;
        }
        AppUtils.showLoadingDialog(context);
        // The address is base + middle part + keyword + suffix. The keyword is appended as typed,
        // without encoding.
        AppHelper.createParser(getBaseUrl(this) + stringDecrypt("", 48) + keyword + getUrlSuffix(this), null, null)
                .enqueue(new MusicQqCallback(this));
    }

    /** Loads a song (by its id) into the player bar. */
    private void loadSong(String mid) {
        AppUtils.showLoadingDialog(context);
        // Built the same way as search, with the song id in place of the keyword.
        AppHelper.createParser(getBaseUrl(this) + stringDecrypt("", 48) + mid + getUrlSuffix(this), null, null)
                .enqueue(new MusicQqHolder(this));
    }

    public static String getBaseUrl(MusicQqActivity activity) {
        return activity.baseUrl;
    }

    public static String getUrlSuffix(MusicQqActivity activity) {
        return activity.urlSuffix;
    }

    public static HashMap<String, Object> getMap(MusicQqActivity activity) {
        return activity.map;
    }

    public static void setMap(MusicQqActivity activity, HashMap<String, Object> map) {
        // A null map is replaced by an empty one, which keeps the rule that an empty map means no
        // song is loaded.
        activity.map = map == null ? new HashMap<>() : map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(MusicQqActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(MusicQqActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        // Replacing the list resets position to -1, so play cannot reload a row index that
        // belonged to an earlier result list.
        activity.listmap = listmap == null ? new ArrayList<>() : listmap;
        activity.position = -1;
    }

    public static ArrayList<HashMap<String, Object>> getList(MusicQqActivity activity) {
        return activity.listmap;
    }

    /** A found song was chosen (mid, name): it is loaded into the player bar. */
    public static void setTitle(MusicQqActivity activity, String mid, String name) {
        // position becomes the first row holding mid as any of its values. If no row holds it,
        // position is -1 and play later does nothing, although the song still loads here.
        activity.position = indexOf(activity.listmap, mid);
        activity.binding.nameOne.setText(name);
        activity.loadSong(mid);
    }

    /** Plays the chosen song of list again from its start. */
    public static void play(MusicQqActivity activity, ArrayList<HashMap<String, Object>> list) {
        // This check covers both position -1 and a list shorter than the one the position was
        // taken from.
        if (activity.position >= 0 && activity.position < list.size()) {
            activity.loadSong(String.valueOf(list.get(activity.position).get(stringDecrypt("", 48))));
        }
    }

    /** Offers the files of the loaded song for download. */
    public static void download(MusicQqActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.offerFiles(activity.map);
    }

    /** The song's download details arrived (a row's more action). */
    public static void loadSongs(MusicQqActivity activity, HashMap<String, Object> songs) {
        activity.offerFiles(songs);
    }

    public static void handlePlayClick(MusicQqActivity activity, View view) {
        MediaPlayer player = activity.mediaPlayer;
        try {
            // A playing song is paused. Otherwise the song starts only if one is loaded.
            if (player.isPlaying()) {
                player.pause();
                activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            } else if (!activity.map.isEmpty()) {
                player.start();
                activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                // Any queued tick is removed before posting, so repeated taps never run two
                // tickers at once.
                activity.handler.removeCallbacks(activity.progressRunnable);
                activity.handler.post(activity.progressRunnable);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void handleCoverClick(MusicQqActivity activity, View view) {
        if (!activity.map.isEmpty()) {
            // The sheet's title is the song name shown in the bar, and its lyrics are one value
            // from map.
            activity.showPlayer(String.valueOf(activity.binding.nameOne.getText()),
                    String.valueOf(activity.map.get(stringDecrypt("", 48))));
        }
    }

    public static void handleMoreClick(MusicQqActivity activity, View view) {
        activity.offerFiles(activity.map);
    }

    public static void handleQqDismiss(MusicQqActivity activity, DialogInterface dialogInterface) {
        activity.onPlayerDismissed();
    }

    public static void onDialogItemClick(MusicQqActivity activity, DialogInterface dialog, int which) {
        // List rows report their index, which is 0 or more, while the positive button reports
        // DialogInterface.BUTTON_POSITIVE, a negative constant. Every other code is therefore a
        // row choice.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            activity.chooseFile(((AlertDialog) dialog).getListView(), which);
            return;
        }
        activity.downloadChoice(String.valueOf(activity.binding.nameOne.getText()));
    }

    /**
     * Each pair of characters in data gives one byte from their positions in a lookup string, high
     * half first. The first byte is XORed with a fixed constant, and each later byte with the
     * previous result and a key taken from seed. The bytes are then turned into text. Any
     * exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x35);
            byte temp = (byte) (b[0] ^ 0x62);
            b[0] = temp;
            for (int i = 1; i < b.length; i++) {
                b[i] ^= temp ^ key;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
