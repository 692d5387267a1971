/*
 * Lets the user paste text containing a video link, resolves that link off the main thread, and
 * plays the result in an embedded ExoPlayer-backed view, with a web view beside it reporting page
 * HTML to a callback. A search click extracts the URL, picks a parser whose registry key occurs in
 * it, and subscribes a single-value Observable whose result reaches WebActivityCallback on the
 * main thread. The static helpers let outside callback and listener classes read and write this
 * activity's private state: the chosen parser, the current video URL and the web view. The
 * lifecycle methods pause, resume and release the player, and drop any pending resolution.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import codec.TextCodec;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ActivityShortVideoWebBinding;
import com.dradadex.app.utils.KeyboardUtils;

import dialog.MessageDialog;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.Scheduler;

import videoparser.BackgroundLoadTask;
import videoparser.ParserFactory;
import videoparser.ParserRegistry;
import videoparser.VideoParser;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class ShortVideoWebActivity extends BaseActivity<ActivityShortVideoWebBinding> {
    /**
     * Holds at most the subscription of the latest search, because onSearchClick clears it before
     * each add.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Set by onSearchClick to the first matching registry entry, or left null when nothing
     * matches; handleUrlInput reads it.
     */
    private VideoParser mParser;
    private final ParserFactory parserFactory = new ParserFactory();

    private StandardVideoController controller;
    /**
     * Starts empty and changes only through setVideoUrl.
     */
    private String video_url = "";

    public ShortVideoWebActivity() {
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // 33 = night mode combined with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 28));
        binding.ctl.setSubtitle(stringDecrypt("", 28));

        // The same listener class is reused below with selector 1 for the search icon.
        binding.toolbar.setNavigationOnClickListener(new ShortVideoClickListener(this, 0));

        // The player factory must be set before the controller is attached and before anything
        // plays.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);

        binding.webView.setHtmlCallback(new WebActivityCallback(this));

        binding.textInputLayout.setEndIconOnClickListener(new ShortVideoClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // While the player is full screen, the press is consumed and the activity stays open.
        if (!binding.videoview.isFullScreen()) finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before the subscriptions are cleared.
        binding.videoview.release();
        // Disposing here means a resolution still in flight never calls WebActivityCallback after
        // the views are gone.
        compositeDisposable.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by xi.
    public static String stringDecrypt(String bufferString, int xi) {
        try {
            int n = bufferString.length() / 2;
            byte[] buffer = new byte[n];
            char[] chars = bufferString.toCharArray();
            for (int i = 0; i < n; i++) {
                byte bh = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                buffer[i] = bh;
            }
            byte key = (byte) (xi ^ 0x20);
            byte previous = (byte) (buffer[0] ^ 0x14);
            buffer[0] = previous;
            for (int n2 = 1; n2 < n; ++n2) {
                previous = (byte) (previous ^ buffer[n2] ^ key);
                buffer[n2] = previous;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean handleUrlInput(ShortVideoWebActivity shortVideoWebActivity, String url) {
        // Uses whatever parser onSearchClick last selected, passing a notification handler bound
        // to this activity as the result sink.
        return shortVideoWebActivity.mParser.parse(url, new com.dradadex.xk.music.notification.MusicNotificationHandler(9, shortVideoWebActivity));
    }

    public static void onNavigationClick(ShortVideoWebActivity content, View view) {
        content.onBackPressed();
    }

    public static void loadUrlIntoWebView(ShortVideoWebActivity shortVideoWebActivity, String url) {
        shortVideoWebActivity.binding.webView.loadUrl(url);
    }

    public static String getVideoUrl(ShortVideoWebActivity shortVideoWebActivity) {
        return shortVideoWebActivity.video_url;
    }

    /**
     * Single-shot source: it emits exactly one resolved URL and then completes.
     */
    public static void decryptAndEmit(String textInputEditText, io.reactivex.rxjava3.core.ObservableEmitter<String> emitter) {
        emitter.onNext(TextCodec.resolveUrl(textInputEditText));
        emitter.onComplete();
    }

    public static void setVideoUrl(ShortVideoWebActivity shortVideoWebActivity, String aString) {
        shortVideoWebActivity.video_url = aString;
    }

    public static void onSearchClick(ShortVideoWebActivity content, View view) {
        // Blank input shows a message instead of starting a lookup.
        if (TextUtils.isEmpty(content.binding.textInputEditText.getText())) {
            MessageDialog.create(content.context, stringDecrypt("", 28)).show();
        } else {
            KeyboardUtils.hideKeyboard(content);
            AppUtils.showLoadingDialog(content.context);
            String encryptedUrl = TextCodec.extractUrl(content.binding.textInputEditText.getText().toString());

            // Pick the first parser whose key appears in the URL, or none.
            content.mParser = null;
            BackgroundLoadTask[] entries = ParserRegistry.parsers;

            for (BackgroundLoadTask searchRoot : entries) {
                if (encryptedUrl.contains(searchRoot.index)) {
                    content.mParser = searchRoot.activity;
                    break;
                }
            }

            // Cancels any earlier lookup so a slow previous result cannot overwrite this one.
            content.compositeDisposable.clear();

            // Emit the resolved URL asynchronously and hand it to the web callback.
            androidx.constraintlayout.core.state.ShortVideoAddressSource source = new androidx.constraintlayout.core.state.ShortVideoAddressSource(encryptedUrl);
            Observable<String> created = Observable.create(source);
            Scheduler observeScheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
            if (observeScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = Observable.bufferSize();
            // Observable.bufferSize() is normally positive, so this guard only rejects a
            // misconfigured buffer size.
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(android.support.v4.media.SharedHelpers.prefixed(bufferSize,
                        "bufferSize > 0 required but it was "));
            }
            // Passing delayError false lets an error reach the observer ahead of any queued
            // values.
            Observable<String> observed = created.observeOn(
                    observeScheduler, false, bufferSize);
            Scheduler subscribeScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
            Objects.requireNonNull(subscribeScheduler, "scheduler is null");
            // The source's work runs on the io pool, while results are delivered on the main
            // thread set above.
            Observable<String> scheduled = observed.subscribeOn(
                    subscribeScheduler);
            io.reactivex.rxjava3.disposables.Disposable observer = scheduled.subscribe(new WebActivityCallback(content));
            content.compositeDisposable.add(observer);
        }
    }
}
