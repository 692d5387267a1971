/*
 * Forwards activity resume and pause events to one of two auto-trace singletons, chosen by the
 * kind given to the constructor: kind 0 drives AutoConfigSocket.instance, and any other kind
 * drives AutoTraceConfig.instance, but only when PathEncoder.enabled is set and
 * ExposureListener.instance.builtin is not. On resume, each path records the activity, decides
 * whether a tracking script or configuration must be fetched, and wraps the window callback in an
 * AudioClickListener. On pause, each path strips every AudioClickListener layer from the stored
 * activity's window and clears the stored activity. Each path then notifies its dispatcher, so
 * pause depends on resume having stored the activity first.
 */
package app.exposure;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.bumptech.glide.DispatchRunnable;
import com.oblabex.pianoview.utils.PianoEventHandler;
import com.dradadex.xk.music.notification.TaggedHolder;
import com.dradadex.xk.music.notification.MusicNotificationHandler;
import com.dradadex.xk.music.notification.NotificationHolder;

public final class ActivityLifecycleListener implements ActivityCallbackSource {

    /**
     * Selects the branch taken in both callbacks: 0 picks the AutoConfigSocket path, and every
     * other value picks the AutoTraceConfig path.
     */
    public final int kind;

    public ActivityLifecycleListener(int kind) {
        this.kind = kind;
    }

    private void release() {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        switch (kind) {
            case 0: {
                AutoConfigSocket bdStatAutotracer = AutoConfigSocket.instance;

                // With an empty app key, resume does nothing, so none of the state below is
                // touched.
                if (TextUtils.isEmpty(bdStatAutotracer.appKey)) {
                    return;
                }

                // Stores the application context rather than the activity, so the singleton does
                // not hold the activity through this field.
                bdStatAutotracer.context = activity.getApplicationContext();

                // 处理scheme启动
                Intent intent = activity.getIntent();
                // This labelled block lets a failing query-parameter lookup leave scheme handling
                // only, while the rest of resume still runs.
                schemeLaunch:
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String scheme = uri.getScheme();

                        if (!TextUtils.isEmpty(scheme)) {
                            String token;
                            String time;
                            try {
                                // On Android, getQueryParameter throws on opaque URIs, which is
                                // why both lookups are guarded.
                                token = uri.getQueryParameter("token");
                                time = uri.getQueryParameter("time");
                            } catch (Exception exception) {
                                break schemeLaunch;
                            }
                            // The scheme must be the prefix followed by the lower-cased app key.
                            // For example, with appKey "AbC" the scheme "mtjabc" gives "abc" and
                            // matches, while "mtjAbC" gives "AbC" and does not.
                            if (scheme.startsWith("mtj") && scheme.length() > 3) {
                                String appKey = scheme.substring(3);
                                if (!TextUtils.isEmpty(appKey)
                                        && appKey.equals(bdStatAutotracer.appKey.toLowerCase())) {
                                    if (!TextUtils.isEmpty(token)) {
                                        bdStatAutotracer.token = token;

                                        SharedPreferences sp = activity.getSharedPreferences(
                                                "__Baidu_Stat_SDK_SendRem", 0);
                                        // The last handled time is stored, so a link with the same
                                        // time is handled once; a missing time also skips the
                                        // request below.
                                        String id = sp.getString("scheme_time", "");
                                        if (!TextUtils.isEmpty(time) && !time.equals(id)) {
                                            sp.edit().putString("scheme_time", time).commit();

                                            Handler h = bdStatAutotracer.handler;

                                            // Only when no session exists does it send request 0,
                                            // and it posts message 1 to the handler only if the
                                            // network is available.
                                            if (!bdStatAutotracer.hasSession()) {
                                                bdStatAutotracer.sendRequest(0, "");
                                                if (ConfigUtil.isNetworkAvailable(bdStatAutotracer.context)) {
                                                    h.sendMessage(h.obtainMessage(1));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A still-recorded activity means no pause came in between, so its pending work is
                // finished before the new activity replaces it.
                if (bdStatAutotracer.currentActivity != null) {
                    bdStatAutotracer.finishPending();
                }
                bdStatAutotracer.currentActivity = activity;
                DebugFlags.getSettings();
                if (DebugFlags.debug) {
                    Intent is = activity.getIntent();
                    if (is != null) {
                        boolean push = is.getBooleanExtra("Baidu_mtj_push_call", false);
                        String msg = is.getStringExtra("Baidu_mtj_push_msg");
                        // Both branches build the same type-9 holder from the launch intent. When
                        // no push is pending, it is posted to TrackerHolder's handler and stored
                        // as the pending holder; otherwise it becomes the session's active holder
                        // directly.
                        if (!bdStatAutotracer.pendingPush) {
                            TaggedHolder pm = new TaggedHolder(9);
                            if (push) {
                                // The key and message are set only for push launches; a missing
                                // message becomes an empty string before truncation, and a
                                // 2000-character message keeps its first 1024.
                                pm.payload = PathEncoder.getActivityKey(activity);
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "";
                                }
                                // 描述限制1024字符
                                if (msg.length() > 1024) {
                                    msg = msg.substring(0, 1024);
                                }
                                pm.instance = msg;
                            }
                            String target = PathEncoder.getActivityTarget(activity);
                            if (!TextUtils.isEmpty(target)) {
                                pm.handler = target;
                            }
                            TrackerHolder st = TrackerHolder.getInstance();
                            st.attachContext(bdStatAutotracer.context);
                            st.handler.post(new PostedTask(0, st, pm, false));
                        } else {
                            TaggedHolder ps = new TaggedHolder(9);
                            if (push) {
                                ps.payload = PathEncoder.getActivityKey(activity);
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "";
                                }
                                // 描述限制1024字符
                                if (msg.length() > 1024) {
                                    msg = msg.substring(0, 1024);
                                }
                                ps.instance = msg;
                            }
                            String target = PathEncoder.getActivityTarget(activity);
                            if (!TextUtils.isEmpty(target)) {
                                ps.handler = target;
                            }
                            TrackerHolder.getInstance().session.activeHolder = ps;
                        }
                        // Cleared whenever an intent is present, so later resumes post their
                        // holder through the handler.
                        bdStatAutotracer.pendingPush = false;
                    }
                }

                // The device ID is requested at most once per instance, because initialized is set
                // even when an ID already exists.
                if (!bdStatAutotracer.initialized) {
                    if (TextUtils.isEmpty(bdStatAutotracer.deviceId)) {
                        bdStatAutotracer.requestDeviceId();
                    }
                    bdStatAutotracer.initialized = true;
                }

                if (!bdStatAutotracer.configFetched) {
                    // A zero time means it has not been read from preferences yet; a stored 0
                    // stays 0 and is re-read on the next resume.
                    if (bdStatAutotracer.configFetchTime == 0) {
                        SharedPreferences preferences = bdStatAutotracer.context
                                .getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0);
                        bdStatAutotracer.configFetchTime = preferences
                                .getLong("autotrace_config_fetch_time", 0L);
                    }
                    long currentTime = System.currentTimeMillis();
                    long retryTime = currentTime - bdStatAutotracer.configFetchTime;

                    // The threshold 24*60*60*1000 equals 86,400,000 ms; a fetch time of 0 always
                    // exceeds it, so message 23 is sent on the first resume.
                    if (retryTime > 24 * 60 * 60 * 1000L) {
                        // 超过一天
                        Message msg = bdStatAutotracer.messageHandler
                                .obtainMessage(23);
                        bdStatAutotracer.messageHandler.sendMessage(msg);
                    }
                }

                if (!bdStatAutotracer.trackDisabled) {
                    // The script file is read only once, because scriptLoaded records the attempt
                    // whatever the result.
                    if (!bdStatAutotracer.scriptLoaded) {
                        bdStatAutotracer.trackScript = LogStorage.readFile(bdStatAutotracer.context,
                                "mtj_autoTracker.js");
                        bdStatAutotracer.scriptLoaded = true;
                    }

                    // Time and interval are loaded together while the time is zero; a stored
                    // interval of 0 means any elapsed time triggers a refetch.
                    if (bdStatAutotracer.trackFetchTime == 0) {
                        bdStatAutotracer.trackFetchTime = bdStatAutotracer.context.
                                getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).
                                getLong("autotrace_track_js_fetch_time", 0L);
                        bdStatAutotracer.trackFetchInterval = bdStatAutotracer.context.
                                getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).
                                getLong("autotrace_track_js_fetch_interval",
                                        0L);
                    }

                    long jsFetchInterval = bdStatAutotracer.trackFetchInterval;

                    // Because && binds tighter than ||, message 22 is sent when the loaded script
                    // is empty or the interval has passed. For example, fetch time 1,000 with
                    // interval 3,600,000 refetches once the clock passes 3,601,000.
                    if (bdStatAutotracer.scriptLoaded && TextUtils.isEmpty(bdStatAutotracer.trackScript)
                            || System.currentTimeMillis() - bdStatAutotracer.trackFetchTime > jsFetchInterval) {
                        Message msg = bdStatAutotracer.messageHandler
                                .obtainMessage(22);
                        bdStatAutotracer.messageHandler.sendMessage(msg);
                    }
                }

                AutoConfigSocket.setActivityState(activity, true);
                NotificationHolder cachedHolder = bdStatAutotracer.cachedHolder;
                // A fresh type-11 holder links the cached holder, this activity and a main-looper
                // handler; it replaces any earlier holder, and pause reads it later to unwrap this
                // window.
                TaggedHolder c = new TaggedHolder(11);
                c.handler = new PianoEventHandler(c, Looper.getMainLooper(), 3);
                c.payload = cachedHolder;
                bdStatAutotracer.holder = c;
                c.instance = activity;
                Window window = activity.getWindow();
                if (window != null) {
                    Window.Callback callback = window.getCallback();
                    // The existing callback is wrapped rather than replaced, so window events
                    // still reach it; a window with no callback is left alone.
                    if (callback != null) {
                        MusicNotificationHandler method = new MusicNotificationHandler(23, c);
                        window.setCallback(new AudioClickListener(callback, method));
                    }
                }

                // Tracking starts only when a session exists and tracking is enabled; otherwise
                // pending work is finished instead.
                if (bdStatAutotracer.hasSession()
                        && bdStatAutotracer.trackingEnabled) {
                    bdStatAutotracer.startTracking();
                } else {
                    bdStatAutotracer.finishPending();
                }

                bdStatAutotracer.dispatcher.onActivityState(activity, true,
                        bdStatAutotracer.lifecycleFlag);
                return;
            }
        }

        // Only non-zero kinds reach this point.
        if (!PathEncoder.enabled || ExposureListener.instance.builtin) {
            return;
        }

        AutoTraceConfig autotraceConfig = AutoTraceConfig.instance;

        if (TextUtils.isEmpty(autotraceConfig.appKey)) {
            return;
        }

        // Both values are reset on every resume that has an app key.
        RetryState.retryCount = 0;
        AutoTraceConfig.scriptLoaded = true;

        autotraceConfig.context = activity.getApplicationContext();

        autotraceConfig.activity = activity;

        if (!autotraceConfig.disabled) {
            // As in the kind-0 path, the file is read once; here the download runs on a new thread
            // and only when the network is available.
            if (!autotraceConfig.scriptRequested) {
                autotraceConfig.script = LogStorage.readFile(
                        autotraceConfig.context, "mtj_autoTracker.js");
                autotraceConfig.scriptRequested = true;
            }

            if (autotraceConfig.fetchTime == 0) {
                autotraceConfig.fetchTime = autotraceConfig.context
                        .getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                        .getLong("autotrace_track_js_fetch_time", 0L);
                autotraceConfig.fetchInterval = autotraceConfig.context
                        .getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0)
                        .getLong("autotrace_track_js_fetch_interval", 0L);
            }

            long jsFetchInterval = autotraceConfig.fetchInterval;

            if (autotraceConfig.scriptRequested && TextUtils.isEmpty(autotraceConfig.script)
                    || System.currentTimeMillis() - autotraceConfig.fetchTime > jsFetchInterval) {
                if (ConfigUtil.isNetworkAvailable(autotraceConfig.context)) {
                    new Thread(new DispatchRunnable(21, autotraceConfig), "downloadThread").start();
                }
            }
        }

        Window window = activity.getWindow();
        if (window != null) {
            Window.Callback callback = window.getCallback();
            if (callback != null) {
                // Same wrapping as the kind-0 path, but the handler gets id 24 and the config
                // object.
                MusicNotificationHandler method = new MusicNotificationHandler(24, autotraceConfig);
                window.setCallback(new AudioClickListener(callback, method));
            }
        }

        // Passes false and null where the kind-0 path passes true and its lifecycle flag.
        autotraceConfig.dispatcher.onActivityState(activity, false, null);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (kind) {
            case 0: {
                AutoConfigSocket bdStatAutotracer = AutoConfigSocket.instance;

                if (TextUtils.isEmpty(bdStatAutotracer.appKey)) {
                    return;
                }

                // Cleared first, so the next resume does not see a stale activity and call
                // finishPending for it.
                bdStatAutotracer.currentActivity = null;
                AutoConfigSocket.setActivityState(activity, false);

                TaggedHolder hm = bdStatAutotracer.holder;
                if (hm != null) {
                    Activity a = (Activity) hm.instance;
                    if (a != null) {
                        Window window = a.getWindow();
                        if (window != null) {
                            Window.Callback back = window.getCallback();
                            // Walks down through every nested AudioClickListener, so the window
                            // gets back the innermost non-wrapper callback even if several resumes
                            // wrapped it.
                            while (back != null && back instanceof AudioClickListener) {
                                back = ((AudioClickListener) back).delegate;
                            }
                            window.setCallback(back);
                        }
                    }

                    // The holder drops its activity reference and is detached; the next resume
                    // builds a new one.
                    hm.instance = null;
                    bdStatAutotracer.holder = null;
                }

                bdStatAutotracer.dispatcher.onActivityChanged(activity, true);
                return;
            }
        }

        if (!PathEncoder.enabled || ExposureListener.instance.builtin) {
            return;
        }

        AutoTraceConfig autotraceConfig = AutoTraceConfig.instance;

        if (TextUtils.isEmpty(autotraceConfig.appKey)) {
            return;
        }

        // Uses the activity stored at resume, which may differ from the one passed in, and unwraps
        // its window the same way.
        Activity a = autotraceConfig.activity;
        if (a != null) {
            Window window = a.getWindow();
            if (window != null) {
                Window.Callback back = window.getCallback();
                while (back != null && back instanceof AudioClickListener) {
                    back = ((AudioClickListener) back).delegate;
                }
                window.setCallback(back);
            }
        }

        autotraceConfig.activity = null;

        // The dispatcher is notified even when no stored activity existed to unwrap.
        autotraceConfig.dispatcher.onActivityChanged(activity, false);
    }

    @Override
    public final void onActivityStopped() {
    }
}
