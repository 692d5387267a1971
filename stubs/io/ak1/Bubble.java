// Stand-in for BubbleTabBar's tab (io.ak1.Bubble): a label that shows a rounded highlight while selected.
package io.ak1;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class Bubble extends AppCompatTextView {

    private final GradientDrawable highlight = new GradientDrawable();

    public Bubble(Context context) {
        this(context, null);
    }

    public Bubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        highlight.setCornerRadius(radius);
        highlight.setColor(0x33000000);
        setClickable(true);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackground(selected ? highlight : null);
    }
}
