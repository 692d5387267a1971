/*
 * Runs a permission request as a series of steps. onCreate calls next() once, and each launcher's
 * result calls it again. Each call either launches one system screen and returns, or falls through
 * to finish(). runtimeAsked and nextSpecial carry progress between calls, and a null callback
 * marks the fragment as done or restored.
 */
package permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Headless fragment that runs one permission request: the runtime permissions through the
 * system's prompt, then each special permission through its settings page, then reports to the
 * callback and removes itself.
 */
public final class RequestFragment extends Fragment {

    private static final String TAG = "permission.RequestFragment";

    /**
     * A private copy, so later edits to the caller's list do not change this request.
     */
    private ArrayList<String> permissions;
    private PermissionCallback callback;
    /**
     * Set before the prompt launches, so the call made by its result goes straight to the special
     * permissions.
     */
    private boolean runtimeAsked;
    /**
     * Index of the next item to check for a settings page; it is incremented before the launch, so
     * the result's call resumes after that item.
     */
    private int nextSpecial;

    /**
     * Registered in field initialisers because the activity result API requires registration
     * before the fragment is created; both results are ignored, and progress is read back from the
     * granted state.
     */
    private final ActivityResultLauncher<String[]> runtimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> next());
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> next());

    /**
     * Adds a request fragment for permissions to activity; the callback hears the result.
     */
    public static void request(FragmentActivity activity, ArrayList<String> permissions, PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state; such a fragment can come back without these fields, which onCreate handles.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored by the system has lost its request and caller: it only goes away.
        if (callback == null) {
            remove();
            return;
        }
        next();
    }

    private void next() {
        Context context = getContext();
        if (context == null || callback == null) {
            return;
        }
        if (!runtimeAsked) {
            runtimeAsked = true;
            ArrayList<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (!PermissionCheck.isSpecial(permission) && !PermissionCheck.isGranted(context, permission)) {
                    runtime.add(permission);
                }
            }
            if (!runtime.isEmpty()) {
                runtimeLauncher.launch(runtime.toArray(new String[0]));
                return;
            }
        }
        // Example: for [A, B], where only B is special and both are missing, the first call
        // prompts for A. The call made by its result skips A, launches B's page and stops with
        // nextSpecial at 2. The next call finds the loop done and finishes.
        while (nextSpecial < permissions.size()) {
            String permission = permissions.get(nextSpecial++);
            if (PermissionCheck.isSpecial(permission) && !PermissionCheck.isGranted(context, permission)) {
                try {
                    settingsLauncher.launch(PermissionIntents.settingsIntent(context, Collections.singletonList(permission)));
                    return;
                } catch (ActivityNotFoundException e) {
                    // No settings page for it here: it stays refused.
                }
            }
        }
        finish(context);
    }

    private void finish(Context context) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        FragmentActivity activity = getActivity();
        for (String permission : permissions) {
            if (PermissionCheck.isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Right after a refusal the system offers no rationale only when it will not
                // prompt again.
                if (!PermissionCheck.isSpecial(permission) && activity != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        // Clearing the callback before removal and reporting makes any later next() return at
        // once, so the caller hears at most one report.
        PermissionCallback result = callback;
        callback = null;
        remove();
        // Either report is skipped when its list is empty; granted ones come with whether nothing
        // was denied.
        if (!granted.isEmpty()) {
            result.updateVisibility(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            result.onItemsSelected(denied, doNotAskAgain);
        }
    }

    private void remove() {
        // getParentFragmentManager throws when the fragment is not attached, hence the isAdded
        // check.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
