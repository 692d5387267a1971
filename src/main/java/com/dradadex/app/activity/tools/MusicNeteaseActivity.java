/*
 * Shares playback, the player sheet and downloads with MusicToolActivity. Request addresses are
 * built from a base and a suffix read at start. The chosen row is tracked in the inherited
 * position, where -1 means no song has been chosen. Search answers arrive through setListmap,
 * which resets position. setK records the row and loads the song, and next and play work from
 * position.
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
import com.dradadex.app.StartActivity;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Song search of one music service: the found songs are listed (NeteaseMoreClickHandler); a row
 * loads and plays the song (MusicNeteaseLoadCallback); next plays the following row; the cover opens
 * lyrics and slider; a row's more action offers the song's files for download.
 */
public class MusicNeteaseActivity extends MusicToolActivity<ActivityMusicNeteaseBinding> {

    private String songName = "";
    /**
     * Front and end of every request address, read from the first entry of
     * StartActivity.netease_music_api; both stay empty if that list is empty.
     */
    private String baseUrl = "";
    private String urlSuffix = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The service comes from the start config's list, as the other API tools take theirs.
        try {
            baseUrl = String.valueOf(StartActivity.netease_music_api.get(0).get(stringDecrypt("", 48)));
            urlSuffix = String.valueOf(StartActivity.netease_music_api.get(0).get(stringDecrypt("", 48)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The progress runnable that onPlayClick posts.
        progressRunnable = new com.bumptech.glide.ActionRunnable(3, this);
        binding.toolbar.setNavigationOnClickListener(new MusicNeteaseClickListener(this, 2));
        binding.textInputEditText1.addTextChangedListener(new SearchTextWatcher(this, 7));
        binding.search.setOnClickListener(v -> search());
        binding.playCard.setOnClickListener(new MusicNeteaseClickListener(this, 0));
        binding.next.setOnClickListener(new MusicNeteaseClickListener(this, 1));
        binding.icon.setOnClickListener(v -> showLyrics());
    }

    @Override
    protected int kind() {
        return 1;
    }

    @Override
    protected int dialogCode() {
        return 8;
    }

    @Override
    protected LabelFormatter labelFormatter() {
        return new androidx.core.view.inputmethod.SharedListener(23, this);
    }

    private void search() {
        // Trimmed input; an empty field shows an error instead of sending a request. The address
        // is base, then a fixed part, the keyword and the suffix.
        String keyword = String.valueOf(binding.textInputEditText1.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout1.setError(stringDecrypt("", 48));
            return;
        }
        AppUtils.showLoadingDialog(context);
        AppHelper.createParser(getBaseUrl(this) + stringDecrypt("", 48) + keyword + getUrlSuffix(this), null, null)
                .enqueue(new NeteaseMoreClickHandler(this));
    }

    /** Loads a song (by its id) and plays it. */
    private void loadSong(String mid) {
        // Same address pattern as search, with the id in place of the keyword;
        // MusicNeteaseLoadCallback handles the answer.
        AppUtils.showLoadingDialog(context);
        AppHelper.createParser(getBaseUrl(this) + stringDecrypt("", 48) + mid + getUrlSuffix(this), null, null)
                .enqueue(new MusicNeteaseLoadCallback(this));
    }

    public static String getBaseUrl(MusicNeteaseActivity activity) {
        return activity.baseUrl;
    }

    public static String getUrlSuffix(MusicNeteaseActivity activity) {
        return activity.urlSuffix;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(MusicNeteaseActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(MusicNeteaseActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        // A null list becomes empty, and position resets because an old index would not point into
        // the new rows.
        activity.listmap = listmap == null ? new ArrayList<>() : listmap;
        activity.position = -1;
    }

    /** A found song was chosen (id, name): it is loaded and played. */
    public static void setK(MusicNeteaseActivity activity, String id, String name) {
        // position is looked up by the row's name, so onNextClick continues from that row.
        activity.position = indexOf(activity.listmap, name);
        activity.songName = name;
        activity.loadSong(id);
    }

    /** The song's download details arrived (a row's more action). */
    public static void loadSongs(MusicNeteaseActivity activity, HashMap<String, Object> songs) {
        activity.offerFiles(songs);
    }

    public static void onPlayClick(MusicNeteaseActivity activity, View view) {
        MediaPlayer player = activity.mediaPlayer;
        try {
            // Pauses when playing and starts only once a row is chosen, restarting the progress
            // loop with a single posted callback.
            if (player.isPlaying()) {
                player.pause();
                activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            } else if (activity.position >= 0) {
                player.start();
                activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                activity.handler.removeCallbacks(activity.progressRunnable);
                activity.handler.post(activity.progressRunnable);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Plays the row after the chosen one. */
    public static void onNextClick(MusicNeteaseActivity activity, View view) {
        ArrayList<HashMap<String, Object>> list = activity.listmap;
        if (list.isEmpty()) {
            return;
        }
        // Wraps around the list: with 5 rows, position 4 gives 0, and position -1 (nothing chosen)
        // also gives 0.
        int next = (activity.position + 1) % list.size();
        HashMap<String, Object> row = list.get(next);
        Object id = row.get(stringDecrypt("", 48));
        // Ids of the service's JSON arrive as numbers (Double under Gson).
        String songId = id instanceof Double ? String.valueOf(((Double) id).longValue()) : String.valueOf(id);
        setK(activity, songId, String.valueOf(row.get(stringDecrypt("", 48))));
    }

    public static void onBackClick(MusicNeteaseActivity activity, View view) {
        activity.onBackPressed();
    }

    private void showLyrics() {
        // Nothing opens before a row is chosen, and the lyrics are passed as an empty string here,
        // unlike in showSongPlayer.
        if (position >= 0) {
            showPlayer(songName, "");
        }
    }

    /** The lyrics and slider of the loaded song (its playLayout). */
    public static void showSongPlayer(MusicNeteaseActivity activity, HashMap<String, Object> song, View view) {
        // Lyrics come from the loaded song's map.
        activity.showPlayer(activity.songName, String.valueOf(song.get(stringDecrypt("", 48))));
    }

    public static void handleNeteaseDismiss(MusicNeteaseActivity activity, DialogInterface dialogInterface) {
        activity.onPlayerDismissed();
    }

    public static void onDialogItemClick(MusicNeteaseActivity activity, DialogInterface dialog, int which) {
        // List clicks carry the row index in which and mark a file through chooseFile; the
        // positive button downloads the marked choice under songName.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            activity.chooseFile(((AlertDialog) dialog).getListView(), which);
            return;
        }
        activity.downloadChoice(activity.songName);
    }

    /**
     * Same decoding as MusicKgActivity.stringDecrypt but with different constants, so the two
     * methods are not interchangeable.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x2b);
            byte temp = (byte) (b[0] ^ 0x17);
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
