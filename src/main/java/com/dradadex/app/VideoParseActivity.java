/*
 * Ties a text field, a KWebView and a player together. Submit loads the chosen service's address,
 * followed by the address extracted from the field, into the web view. Each page's HTML then goes
 * to the first registered parser together with a LogSender built with this activity. The menu
 * picks the service from apis, two right-hand drawers change speed and scale, and tapping a site
 * opens it in VideoParseBrowserActivity. Lifecycle calls pause, resume and release the player.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dradadex.sdlypro.R;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.adapter.VideoParseAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoParsseBinding;
import com.dradadex.xk.databinding.PopupProportionBinding;
import com.dradadex.xk.databinding.PopupSpeedBinding;
import com.dradadex.xk.widget.KWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.exposure.LogSender;
import codec.TextCodec;
import videoparser.ParserRegistry;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the video of a page through a parsing service: the pasted address is opened behind the
 * chosen service, the page that comes back is searched for its video (videoparser), and the video
 * plays here, where it can be copied or downloaded. Drawers set the speed and the picture's
 * proportion; the list opens video sites in VideoParseBrowserActivity.
 * <p>
 * The program hides the parsing services, the video sites and this screen's messages; the lists
 * are empty and the texts blank here, as the hidden strings of the other screens are at run time.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {

    /**
     * Map key for a service's or site's name; it also serves as the menu title, the empty-field
     * error, the clip label and the copy toast.
     */
    private static final String NAME = "";
    /**
     * Map key for an address in apis and sites rows, and the extra name under which a site's
     * address goes to the browser screen.
     */
    private static final String URL = "";

    /**
     * Parsing services, one map per row with NAME and URL; row order matches the menu's choice
     * indices.
     */
    private final ArrayList<HashMap<String, Object>> apis = new ArrayList<>();
    /**
     * Video sites shown in the list; the adapter holds this same object.
     */
    private final ArrayList<HashMap<String, Object>> sites = new ArrayList<>();
    /**
     * Address prefix of the chosen service. While it is empty, submit loads only the extracted
     * address.
     */
    private String api = "";
    /**
     * Index of the last confirmed service, preselected when the menu dialog opens.
     */
    private int position = 0;
    private StandardVideoController controller;
    /**
     * Receives each page the service returns and passes its HTML on; it is destroyed together with
     * the screen.
     */
    private KWebView parserView;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // The mode numbers tell VideoParseClickListener which of the five controls was tapped:
        // navigation, speed, proportion, the button, and the field's end icon.
        binding.toolbar.setNavigationOnClickListener(new VideoParseClickListener(this, 0));
        binding.speed.setOnClickListener(new VideoParseClickListener(this, 1));
        binding.proportion.setOnClickListener(new VideoParseClickListener(this, 2));
        binding.fab.setOnClickListener(new VideoParseClickListener(this, 3));
        binding.textInputLayout.setEndIconOnClickListener(new VideoParseClickListener(this, 4));
        binding.textInputEditText.addTextChangedListener(new SearchTextWatcher(this, 2));
        // Playback runs on the ExoPlayer-backed factory, which is set before any video is started.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        parserView = new KWebView(this);
        // ResultClickListener expects the payload of this LogSender to be a VideoParseActivity,
        // which is why this activity is passed.
        parserView.setHtmlCallback(html -> ParserRegistry.parsers[0].activity.parse(html, new LogSender(5, this)));
        VideoParseAdapter adapter = new VideoParseAdapter(sites);
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(7, this));
        binding.rv.setAdapter(adapter);
        // The first service is the default; with an empty list, api stays empty.
        if (!apis.isEmpty()) {
            api = String.valueOf(apis.get(0).get(URL));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected checks; the item always shows in the action
        // bar.
        menu.add(0, 0, 0, NAME).setIcon(R.drawable.twotone_format_list_numbered_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // Names are built in the same order as apis, so a list index is also an apis index.
            String[] names = new String[apis.size()];
            for (int i = 0; i < apis.size(); i++) {
                names[i] = String.valueOf(apis.get(i).get(NAME));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(6, this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setSingleChoiceItems(names, position, null)
                    .create();
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the screen closes only when the player does not
        // handle it.
        if (!binding.videoview.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming with the screen keeps the video from playing while the screen is in
        // the background.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player and the web view, since nothing reuses them once the screen is gone.
        binding.videoview.release();
        parserView.destroy();
    }

    private void submit(View view) {
        // An empty field shows NAME as the error and stops before any network work.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(NAME);
            return;
        }
        // With a VPN connected the tap does nothing: no error and no loading dialog.
        if (!AppUtils.isVpnConnected()) {
            // The current video is released first, so it stops while the new page is parsed.
            binding.videoview.release();
            // The loading dialog is not closed anywhere in this method.
            AppUtils.showLoadingDialog(context);
            // The prefix and the extracted text are joined with nothing between them: prefix P and
            // extracted A load "PA".
            parserView.loadUrl(api + TextCodec.extractUrl(String.valueOf(binding.textInputEditText.getText())));
        }
    }

    private void paste(View view) {
        // Replaces the whole field with the clipboard text, which then passes through the text
        // watcher.
        binding.textInputEditText.setText(AppUtils.getClipboardText(context));
    }

    private void selectApi(DialogInterface dialog, int which) {
        // Read from the list view because which is not a row index when the call comes from the OK
        // button. -1 means no row is checked, and then nothing changes.
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checked != -1) {
            api = String.valueOf(apis.get(checked).get(URL));
            position = checked;
        }
    }

    private void showDrawer(DrawerPopupView popupView) {
        // The drawer slides in from the right edge.
        new XPopup.Builder(context).popupPosition(PopupPosition.Right).asCustom(popupView).show();
    }

    /** Copies the played video's address (mode 0 of ResultClickListener). */
    static void copyVideoUrl(VideoParseActivity activity, String url) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(NAME, url));
        // The address has already replaced whatever was on the clipboard when the toast confirms
        // it.
        Toast.makeText(activity.context, NAME, Toast.LENGTH_SHORT).show();
    }

    /** Downloads the played video into the app's folder and opens the downloads (mode 1). */
    static void downloadVideo(VideoParseActivity activity, String url) {
        // Creates an Aria download with the permission and occupied-path checks skipped and the
        // address kept as the extend field. The path is built from external storage, the app name,
        // a yyyyMMddHHmmss timestamp and ".mp4". Locale.ROOT keeps the digits plain, and two
        // downloads started in the same second get the same path.
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/"
                        + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + ".mp4")
                .create();
        // The downloads screen opens right after the task is created, whether or not the download
        // has started.
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }

    /**
     * These static entry points let the click listeners reach the private instance methods.
     */
    public static void goBack(VideoParseActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void openSpeedDrawer(VideoParseActivity activity, View view) {
        activity.showDrawer(new CustomDrawerPopupView(activity));
    }

    public static void openProportionDrawer(VideoParseActivity activity, View view) {
        activity.showDrawer(new CustomDrawerPopupView1(activity));
    }

    public static void submitUrl(VideoParseActivity activity, View view) {
        activity.submit(view);
    }

    public static void pasteClipboardUrl(VideoParseActivity activity, View view) {
        activity.paste(view);
    }

    public static void selectApiOption(VideoParseActivity activity, DialogInterface dialog, int which) {
        activity.selectApi(dialog, which);
    }

    /**
     * Only the tapped row's URL value is sent on, as a string extra named URL; a missing value is
     * sent as "null".
     */
    public static void openBrowser(VideoParseActivity activity, View view, HashMap data, int position) {
        activity.startActivity(new Intent(activity.context, VideoParseBrowserActivity.class).putExtra(URL, String.valueOf(data.get(URL))));
    }

    /** Marks the chosen option of a drawer and closes it. */
    private static void choose(DrawerPopupView popupView, View chosen, TextView... options) {
        // Views are compared by identity: the chosen one is drawn fully opaque and every other
        // option at half opacity. If chosen is not among them, all are dimmed.
        for (TextView option : options) {
            option.setAlpha(option == chosen ? 1f : 0.5f);
        }
        // The drawer closes after every choice.
        popupView.dismiss();
    }

    /** The speed drawer (popup_speed): slow, normal, 1.25, 1.5 and fast. */
    public static class CustomDrawerPopupView extends DrawerPopupView {
        /**
         * The screen whose player this drawer controls.
         */
        private final VideoParseActivity activity;

        public CustomDrawerPopupView(VideoParseActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_speed;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Binds the layout inflated from getImplLayoutId, which exists only after
            // super.onCreate.
            PopupSpeedBinding b = PopupSpeedBinding.bind(getPopupImplView());
            // Rows 1 to 5 pass modes 0 to 4. Every listener gets all five texts so it can redraw
            // the whole group.
            b.cardview1.setOnClickListener(new CustomDrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 0));
            b.cardview2.setOnClickListener(new CustomDrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 1));
            b.cardview3.setOnClickListener(new CustomDrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 2));
            b.cardview4.setOnClickListener(new CustomDrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 3));
            b.cardview5.setOnClickListener(new CustomDrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 4));
        }

        /**
         * The first text after speed is the chosen one, and the rest are the full group: for 1.25,
         * t3 is passed, then t1 to t5.
         */
        private void setSpeed(float speed, TextView chosen, TextView... options) {
            activity.binding.videoview.setSpeed(speed);
            choose(this, chosen, options);
        }

        public static void selectSlowSpeed(CustomDrawerPopupView popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            // 0.75 times normal speed, marking the first row.
            popupView.setSpeed(0.75f, t1, t1, t2, t3, t4, t5);
        }

        public static void selectNormalSpeed(CustomDrawerPopupView popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            popupView.setSpeed(1f, t2, t1, t2, t3, t4, t5);
        }

        public static void selectSpeed125(CustomDrawerPopupView popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            popupView.setSpeed(1.25f, t3, t1, t2, t3, t4, t5);
        }

        public static void selectSpeed150(CustomDrawerPopupView popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            popupView.setSpeed(1.5f, t4, t1, t2, t3, t4, t5);
        }

        public static void selectFastSpeed(CustomDrawerPopupView popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            // Double speed, marking the last row.
            popupView.setSpeed(2f, t5, t1, t2, t3, t4, t5);
        }
    }

    /** The proportion drawer (popup_proportion): default, 16:9, fill, original and crop. */
    public static class CustomDrawerPopupView1 extends DrawerPopupView {
        private final VideoParseActivity activity;

        public CustomDrawerPopupView1(VideoParseActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_proportion;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            PopupProportionBinding b = PopupProportionBinding.bind(getPopupImplView());
            // Uses the same row scheme as the speed drawer, but each listener sets a scale type.
            b.cardview1.setOnClickListener(new DrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 0));
            b.cardview2.setOnClickListener(new DrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 1));
            b.cardview3.setOnClickListener(new DrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 2));
            b.cardview4.setOnClickListener(new DrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 3));
            b.cardview5.setOnClickListener(new DrawerPopupClickListener(this, b.textview1, b.textview2, b.textview3, b.textview4, b.textview5, 4));
        }

        /**
         * Same chosen-then-group argument order as setSpeed.
         */
        private void setScale(int scaleType, TextView chosen, TextView... options) {
            activity.binding.videoview.setScreenScaleType(scaleType);
            choose(this, chosen, options);
        }

        public static void selectScaleDefault(CustomDrawerPopupView1 popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            // The player's default scaling, marking the first row.
            popupView.setScale(VideoView.SCREEN_SCALE_DEFAULT, t1, t1, t2, t3, t4, t5);
        }

        public static void selectScale16by9(CustomDrawerPopupView1 popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            popupView.setScale(VideoView.SCREEN_SCALE_16_9, t2, t1, t2, t3, t4, t5);
        }

        public static void selectScaleMatchParent(CustomDrawerPopupView1 popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            popupView.setScale(VideoView.SCREEN_SCALE_MATCH_PARENT, t3, t1, t2, t3, t4, t5);
        }

        public static void selectScaleOriginal(CustomDrawerPopupView1 popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            popupView.setScale(VideoView.SCREEN_SCALE_ORIGINAL, t4, t1, t2, t3, t4, t5);
        }

        public static void selectScaleCenterCrop(CustomDrawerPopupView1 popupView, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View view) {
            // Centre crop, marking the last row.
            popupView.setScale(VideoView.SCREEN_SCALE_CENTER_CROP, t5, t1, t2, t3, t4, t5);
        }
    }
}
