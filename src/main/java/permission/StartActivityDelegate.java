/*
 * Single-method abstraction: launch receives the intent for its implementation to start.
 */
package permission;

import android.content.Intent;

/**
 * Something that can start an activity: a context, an activity or a fragment.
 */
public interface StartActivityDelegate {

    void launch(Intent intent);
}
