/*
 * Forwards each broadcast to a stored handler, with an int kind kept beside it.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradadex.app.activity.tools.SimulateLiuHaiPingResultCallback;

/**
 * A broadcast receiver that hands each broadcast to its handler; the kind says what the handler
 * is (4: the simulated notch window's battery handler).
 */
public final class IndexedBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object handler;

    public IndexedBroadcastReceiver(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * The handler is cast to SimulateLiuHaiPingResultCallback whatever kind holds, so any receiver
     * that gets a broadcast must have been built with such a handler.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((SimulateLiuHaiPingResultCallback) handler).onBroadcast(context, intent);
    }
}
