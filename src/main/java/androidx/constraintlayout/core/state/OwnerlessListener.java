/*
 * One class implements five listener interfaces, and the kind passed in picks the behaviour.
 * onItemClick sends kinds 20 and 21 to the sniffed image and video fragments' static handlers and
 * ignores every other kind. invoke does nothing, getDisplayRealHeight measures the screen, and
 * getFormattedValue turns a slider value into text through AppUtils.formatDuration. Only
 * onItemClick reads kind, so the other methods act the same for every kind.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.dradadex.app.fragment.SniffImageFragment;
import com.dradadex.app.fragment.SniffVideoFragment;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.adapter.KgMoreClickListener;
import com.dradadex.xk.base.BaseAdapter;
import com.google.android.material.slider.LabelFormatter;
import com.lzf.easyfloat.interfaces.OnDisplayHeight;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;

/**
 * Listeners that need no owner, by kind: 15 the Kugou list's "more" marker; 16, 20, 21 list item
 * clicks (16 serves lists whose items have no click action, 20 and 21 go to the sniffed image and
 * video lists' own handlers); 17 the notch float window's view hook; 18 the height a float window
 * is kept within; 22 the music seek bar's label, the position (ms) as mm:ss. The Kugou list's
 * "more" marker is also made with 20.
 */
public final class OwnerlessListener implements BaseAdapter.OnItemClickListener, KgMoreClickListener, OnInvokeView, OnDisplayHeight, LabelFormatter {
    /**
     * Fixed at construction; only onItemClick branches on it.
     */
    public final int kind;

    public OwnerlessListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, HashMap<String, Object> item, int position) {
        switch (kind) {
            case 20:
                SniffImageFragment.onItemClick(view, item, position);
                break;
            case 21:
                SniffVideoFragment.onItemClick(view, item, position);
                break;
            default:
                // Any kind other than 20 or 21, 16 included, takes this branch, so the click has
                // no effect.
                break;
        }
    }

    @Override
    public void invoke(View view) {
        // The notch window's view needs nothing beyond its layout.
    }

    /** The real screen height less the navigation bar when the device shows one. */
    @Override
    public int getDisplayRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        // The navigation bar height comes from the platform dimension resource looked up by name;
        // when the lookup returns 0, the bar counts as zero pixels.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBar = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // A real height above the usable height means a bar takes up space. For example, real 2400
        // with usable 2280 and a 120 bar gives 2400 - 120 = 2280.
        boolean shown = size.y > context.getResources().getDisplayMetrics().heightPixels;
        return shown ? size.y - navigationBar : size.y;
    }

    @Override
    public String getFormattedValue(float value) {
        // The float is cut to a whole long before formatting, so any fraction of a millisecond is
        // dropped.
        return AppUtils.formatDuration((long) value);
    }
}
