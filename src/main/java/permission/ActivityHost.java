/*
 * The callback is static, so only one request can wait at a time: assigning a new one replaces the
 * old.
 */
package permission;

import android.app.Fragment;

/**
 * The headless fragment of an overlay-permission request. Its result goes once to callback,
 * which is then cleared.
 */
public class ActivityHost extends Fragment {

    public static OverlayCallback callback;

    public interface OverlayCallback {

        void onSuccess();

        void onFail(String message);
    }
}
