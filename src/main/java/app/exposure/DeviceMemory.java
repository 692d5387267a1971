/*
 * Keeps one shared DeviceMemory, built in the static block with enabled false and a new
 * RefreshListener, and offers a static helper that turns the system memory snapshot into JSON. The
 * helper uses no instance state.
 */
package app.exposure;

import android.app.ActivityManager;
import android.content.Context;

import org.json.JSONObject;

/**
 * 单例；memoryStatus 读取系统内存信息。
 */
public final class DeviceMemory {

    public static final DeviceMemory instance;

    public boolean enabled;
    public boolean initialized;
    public RefreshListener config;
    public Context context;

    static {
        DeviceMemory memory = new DeviceMemory();
        memory.enabled = false;
        memory.config = new RefreshListener();
        instance = memory;
    }

    /**
     * Returns null when the activity service is unavailable. Otherwise it returns total and
     * available memory in bytes, plus low as 1 or 0; a failing put is swallowed, so the object may
     * be only partly filled.
     */
    public static JSONObject memoryStatus(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        JSONObject json = new JSONObject();
        try {
            json.put("total", mi.totalMem);
            json.put("free", mi.availMem);
            json.put("low", mi.lowMemory ? 1 : 0);
        } catch (Exception ignored) {
            // ignore
        }
        return json;
    }
}
