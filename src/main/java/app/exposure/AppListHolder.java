/*
 * Runs one of three jobs, chosen by the kind given at construction, against state shared on a
 * TrackerHolder. Kind 0 starts an update through AppHelper unless a service with a matching class
 * name is already running, then clears the holder's updating flag. Kind 1 does one-time setup,
 * copying ConfigUtil values into the "__Baidu_Stat_SDK_SendRem" preferences that SendRunnable
 * later reads. Any other kind either stops device tracking or flushes a session that has gone
 * idle. Each job catches its own exceptions instead of passing them to the caller of run.
 */
package app.exposure;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.NativeCrashHandler;
import com.dradadex.app.AppHelper;

import java.util.List;

import types.UpdateType;

/**
 * All three fields are final and set only in the constructor, so the job and its targets are fixed
 * once the instance is created.
 */
public final class AppListHolder implements Runnable {
    public final int kind;
    public final TrackerHolder owner;
    public final Context context;

    public AppListHolder(TrackerHolder trackerHolder, Context context, int i) {
        this.kind = i;
        this.owner = trackerHolder;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The labeled block lets the service scan leave early with break check, skipping
                // the update start but still reaching the reset of owner.updating below.
                check: {
                    try {
                        ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
                        if (activityManager != null) {
                            try {
                                // Integer.MAX_VALUE asks for every running service. A failure
                                // while listing is logged and treated as not running, so the
                                // update still starts.
                                List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
                                for (int i = 0; runningServices != null && i < runningServices.size(); i++) {
                                    // Nothing to start when the bottom service is already running
                                    if ("com.baidu.bottom.service.BottomService".equals(runningServices.get(i).service.getClassName())) {
                                        break check;
                                    }
                                }
                            } catch (Exception e) {
                                StatStorage.logException(e);
                            }
                        }
                        // Scans the types from typesFor(4) for the first one whose level is 2. The
                        // switch maps 1 to 4 onto themselves, so the match is a type equal to 2,
                        // and updateType starts at 2 for the case where none matches.
                        int[] typesFor = UpdateType.typesFor(4);
                        int updateType = 2;
                        for (int i = 0; i < typesFor.length; i++) {
                            int level;
                            switch (typesFor[i]) {
                                case 1:
                                    level = 1;
                                    break;
                                case 2:
                                    level = 2;
                                    break;
                                case 3:
                                    level = 3;
                                    break;
                                case 4:
                                    level = 4;
                                    break;
                                default:
                                    throw null;
                            }
                            if (level == 2) {
                                updateType = typesFor[i];
                                break;
                            }
                        }
                        AppHelper.startUpdate(updateType, this.context);
                    } catch (Throwable th) {
                    }
                }
                // The flag is cleared on every path out of the block: after the update was
                // started, after it was skipped because the service runs, or after a Throwable was
                // dropped.
                this.owner.updating = false;
                return;
            case 1:
                // Setup runs once per TrackerHolder. The guard is checked here, and setupDone is
                // set at the end even if reading the configuration failed part way.
                if (!this.owner.setupDone) {
                    Context context2 = this.context;
                    try {
                        try {
                            int strategy = 0;
                            try {
                                try {
                                    // Only the exact value "true" enables crash logging.
                                    // DeviceMemory.initialized limits handler installation to one
                                    // time, and it also needs a non-null application context.
                                    String value = ConfigUtil.getValue(context2, "BaiduMobAd_EXCEPTION_LOG");
                                    if (!TextUtils.isEmpty(value) && "true".equals(value)) {
                                        DeviceMemory deviceMemory = DeviceMemory.instance;
                                        Context applicationContext = context2.getApplicationContext();
                                        deviceMemory.context = applicationContext;
                                        if (applicationContext != null && !deviceMemory.initialized) {
                                            deviceMemory.initialized = true;
                                            CrashHandler crashHandler = CrashHandler.instance;
                                            crashHandler.context = applicationContext;
                                            // The previous default handler is captured only when
                                            // none is stored yet, so a repeated call does not
                                            // record the crash handler as its own predecessor.
                                            if (crashHandler.defaultHandler == null) {
                                                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                                                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                                            }
                                            NativeCrashHandler.ﻝبـق(deviceMemory.context);
                                        }
                                    }
                                } catch (Exception e3) {
                                }
                                // Set before reading, so a failure while reading the send strategy
                                // leaves the default of 1.
                                strategy = 1;
                                // Maps the strategy text to sendLogtype: "APP_START" gives 0
                                // (strategy 1), "ONCE_A_DAY" gives 1 plus timeinterval 24
                                // (strategy 2), and "SET_TIME_INTERVAL" gives 2 (strategy 3).
                                // Empty or other text keeps strategy 1 and writes nothing.
                                String value = ConfigUtil.getValue(context2, "BaiduMobAd_SEND_STRATEGY");
                                if (!TextUtils.isEmpty(value)) {
                                    if (value.equals("APP_START")) {
                                        context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putInt("sendLogtype", 0).commit();
                                        strategy = 1;
                                    } else if (value.equals("ONCE_A_DAY")) {
                                        strategy = 2;
                                        context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putInt("sendLogtype", 1).commit();
                                        context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putInt("timeinterval", 24).commit();
                                    } else if (value.equals("SET_TIME_INTERVAL")) {
                                        strategy = 3;
                                        context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putInt("sendLogtype", 2).commit();
                                    } else {
                                        strategy = 1;
                                    }
                                } else {
                                    strategy = 1;
                                }
                            } catch (Exception e4) {
                            }
                            // A non-numeric value makes parseInt throw, which skips only the
                            // interval; the Wi-Fi option below is still read.
                            String value2 = ConfigUtil.getValue(context2, "BaiduMobAd_TIME_INTERVAL");
                            if (!TextUtils.isEmpty(value2)) {
                                int interval = Integer.parseInt(value2);
                                // For example, "6" is stored as timeinterval 6 when
                                // levelOf(strategy) is 2, while "0" or "30" fall outside 1 to 24
                                // and are ignored.
                                if (UpdateType.levelOf(strategy) == 2 && interval > 0 && interval <= 24) {
                                    context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putInt("timeinterval", interval).commit();
                                }
                            }
                        } catch (Exception e5) {
                        }
                        // Only the exact strings "true" and "false" change onlywifi; any other
                        // non-empty value leaves an earlier stored setting in place.
                        String value = ConfigUtil.getValue(context2, "BaiduMobAd_ONLY_WIFI");
                        if (!TextUtils.isEmpty(value)) {
                            if ("true".equals(value)) {
                                context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putBoolean("onlywifi", true).commit();
                            } else if ("false".equals(value)) {
                                context2.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).edit().putBoolean("onlywifi", false).commit();
                            }
                        }
                    } catch (Exception e6) {
                    }
                    this.owner.setupDone = true;
                }
                return;
            default:
                Context context3 = this.context;
                try {
                    // When SdkConfig reports enabled, device tracking is stopped and its lifecycle
                    // callbacks are removed. Otherwise the job checks whether the current session
                    // has gone idle.
                    if (SdkConfig.getConfig().enabled) {
                        DeviceInfo deviceInfo = DeviceInfo.instance;
                        deviceInfo.stop();
                        try {
                            ((Application) context3.getApplicationContext()).unregisterActivityLifecycleCallbacks(deviceInfo.lifecycleCallbacks);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        SessionTracker sessionTracker = this.owner.exposureTracker;
                        long currentTimeMillis = System.currentTimeMillis();
                        long j = sessionTracker.lastTime;
                        // With lastTime 0 or less, no elapsed time is computed and nothing is
                        // sent.
                        if (j > 0) {
                            long j2 = currentTimeMillis - j;
                            // A non-positive timeout is replaced by 30000 ms and stored back on
                            // the tracker. With lastTime 40000 ms ago the elapsed time exceeds
                            // 30000 and send is called; with 20000 ms ago it is not.
                            if (sessionTracker.timeoutMillis <= 0) {
                                sessionTracker.timeoutMillis = 30000;
                            }
                            if (j2 > sessionTracker.timeoutMillis) {
                                sessionTracker.send(context3, -1L, false, 0);
                            }
                        }
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                return;
        }
    }
}
