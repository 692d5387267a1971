/*
 * Helpers that describe a view for exposure records: whether any of it is on screen, a path naming
 * it by its ancestry, the page name, and whether a list holds it.
 */
package tracking;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

/** Identifies views for the exposure statistics. */
public final class ViewPathUtils {
    private ViewPathUtils() {
    }

    /** True when the view is shown and at least part of it lies on the screen. */
    public static boolean isVisibleOnScreen(View view) {
        // getGlobalVisibleRect returns false when clipping leaves no part of the view visible; the
        // rectangle itself is thrown away.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The page name followed by the class and child index of each view from the root down. */
    public static String getViewPath(View view, String pageName) {
        StringBuilder path = new StringBuilder();
        View current = view;
        // Walks from the view up to the top and puts each segment in front, so the root comes
        // first: a TextView at index 2 in a LinearLayout at index 0 of a FrameLayout root gives
        // page/FrameLayout[0]/LinearLayout[0]/TextView[2].
        while (current != null) {
            ViewParent parent = current.getParent();
            // A parent that is not a ViewGroup, as above the root, gives index 0.
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : 0;
            path.insert(0, "/" + current.getClass().getSimpleName() + "[" + index + "]");
            // The walk ends at the first parent that is not a View.
            current = parent instanceof View ? (View) parent : null;
        }
        return pageName + path;
    }

    public static String getPageName(Activity activity) {
        // The fully qualified name keeps apart activities that share a simple name.
        return activity.getClass().getName();
    }

    /** True when the view sits inside a list (RecyclerView or AbsListView). */
    public static boolean isInListView(View view) {
        // Checks every ancestor, so a view nested deep inside a list row still counts.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView || parent instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }
}
