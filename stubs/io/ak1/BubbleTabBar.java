// Stand-in for BubbleTabBar (io.ak1): a row of Bubble tabs of which one at a time is selected by a tap.
package io.ak1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleTabBar extends LinearLayout {

    /** The bubble selected now, or null before the first tap. */
    public Bubble selectedBubble;

    public BubbleTabBar(Context context) {
        this(context, null);
    }

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Bubble) {
            child.setOnClickListener(v -> select((Bubble) v));
        }
    }

    private void select(Bubble bubble) {
        if (selectedBubble != null && selectedBubble != bubble) {
            selectedBubble.setSelected(false);
        }
        bubble.setSelected(true);
        selectedBubble = bubble;
    }
}
