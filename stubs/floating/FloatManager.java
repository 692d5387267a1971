// Stand-in for EasyFloat's window manager registry: the float windows created, by tag.
package floating;

import java.util.HashMap;
import java.util.Map;

import floatwindow.FloatWindowBuilder;

public final class FloatManager {

    private static final Map<String, FloatWindowBuilder> windows = new HashMap<>();

    private FloatManager() {
    }

    public static FloatWindowBuilder find(String tag) {
        return windows.get(tag == null ? "" : tag);
    }

    public static void put(String tag, FloatWindowBuilder window) {
        windows.put(tag == null ? "" : tag, window);
    }
}
