// Stand-in for HorizontalProgressView (com.white.progressview): a bar whose reached part, progress/max of its width, is drawn in the reach colour over the unreached part.
package com.white.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class HorizontalProgressView extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private int progress;
    private int max = 100;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            max = Math.max(1, attrs.getAttributeIntValue(APP_NS, "max", max));
            progress = attrs.getAttributeIntValue(APP_NS, "progress", progress);
        }
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        reachPaint.setStrokeCap(Paint.Cap.ROUND);
        reachPaint.setColor(Color.GREEN);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);
        normalPaint.setColor(Color.LTGRAY);
    }

    public void setReachBarColor(int color) {
        reachPaint.setColor(color);
        invalidate();
    }

    /** Sets the reached part, 0 to max. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float y = getPaddingTop() + height / 2f;
        float start = getPaddingLeft() + height / 2f;
        float end = getWidth() - getPaddingRight() - height / 2f;
        float reached = start + (end - start) * Math.max(0, Math.min(progress, max)) / max;
        reachPaint.setStrokeWidth(height);
        normalPaint.setStrokeWidth(height);
        canvas.drawLine(start, y, end, y, normalPaint);
        if (progress > 0) {
            canvas.drawLine(start, y, reached, y, reachPaint);
        }
    }
}
