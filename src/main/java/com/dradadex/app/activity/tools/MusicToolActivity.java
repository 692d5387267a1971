/*
 * Subclasses supply kind, dialogCode and labelFormatter and set progressRunnable. This base class
 * owns the player and a main-thread handler, and onDestroy tears both down. showPlayer stores the
 * sheet, the lyrics view and the slider in fields, which the ticker and listener classes reach
 * through the static getters, and onPlayerDismissed clears them again. offerFiles fills two
 * parallel lists and opens a single-choice dialog. Row taps set fileChoice through chooseFile, and
 * the positive button leads to downloadChoice. listmap and position hold the found songs and the
 * chosen row.
 */
package com.dradadex.app.activity.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.dradadex.app.DialogClickListener;
import com.dradadex.app.DownActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.DialogMusicLrcBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.wcy.lrcview.LrcView;

/**
 * What the three song-search tools (MusicKgActivity, MusicNeteaseActivity, MusicQqActivity) share:
 * one MediaPlayer with a once-a-second progress ticker, the player sheet (lyrics and a slider), the
 * list of found songs with the chosen row, and the choice of a song's files for download.
 */
public abstract class MusicToolActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    /**
     * One player serves the whole screen. It is released only in onDestroy, after which it must
     * not be called.
     */
    protected final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper, so the progress ticker runs on the UI thread and may touch views.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected Runnable progressRunnable;
    /** False while the user drags the player's slider, so the ticker leaves it alone. */
    protected boolean tracking = true;
    protected BottomSheetDialog dialog;
    protected LrcView lrcView;
    protected Slider seekBar;
    protected ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * -1 means no row is chosen.
     */
    protected int position = -1;
    /** The files of the song offered for download, as labels and their addresses. */
    protected final ArrayList<String> fileNames = new ArrayList<>();
    protected final ArrayList<String> fileUrls = new ArrayList<>();
    /**
     * Index into both lists. It starts at 0 to match the dialog's first checked row.
     */
    protected int fileChoice;

    /** The id of this tool for MusicSeekBarListener, MusicDismissListener and the list listener. */
    protected abstract int kind();

    /** The DialogClickListener code that reaches this tool's onDialogItemClick. */
    protected abstract int dialogCode();

    /** The label formatter of the player slider (its kind names this tool). */
    protected abstract LabelFormatter labelFormatter();

    @Override
    protected void onDestroy() {
        // Pending ticks are removed first so that none of them reaches the player after it is
        // released. Then the sheet is closed and the player is released before the super call.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    /** The player sheet: the song's lyrics and a slider over its length. */
    protected void showPlayer(String title, String lrc) {
        // Only one sheet is kept. An earlier one is closed before its fields are replaced.
        if (dialog != null) {
            dialog.dismiss();
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        DialogMusicLrcBinding sheetBinding = DialogMusicLrcBinding.inflate(getLayoutInflater());
        sheet.setContentView(sheetBinding.getRoot());
        sheetBinding.title.setText(title);
        sheetBinding.lrcview.loadLrc(lrc, null);
        // MediaPlayer reports -1 when the length is unknown. Taking at least 1 keeps valueTo above
        // valueFrom, which Slider requires. A length of -1 gives a slider from 0 to 1.
        int duration = Math.max(mediaPlayer.getDuration(), 1);
        sheetBinding.seekbar.setValueFrom(0);
        sheetBinding.seekbar.setValueTo(duration);
        // The value is clamped into the slider's range, because Slider rejects a value outside it.
        // A position of 250000 with a length of 240000 is set as 240000.
        sheetBinding.seekbar.setValue(Math.min(Math.max(mediaPlayer.getCurrentPosition(), 0), duration));
        sheetBinding.seekbar.setLabelFormatter(labelFormatter());
        sheetBinding.seekbar.addOnSliderTouchListener(new MusicSeekBarListener(kind(), this));
        sheetBinding.button1.setOnClickListener(v -> sheet.dismiss());
        sheet.setOnDismissListener(new MusicDismissListener(kind(), this));
        // The fields are stored before show, so a tick can already find the slider and the lyrics.
        dialog = sheet;
        lrcView = sheetBinding.lrcview;
        seekBar = sheetBinding.seekbar;
        sheet.show();
    }

    /** The sheet is gone: the ticker stops feeding it. */
    protected void onPlayerDismissed() {
        dialog = null;
        lrcView = null;
        seekBar = null;
        // Reset in case the sheet closed while the slider was being dragged, which would otherwise
        // leave the ticker stopped.
        tracking = true;
    }

    /**
     * Offers the files of a song (the entries of map whose value is a web address) for download;
     * a row picks one, the positive button downloads it.
     */
    protected void offerFiles(HashMap<String, Object> map) {
        fileNames.clear();
        fileUrls.clear();
        fileChoice = 0;
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String value = String.valueOf(entry.getValue());
                if (value.startsWith("http://") || value.startsWith("https://")) {
                    fileNames.add(entry.getKey());
                    fileUrls.add(value);
                }
            }
        }
        // With no addresses, no dialog opens and fileChoice stays 0 over the empty lists, which
        // downloadChoice rejects.
        if (fileUrls.isEmpty()) {
            return;
        }
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(this)
                .setSingleChoiceItems(fileNames.toArray(new String[0]), 0, null)
                .setPositiveButton(android.R.string.ok, positiveListener())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.show();
        ListView listView = alertDialog.getListView();
        if (listView != null) {
            // This listener replaces the dialog's own row handling. It routes taps through the
            // tool's kind to chooseFile, which checks the row by itself.
            listView.setOnItemClickListener(new MusicListItemClickListener(this, kind()));
        }
    }

    /** The download button of the files dialog. */
    protected DialogInterface.OnClickListener positiveListener() {
        return new DialogClickListener(dialogCode(), this);
    }

    protected void chooseFile(ListView listView, int which) {
        fileChoice = which;
        listView.setItemChecked(which, true);
    }

    /** Downloads the chosen file of the offered song, named after the song. */
    protected void downloadChoice(String name) {
        // Guards against an index left over from an earlier, longer file list.
        if (fileChoice < 0 || fileChoice >= fileUrls.size()) {
            return;
        }
        String url = fileUrls.get(fileChoice);
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        // An empty name falls back to the current time in milliseconds. Slashes are removed so
        // that the name stays one path segment.
        String fileName = (TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name.replace("/", "")) + extension;
        // The file is saved under external storage, in a folder named after the app.
        Aria.download(this).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + "/" + getString(com.dradadex.sdlypro.R.string.app_name) + "/" + fileName)
                .create();
        View root = binding.getRoot();
        Snackbar snackbar = Snackbar.make(root, fileName, Snackbar.LENGTH_SHORT);
        // The snackbar's action opens DownActivity.
        snackbar.setAction(android.R.string.ok, v -> startActivity(new Intent(this, DownActivity.class)));
        snackbar.show();
    }

    protected String formatTime(float value) {
        return AppUtils.formatDuration((long) value);
    }

    /** The row of list holding value, or -1. */
    protected static int indexOf(ArrayList<HashMap<String, Object>> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).containsValue(value)) {
                return i;
            }
        }
        return -1;
    }

    // Accessors that the listener and ticker classes call through each tool's class name.
    public static MediaPlayer getMediaPlayer(MusicToolActivity<?> activity) {
        return activity.mediaPlayer;
    }

    public static MediaPlayer getPlayer(MusicToolActivity<?> activity) {
        return activity.mediaPlayer;
    }

    public static Handler getHandler(MusicToolActivity<?> activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicToolActivity<?> activity) {
        return activity.progressRunnable;
    }

    public static Runnable getRunnable(MusicToolActivity<?> activity) {
        return activity.progressRunnable;
    }

    public static BottomSheetDialog getDialog(MusicToolActivity<?> activity) {
        return activity.dialog;
    }

    public static BottomSheetDialog getDialogRef(MusicToolActivity<?> activity) {
        return activity.dialog;
    }

    public static LrcView getLrcView(MusicToolActivity<?> activity) {
        return activity.lrcView;
    }

    public static Slider getSeekBar(MusicToolActivity<?> activity) {
        return activity.seekBar;
    }

    /**
     * True while the slider is not being dragged.
     */
    public static boolean canUpdateSeekBar(MusicToolActivity<?> activity) {
        return activity.tracking;
    }

    public static void setTracking(MusicToolActivity<?> activity, boolean tracking) {
        activity.tracking = tracking;
    }

    public static String formatValue(MusicToolActivity<?> activity, float value) {
        return activity.formatTime(value);
    }

    public static void onItemClick(MusicToolActivity<?> activity, AdapterView listView, View view, int position, long id) {
        activity.chooseFile((ListView) listView, position);
    }
}
