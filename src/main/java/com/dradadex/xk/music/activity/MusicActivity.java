/*
 * initActivity builds two pagers: three tabs whose titles come from stringDecrypt, and a two-page
 * player of cover and lyrics. It also sets up the bottom sheet and the search field, then connects
 * to MusicNotificationHandler. Static helpers take the activity or the queue dialog as an
 * argument, so listener classes such as ForwardingCallback, BottomSheetClickListener and
 * ListButtonClickListener can reach private state. The seeking flag is shared between the slider
 * and updateProgress, and the main-thread handler carries progressRunnable. onDestroy removes that
 * runnable and disconnects before the views go away.
 */
package com.dradadex.xk.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dradadex.app.BottomSheetClickListener;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMusicBinding;
import com.dradadex.xk.databinding.DialogMusicListBinding;
import com.dradadex.xk.music.adapter.MusicAdapter;
import com.dradadex.xk.music.fragment.ImageFragment;
import com.dradadex.xk.music.fragment.LrcFragment;
import com.dradadex.xk.music.fragment.MusicListFragment;
import com.dradadex.xk.music.fragment.MusicTwoFragment;
import com.dradadex.xk.music.fragment.PlayListAllFragment;
import com.dradadex.xk.music.notification.AppListHolder;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The music player: song search, song lists and rank lists in the pager; the bottom sheet holds
 * the player (cover and lyrics, progress, controls). Playback runs in MediaService; this screen
 * talks to it through MusicNotificationHandler's controller, and MusicActivity$2 shows what the
 * controller reports.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {

    /** The rows of the list that is playing, in the order of the queue. */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();
    /** The items offered to media browsers; published on connection (MusicActivity$1). */
    public static ArrayList<MediaBrowserCompat.MediaItem> mediaItemList = new ArrayList<>();

    /**
     * Kept as fields because other steps reach them later: the search field calls
     * musicListFragment, and updateProgress feeds lrcFragment's lyrics view.
     */
    public MusicListFragment musicListFragment;
    public MusicTwoFragment musicTwoFragment;
    public PlayListAllFragment playListAllFragment;
    public ImageFragment imageFragment;
    public LrcFragment lrcFragment;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Fragment> playFragments = new ArrayList<>();
    /**
     * Filled in the same order as fragments, so configureTab's position indexes the matching
     * title.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Runs on the main looper, so anything posted through getHandler may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance is kept so onDestroy can remove exactly the callbacks posted with it.
     */
    private final Runnable progressRunnable = new com.bumptech.glide.ActionRunnable(12, this);
    private BottomSheetBehavior<View> sheetBehavior;
    /** True while the user drags the progress slider, so progress updates leave it alone. */
    private boolean seeking;

    public ActivityMusicBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        titles.add(stringDecrypt("", 57));
        titles.add(stringDecrypt("", 57));
        titles.add(stringDecrypt("", 57));
        musicListFragment = new MusicListFragment();
        musicTwoFragment = new MusicTwoFragment();
        playListAllFragment = new PlayListAllFragment();
        fragments.add(musicListFragment);
        fragments.add(musicTwoFragment);
        fragments.add(playListAllFragment);
        // The limit equals the tab count, so all three fragments stay alive and musicListFragment
        // can be searched from any tab.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tabs, binding.viewPager, new ForwardingCallback(9, this)).attach();

        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();
        playFragments.add(imageFragment);
        playFragments.add(lrcFragment);
        binding.playPager.setOffscreenPageLimit(playFragments.size());
        binding.playPager.setAdapter(new ViewPager2Adapter(this, playFragments));

        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // A tap on the sheet's collapsed layout opens the full player.
        binding.sheetLayout.setOnClickListener(v -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));

        binding.searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Returning false for other actions leaves them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // Trimmed first, so a query of only spaces is ignored like an empty one; the action is
            // still consumed.
            String keyword = String.valueOf(binding.searchEdit.getText()).trim();
            if (!TextUtils.isEmpty(keyword)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Switches to the first tab before searching, so the results are in view.
                binding.viewPager.setCurrentItem(0);
                musicListFragment.SearchSong(keyword);
            }
            return true;
        });

        // Connection comes last, after the fragments, pagers and sheet exist.
        MusicNotificationHandler.getInstance().connect(this, new MusicActivity$1(), new MusicActivity$2(this));
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player and only leaves the screen when the sheet is not
        // expanded. The null check covers a back press before initActivity has run.
        if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable first stops progress updates from reaching destroyed
        // views.
        handler.removeCallbacks(progressRunnable);
        MusicNotificationHandler.getInstance().disconnect();
        super.onDestroy();
    }

    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicActivity activity) {
        return activity.progressRunnable;
    }

    /**
     * Reads the seeking flag, which is true while the slider is being dragged.
     */
    public static boolean isPlaying(MusicActivity activity) {
        return activity.seeking;
    }

    public static void setPlaying(MusicActivity activity, boolean seeking) {
        activity.seeking = seeking;
    }

    /** Shows the playing position (ms): slider, time, ring of the small player and lyrics. */
    public static void updateProgress(MusicActivity activity, long progress) {
        ActivityMusicBinding binding = activity.binding;
        // The ring and the lyrics follow playback even while the user drags the slider; only the
        // slider and the time text wait.
        binding.progressCircular.setProgress((int) progress);
        if (activity.lrcFragment.lrcView != null) {
            activity.lrcFragment.lrcView.updateTime(progress);
        }
        if (activity.seeking) {
            return;
        }
        // The value is clamped into the slider's range. For example, with a range of 0 to 200000
        // ms, 205000 becomes 200000, so setValue never receives an out-of-range value.
        float value = Math.max(binding.seekbar.getValueFrom(), Math.min(progress, binding.seekbar.getValueTo()));
        binding.seekbar.setValue(value);
        // The time text shows the clamped value, so it never reads past the slider's end.
        binding.min.setText(AppUtils.formatDuration((int) value));
    }

    public static void configureTab(MusicActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.titles.get(position));
    }

    /** Cover and lyrics take turns in the player. */
    public static void switchPlayPage(MusicActivity activity) {
        int page = activity.binding.playPager.getCurrentItem();
        // Alternates between the two player pages: 0 goes to 1, and 1 goes back to 0.
        activity.binding.playPager.setCurrentItem(page == 0 ? 1 : 0);
    }

    /** The queue in a bottom sheet; a row starts that track, the current one is marked. */
    public static void showPlayList(MusicActivity activity, MediaMetadataCompat metadata) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The owner is stored so onSheetOptionClick can get back to this activity from the dialog
        // alone.
        dialog.setOwnerActivity(activity);
        DialogMusicListBinding sheet = DialogMusicListBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(sheet.getRoot());
        MusicAdapter adapter = new MusicAdapter(playList);
        AppListHolder holder = AppListHolder.getInstance();
        // A row is marked only when metadata is given and the holder's index falls inside the
        // list. For example, currentIndex 5 with 3 rows marks nothing.
        if (metadata != null && holder.currentIndex < playList.size()) {
            adapter.setSelection(holder.currentIndex);
        }
        adapter.setOnItemClickListener((view, item, position) -> {
            // The tapped position goes into the shared AppListHolder before play is sent. With no
            // controller, the choice is stored but nothing starts, and the sheet closes either
            // way.
            holder.playList = holder.items;
            holder.index = position;
            MediaControllerCompat controller = MusicNotificationHandler.getInstance().mediaController;
            if (controller != null) {
                controller.getTransportControls().play();
            }
            dialog.dismiss();
        });
        sheet.rv.setAdapter(adapter);
        sheet.button1.setOnClickListener(new BottomSheetClickListener(dialog, 7));
        sheet.button2.setOnClickListener(new BottomSheetClickListener(dialog, 8));
        dialog.show();
    }

    public static void onSheetItemClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Downloads the track that is playing. */
    public static void onSheetOptionClick(BottomSheetDialog dialog, View view) {
        // An owner that is not a MusicActivity skips the download, but the dialog still closes.
        Activity owner = dialog.getOwnerActivity();
        if (owner instanceof MusicActivity) {
            downloadCurrent((MusicActivity) owner);
        }
        dialog.dismiss();
    }

    /** Permission answer for a download from the sheet: granted starts it. */
    public static void onListChanged(MusicActivity activity, BottomSheetDialog dialog, ArrayList items, boolean allGranted) {
        // A refusal leaves the dialog open and starts nothing.
        if (allGranted) {
            downloadCurrent(activity);
            dialog.dismiss();
        }
    }

    private static void downloadCurrent(MusicActivity activity) {
        MediaControllerCompat controller = MusicNotificationHandler.getInstance().mediaController;
        // Nothing happens without a connected controller or loaded track metadata.
        if (controller == null || controller.getMetadata() == null) {
            return;
        }
        // The current track's media id is what the download dialog receives; an empty id is
        // skipped.
        String id = controller.getMetadata().getDescription().getMediaId();
        if (!TextUtils.isEmpty(id)) {
            AppUtils.showDownloadDialog(activity, id, activity.binding.getRoot());
        }
    }

    /**
     * Each pair of characters becomes one byte: the first character's position in the lookup table
     * is the high four bits and the second's is the low four. A trailing odd character is ignored.
     * The first byte is then XORed with a constant, and each later byte is XORed with the previous
     * decoded byte and a key derived from seed. Any exception is printed, and an empty string is
     * returned, never null.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x1b);
            byte temp = (byte) (b[0] ^ 0x4e);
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
