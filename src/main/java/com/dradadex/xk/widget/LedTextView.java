/*
 * Custom view that draws one line of text and moves it left by textSpeed pixels every frame.
 * offset holds the text's left edge between frames. When the whole text has passed the left edge,
 * offset jumps back to the view's width, so the text re-enters from the right. Each draw schedules
 * the next frame while there is text and the view is shown, so the animation drives itself without
 * a timer.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * LED banner: one line of text that scrolls from right to left across the view, again and again.
 * The text size is in sp and the speed in pixels per frame.
 */
public class LedTextView extends View {
    /**
     * Holds both colour and size, so the getters read their values back from it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    /**
     * Pixels subtracted from offset per frame; a positive value moves the text to the left.
     */
    private int textSpeed = 12;
    /** Where the text starts, from the left edge; starts off the right edge. */
    private float offset = Float.NaN;

    public LedTextView(Context context) {
        this(context, null);
    }

    public LedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // 60 sp, converted to pixels by setTextSize.
        setTextSize(60);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        invalidate();
    }

    public String getContent() {
        return content;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return paint.getColor();
    }

    /**
     * The size is given in sp but stored in pixels; getTextSize() returns pixels, so it does not
     * round-trip. For example, 60 sp at density 2 with default font scale reads back as 120.
     */
    public void setTextSize(int sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSpeed(int speed) {
        this.textSpeed = speed;
        invalidate();
    }

    public int getTextSpeed() {
        return textSpeed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float textWidth = paint.measureText(content);
        // NaN marks the first draw. Example: width 500, text 300 px wide. The text starts at x=500
        // and, at speed 12, restarts once offset drops below -300.
        if (Float.isNaN(offset) || offset < -textWidth) {
            offset = width;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyphs vertically; ascent is negative. Example: height 100, ascent -40,
        // descent 10 gives 50 - (-30/2) = 65.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(content, offset, baseline, paint);
        offset -= textSpeed;
        // Stops animating when the text is empty or the view is hidden; the next invalidate(), for
        // example from a setter, starts it again.
        if (!content.isEmpty() && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
