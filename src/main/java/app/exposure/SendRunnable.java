/*
 * Runs one of two jobs for a SendScheduler, chosen by the kind given at construction. Kind 0
 * reloads the send settings that AppListHolder's setup stored in the "__Baidu_Stat_SDK_SendRem"
 * preferences, restarts the scheduler's timer when the send type calls for it, and then queues
 * further work on the scheduler's handler. Any other kind walks the pending data files, posts each
 * one and deletes those that were sent. The onlyWifi value loaded by kind 0 is the one the upload
 * job consults.
 */
package app.exposure;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONObject;

import types.UpdateType;

public final class SendRunnable implements Runnable {
    public final int kind;
    public final SendScheduler owner;
    public final Context context;

    public SendRunnable(SendScheduler sendScheduler, Context context, int i) {
        this.kind = i;
        this.owner = sendScheduler;
        this.context = context;
    }

    /**
     * Returns false when the connectivity service or the active network is missing, so with
     * onlyWifi set, an unknown network state blocks uploads.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SendScheduler sendScheduler = this.owner;
                // The old timer is cancelled first, so a reload does not leave the previous timer
                // running alongside a new one.
                Timer timer = sendScheduler.timer;
                if (timer != null) {
                    timer.cancel();
                    sendScheduler.timer = null;
                }
                int[] typesFor = UpdateType.typesFor(3);
                Context context = this.context;
                // The stored sendLogtype (0, 1 or 2 as written by the setup job) is used as an
                // index into typesFor(3). The defaults are index 0, an interval of 1, and Wi-Fi
                // not required.
                sendScheduler.sendType = typesFor[context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getInt("sendLogtype", 0)];
                sendScheduler.timeInterval = context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getInt("timeinterval", 1);
                sendScheduler.onlyWifi = context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getBoolean("onlywifi", false);
                // Both flag 3 and flag 2 start the timer; a send type carrying neither leaves the
                // scheduler with no timer.
                if (UpdateType.hasFlag(sendScheduler.sendType, 3)) {
                    sendScheduler.startTimer(context);
                } else if (UpdateType.hasFlag(sendScheduler.sendType, 2)) {
                    sendScheduler.startTimer(context);
                }
                sendScheduler.handler.postDelayed(new com.bumptech.glide.ActionRunnable(18, this), 0);
                return;
            }
            default: {
                SendScheduler sendScheduler = this.owner;
                Context context = this.context;
                // An exception anywhere in the pass ends it silently, leaving unprocessed files on
                // disk for a later run.
                try {
                    ArrayList<String> files = new ArrayList<>();
                    // Data files and track files are gathered into one list and handled in that
                    // order. The file name decides which of the two endpoints receives the
                    // contents.
                    files.addAll(SendScheduler.findFilesBetween(context, "__send_data_"));
                    files.addAll(SendScheduler.findFilesBetween(context, "__track_send_data_"));
                    int size = files.size();
                    int failures = 0;
                    for (int i = 0; i < size; i++) {
                        String name = files.get(i);
                        String read = LogStorage.read(context, name);
                        // An empty file carries nothing to send, so it is removed and does not
                        // count as a failure.
                        if (TextUtils.isEmpty(read)) {
                            context.deleteFile(name);
                            continue;
                        }
                        boolean isTrack = name.contains("__track_send_data_");
                        boolean sent;
                        // With onlyWifi set, having no wifi connection counts as a failure and
                        // nothing is posted.
                        if (sendScheduler.onlyWifi && !isWifiConnected(context)) {
                            sent = false;
                        } else {
                            String url = isTrack ? "https://hmma.baidu.com/auto.gif" : "https://hmma.baidu.com/app.gif";
                            try {
                                SendScheduler.post(context, url, read);
                                sent = true;
                            } catch (Exception e) {
                                StatStorage.logException(e);
                                sent = false;
                            }
                            if (!isTrack) {
                                "Send log ".concat(sent ? "success" : "failed");
                            }
                        }
                        // A successful post deletes the file and resets the consecutive-failure
                        // count. For example, fail, fail, success, fail leaves the count at 1.
                        if (sent) {
                            context.deleteFile(name);
                            failures = 0;
                            continue;
                        }
                        // On failure the file is kept for a later pass. If it parses as JSON,
                        // trace.failed_cnt is incremented and the file rewritten, so a count of 2
                        // becomes 3. Content that does not parse is left untouched, and a missing
                        // trace or count writes the JSON back unchanged.
                        JSONObject jSONObject = null;
                        try {
                            jSONObject = new JSONObject(read);
                        } catch (Exception e) {
                        }
                        if (jSONObject != null) {
                            try {
                                JSONObject trace = (JSONObject) jSONObject.get("trace");
                                trace.put("failed_cnt", trace.getLong("failed_cnt") + 1L);
                            } catch (Exception e) {
                            }
                            LogStorage.write(context, name, jSONObject.toString());
                        }
                        // Stop after five consecutive failures
                        if (++failures >= 5) {
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
