/*
 * Handles a click for FirstActivity according to kind. Kind 0 opens the URI stored under one
 * config key with an intent whose action is a decoded string. Any other kind cancels the
 * activity's timer and starts MainActivity. The owner's target must be a FirstActivity.
 */
package com.dradadex.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {

    public final int kind;
    public final ResponseCallback owner;

    public LinkClickListener(ResponseCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ResponseCallback callback = owner;
                try {
                    // String.valueOf turns a missing config entry into the text null instead of
                    // throwing. Failures while starting the intent are printed.
                    Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(ResponseCallback.decodeHexXorFourth("8553196c4904676e327b79227d7337"))));
                    Intent intent = new Intent();
                    intent.setAction(ResponseCallback.decodeHexXorFourth("01292c303b202b6c61213c372d3c7c6924313b2027665e392a34"));
                    intent.setData(uri);
                    ((FirstActivity) callback.target).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                FirstActivity activity = (FirstActivity) owner.target;
                FirstActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity.context, MainActivity.class));
        }
    }
}
