/*
 * Adapts a Context into the StartActivityDelegate that ActivityLauncher calls, adjusting the
 * intent first.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities from a context; a context that is not an Activity has no task of its own, so
 * the intent then asks for a new task.
 */
public final class ContextStarter implements StartActivityDelegate {

    private final Context context;

    public ContextStarter(Context context) {
        this.context = context;
    }

    @Override
    public void launch(Intent intent) {
        if (!(context instanceof Activity)) {
            // The flag is added to the caller's own intent, so it stays set if that intent is
            // reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
