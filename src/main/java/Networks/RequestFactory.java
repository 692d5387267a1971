/*
 * Joins static request helpers to a two-value holder that also acts as a PermissionCallback.
 * setClient hands the OkHttp client to the static http.HttpRequest.setClient, so it has to run
 * before requests are sent. newRequest, create and createRequest each return a fresh, empty
 * NetworkApi.HttpRequest. Each instance stores its two values twice, as host/data and as
 * fragment/activity, and only kind 8 acts on a permission result.
 */
package Networks;

import android.app.Dialog;

import java.util.ArrayList;

import NetworkApi.HttpRequest;
import okhttp3.OkHttpClient;
import permission.PermissionCallback;

/**
 * Makes the app's requests (newRequest, create and createRequest are one thing under three
 * names) on the client that Application sets. R8 merged into it a holder of two values that a
 * kind tells apart:
 * 6, AppDetailsActivity and the app's address (read as host and data by the download dialog's
 * button listener); 7, FourFragment and its activity (read as fragment and activity by
 * CacheClearTask); 8, the permission dialog and its context, with a flag (the permission alert's
 * callback: once the permissions are granted, the dialog that asked for them closes).
 */
public final class RequestFactory implements PermissionCallback {
    /**
     * Chooses how the instance behaves; updateVisibility checks it for 8.
     */
    public final int kind;
    /** The first value. */
    public final Object host;
    /** The second value. */
    public final Object data;
    /** The first value, as CacheClearTask names it. */
    public final Object fragment;
    /** The second value, as CacheClearTask names it. */
    public final Object activity;
    public final boolean flag;

    /**
     * Leaves flag false; updateVisibility does not read flag either way.
     */
    public RequestFactory(int kind, Object first, Object second) {
        this(kind, first, second, false);
    }

    /**
     * Both name pairs refer to the same two objects, so a reader may use whichever pair fits its
     * kind.
     */
    public RequestFactory(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.host = first;
        this.data = second;
        this.fragment = first;
        this.activity = second;
        this.flag = flag;
    }

    @Override
    public void updateVisibility(ArrayList<?> permissions, boolean allGranted) {
        // Only kind 8 with every permission granted closes the Dialog held in host; a partial
        // grant or any other kind does nothing. For kind 8, host must be a Dialog or the cast
        // throws ClassCastException.
        if (kind == 8 && allGranted) {
            ((Dialog) host).dismiss();
        }
    }

    public static void setClient(OkHttpClient client) {
        http.HttpRequest.setClient(client);
    }

    public static HttpRequest newRequest() {
        return new HttpRequest();
    }

    public static HttpRequest create() {
        return newRequest();
    }

    public static HttpRequest createRequest() {
        return newRequest();
    }

    /**
     * This class's own string decoder is not in the decompile, and none may be written in its
     * place: hidden text stays blank, as stringDecrypt("", n) is blank elsewhere.
     */
    public static String decodeString(String hex) {
        return "";
    }
}
