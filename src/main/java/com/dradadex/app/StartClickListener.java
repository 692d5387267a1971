/*
 * Handles the two taps on the start screen. Code 0 reads an address from StartActivity.config and
 * opens it with an intent whose action is a decoded string. Any other code cancels the activity's
 * timer and opens MainActivity. Both branches reach the activity by casting callback.target to
 * StartActivity.
 */
package com.dradadex.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StartClickListener implements View.OnClickListener {
    public final int action;
    public final ResponseCallback callback;
    public StartClickListener(ResponseCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                // 解析配置中的地址并跳转
                try {
                    // String.valueOf turns a missing config entry into the text "null". Any error
                    // from parsing or from starting the activity is caught below.
                    Uri uri = Uri.parse(String.valueOf(StartActivity.config.get(ResponseCallback.decodeHexXorThird("ea317b0e2b66050c50191b401f1155"))));
                    Intent intent = new Intent();
                    intent.setAction(ResponseCallback.decodeHexXorThird("6e4b4e525942490e03435e554f5e1e0b4653594245043c5b4856"));
                    intent.setData(uri);
                    ((StartActivity) callback.target).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                StartActivity activity = (StartActivity) callback.target;
                // The timer is cancelled before MainActivity starts, so it does not keep running
                // after the manual start.
                StartActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity.context, MainActivity.class));
        }
    }
}
