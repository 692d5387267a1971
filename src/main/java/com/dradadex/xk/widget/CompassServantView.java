/*
 * Draws a circular gauge with these layers: an outer grey ring, a ring of tick marks colored by a
 * gradient up to the current value and grey beyond it, a pointer line at the current tick, a
 * centered numeric label, and an inner gradient arc. The constructor reads styled attributes into
 * fixed paints and sizes. onMeasure derives the concentric radii and rectangles from the measured
 * size, and onDraw reads them together with currentAngle. setInnerArcColors fills galaxyColors and
 * galaxyPositions, which both the sweep gradient and colorAtIndex read, so ticks and arc share one
 * color scale. setPointerDecibel maps a tick index to an angle and animates from the old angle to
 * the new one.
 */
package com.dradadex.xk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dradadex.sdlypro.R;

public class CompassServantView extends View {
    /**
     * Indices 0 and 1 of this array are read as the background color and edge padding; the array
     * passed to obtainStyledAttributes decides which attribute each index means.
     */
    public static final int[] BASE_ATTRS = new int[]{16842964, 16842965};
    public final Context viewContext;
    public final int bgColor;
    public final float edgePadding;
    public Path pointerPath;
    /**
     * Center of the view as {x, y}, set in onMeasure and used by every geometry and drawing step.
     */
    public final float[] center = new float[2];
    public final Paint ringPaint;
    public final Paint tickPaint;
    public final Paint arcPaint;
    public final Paint pointerPaint;
    public final Paint textPaint;
    public final Paint fillPaint;
    /**
     * Canvas angle in degrees where the arc and tick 0 begin, fixed at construction from the
     * wrapped sweep.
     */
    public final float startAngle;
    public final int firstColor;
    public final int secondColor;
    public final int thirdColor;
    public final int fourthColor;
    public final int tickCount;
    public final float ringStrokeWidth;
    public final float ringSpacing;
    public final float tickAngle;
    public final float arcStrokeWidth;
    public final float tickStrokeWidth;
    public final float pointerStrokeWidth;
    /**
     * Gradient colors, holding at least two entries once setInnerArcColors has run, which
     * colorAtIndex relies on when it reads index 1.
     */
    public int[] galaxyColors;
    public float arcRadius;
    /**
     * Gradient stops as fractions of a full circle, scaled so the last stop lands at
     * sweepAngle/360 rather than at 1.
     */
    public float[] galaxyPositions;
    public int colorCount;
    /**
     * Value angle in degrees within the sweep; starting at 280 means the default 280 degree sweep
     * begins fully lit.
     */
    public float currentAngle;
    public final float tickLength;
    public float viewWidth;
    public final float textSize;
    public RectF sweepRect;
    public RectF tickRect;
    public float sweepAngle;
    public float innerRadius;
    public RectF innerRect;
    /**
     * Angle held before the latest setPointerDecibel call, used as the animator's start value.
     */
    public float previousAngle = 0.0f;
    public ValueAnimator animator;
    public ServantListener servantListener;

    public CompassServantView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1, -1);
        Context themedContext = context;

        this.viewContext = context;
        TypedArray ta = themedContext.obtainStyledAttributes(attributeSet, BASE_ATTRS);

        this.bgColor = ta.getColor(0,
                ContextCompat.getColor(themedContext, R.color.md_theme_onBackground));
        // The padding default is 10 dp converted to pixels with the display density, for example
        // 30 px at density 3.
        this.edgePadding = ta.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                this.viewContext.getResources().getDisplayMetrics()));
        ta.recycle();
        setBackgroundColor(this.bgColor);

        TypedArray ta2 = this.viewContext.obtainStyledAttributes(attributeSet, com.dradadex.xk.R.styleable.tenAttrIds, -1, -1);
        // Styled indices map as follows: 0 to 3 are preset colors, 4 the color count, 5 the tick
        // count, 6 the sweep, 7 the ring width, 8 the text size and 9 the tick length; the
        // dimension defaults here are raw pixels, not dp.
        this.colorCount = ta2.getInt(4, 3);
        this.firstColor = ta2.getColor(0,
                ContextCompat.getColor(this.viewContext, R.color.md_theme_background));
        this.secondColor = ta2.getColor(1,
                ContextCompat.getColor(this.viewContext, R.color.oxygen_green));
        this.thirdColor = ta2.getColor(2,
                ContextCompat.getColor(this.viewContext, R.color.cinnabar_red));
        this.fourthColor = ta2.getColor(3,
                ContextCompat.getColor(this.viewContext, R.color.pale_blue));
        this.tickCount = ta2.getInteger(5, 119);
        this.tickLength = ta2.getDimension(9, 80.0f);
        this.ringStrokeWidth = ta2.getDimension(7, 20.0f);
        this.sweepAngle = ta2.getFloat(6, 280.0f);
        this.textSize = ta2.getDimension(8, 50.0f);
        ta2.recycle();
        this.ringSpacing = 15.0f;
        // Modulo 361 keeps the sweep in 0..360, so a full 360 survives while 400 becomes 39.
        float wrappedSweep = this.sweepAngle % 361.0f;
        this.sweepAngle = wrappedSweep;

        // With the defaults, 280 / 119 gives about 2.353 degrees between ticks.
        this.tickAngle = wrappedSweep / ((float) this.tickCount);
        this.startAngle = android.support.v4.media.SharedHelpers.dividedDifference(360.0f, wrappedSweep, 2.0f, 90.0f);
        this.currentAngle = 280.0f;
        this.arcStrokeWidth = this.ringStrokeWidth * 1.5f;
        // Ties tick thickness to tick spacing: 2.353 / 4.5 * 2π is about 3.29 px with the
        // defaults, and the pointer is twice that.
        this.tickStrokeWidth = (float) (this.tickAngle / 4.5f * 2.0f * 3.141592653589793d);
        this.pointerStrokeWidth = this.tickStrokeWidth * 2.0f;
        // Modulo 5 followed by clamping to 2 keeps the count in 2..4, within presetColors; for
        // example 5 becomes 0 and then 2, while 4 stays 4.
        this.colorCount = this.colorCount % 5;
        if (this.colorCount < 2) {
            this.colorCount = 2;
        }

        int[] colors = new int[this.colorCount];
        int[] presetColors = {this.firstColor, this.secondColor, this.thirdColor, this.fourthColor};
        for (int i = 0; i < this.colorCount; i++) {
            colors[i] = presetColors[i];
        }
        setInnerArcColors(colors);

        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringStrokeWidth);
        this.ringPaint.setColor(ContextCompat.getColor(this.viewContext, R.color.tension_grey));

        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setStrokeWidth(this.tickStrokeWidth);
        this.tickPaint.setColor(ContextCompat.getColor(this.viewContext, R.color.tension_grey));

        this.arcPaint = new Paint();
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(this.arcStrokeWidth);
        this.arcPaint.setColor(ContextCompat.getColor(this.viewContext, R.color.girl_pink));

        this.pointerPaint = new Paint();
        this.pointerPaint.setAntiAlias(true);
        this.pointerPaint.setStyle(Paint.Style.STROKE);
        this.pointerPaint.setStrokeWidth(this.pointerStrokeWidth);
        this.pointerPaint.setColor(ContextCompat.getColor(this.viewContext, R.color.alice_blue));

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        // The text paint also fills the circle behind the label, so it starts in the background
        // color and onDraw recolors it for each step.
        this.textPaint.setColor(this.bgColor);
        this.textPaint.setStrokeWidth(4.0f);
        this.textPaint.setTextSize(this.textSize);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(ContextCompat.getColor(this.viewContext, R.color.tension_grey));
    }

    private float[] getGalaxyPositions() {
        return this.galaxyPositions;
    }

    /**
     * With no positions, places one stop per color evenly from 0 to sweepAngle/360, so 3 colors on
     * a 280 sweep give 0, 0.389 and 0.778; given positions are scaled in place and that same array
     * is stored.
     */
    private void setPositions(@Nullable float[] positions) {
        float scale = this.sweepAngle / 360.0f;
        if (positions == null) {
            float[] evenPositions = new float[this.galaxyColors.length];
            for (int i = 0; i < evenPositions.length; i++) {
                evenPositions[i] = (((float) i) * scale) / ((float) (evenPositions.length - 1));
            }
            positions = evenPositions;
        } else {
            for (int i = 0; i < positions.length; i++) {
                positions[i] = positions[i] * scale;
            }
        }
        this.galaxyPositions = positions;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes
    public static String decodeHexString(String replacement) {

        try {
            // Each pair of lowercase hex digits becomes one byte, and an odd trailing character is
            // ignored.
            byte[] receivedMessage = new byte[replacement.length() / 2];
            char[] messageArray = replacement.toCharArray();
            for (int index = 0; index < receivedMessage.length; index++) {
                int nextChar = index * 2;
                receivedMessage[index] = (byte) ("0123456789abcdef".indexOf(messageArray[nextChar]) << 4 | "0123456789abcdef".indexOf(messageArray[nextChar + 1]));

            }
            byte[] decodedMessage = new byte[receivedMessage.length];
            byte keyPad = 97;
            // The first byte is XORed with 33 alone, while each later byte is XORed with the
            // previous decoded byte and 97, so the bytes must be decoded in order.
            decodedMessage[0] = (byte) (33 ^ receivedMessage[0]);
            for (int index = 1; index < decodedMessage.length; index++) {

                decodedMessage[index] = (byte) (receivedMessage[index] ^ decodedMessage[index - 1] ^ keyPad);
            }
            return new String(decodedMessage, "UTF-8"); // Decode the bytes to a string
        } catch (Exception e) {
            // Any failure, such as an index error on malformed input, prints the trace and yields
            // an empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    public int[] getGalaxyColors() {
        return this.galaxyColors;
    }

    /**
     * Draws back to front: the outer ring, then ticks and pointer, then the filled label disc and
     * text, then the gradient arc; each rotation is wrapped in save and restore so later steps
     * draw unrotated.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring is centered on innerRadius so the outer edge of its stroke meets arcRadius.
        canvas.drawCircle(this.center[0], this.center[1], this.innerRadius, this.ringPaint);
        // Converts the angle back to a tick index by truncation; at the starting 280 on a 280
        // sweep with 119 ticks this gives 119, the last tick.
        int currentTick = (int) ((this.currentAngle * ((float) this.tickCount)) / this.sweepAngle);
        int tick = 0;
        // The inclusive bound draws tickCount + 1 ticks, indices 0 to tickCount, spanning the
        // whole sweep.
        while (tick <= this.tickCount) {
            canvas.save();
            // Each line is drawn straight up from the center, and the extra 90 turns that upward
            // direction to angle 0, so tick 0 lands on startAngle like the arc and each later tick
            // steps tickAngle further.
            canvas.rotate((this.startAngle + 90.0f) + (((float) tick) * this.tickAngle), this.center[0], this.center[1]);
            if (tick <= currentTick) {

                this.tickPaint.setColor(colorAtIndex(tick));

                // The tick is centered on the top of the tick circle and spans tickLength.
                canvas.drawLine(this.center[0], this.tickRect.top - (this.tickLength / 2.0f), this.center[0], (this.tickLength / 2.0f) + this.tickRect.top, this.tickPaint);
                if (tick == currentTick) {

                    this.pointerPaint.setColor(colorAtIndex(tick));

                    // The pointer runs from the padding edge down to the inner end of the current
                    // tick, covering that tick.
                    canvas.drawLine(this.center[0], this.edgePadding, this.center[0], (this.tickLength / 2.0f) + this.tickRect.top, this.pointerPaint);
                }
            } else {

                this.tickPaint.setColor(ContextCompat.getColor(this.viewContext, R.color.tension_grey));
                canvas.drawLine(this.center[0], this.tickRect.top - (this.tickLength / 2.0f), this.center[0], (this.tickLength / 2.0f) + this.tickRect.top, this.tickPaint);
            }

            canvas.restore();
            tick++;
        }

        // The label is one-based, so tick 0 reads 1.
        String label = "" + (currentTick + 1);

        this.textPaint.setTextSize(this.textSize);

        this.textPaint.setColor(this.bgColor);


        // Fills the disc inside the gradient arc with the background so the label sits on it; its
        // radius comes from innerRect, 95 px in the onMeasure example.
        canvas.drawCircle(this.center[0], this.center[1], ((float) Math.abs(this.innerRect.bottom - this.innerRect.top)) / 2.0f, this.textPaint);
        // For example, a background of (250, 240, 230) gives text of (5, 15, 25), with alpha
        // forced to 255.
        int background = this.bgColor;

        // Text is drawn in the inverse of the background color
        this.textPaint.setColor(Color.argb(255, 255 - Color.red(background), 255 - Color.green(background), 255 - Color.blue(background)));
        float textWidth = 1.0f * this.textPaint.measureText(label);

        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        float halfTextHeight = (fontMetrics.bottom - fontMetrics.top) / 2.0f;

        float halfTextWidth = textWidth / 2.0f;
        // Centers the number horizontally and puts the baseline a quarter of the font height below
        // center.
        canvas.drawText(label, this.center[0] - halfTextWidth, this.center[1] + (halfTextHeight / 2.0f), this.textPaint);
        this.textPaint.setTextSize(this.textSize / 2.0f);

        // A half-size string decoded from a fixed hex constant follows the number, starting at its
        // right edge on the same baseline.
        canvas.drawText(decodeHexString("4547"), this.center[0] + halfTextWidth, this.center[1] + (halfTextHeight / 2.0f), this.textPaint);
        // Since the stops end at sweepAngle/360, the whole color range spans only the arc.
        SweepGradient sweepGradient = new SweepGradient(this.center[0], this.center[1], this.galaxyColors, this.galaxyPositions);
        this.arcPaint.setShader(sweepGradient);
        Path path = new Path();
        canvas.save();
        // Rotating by startAngle turns the gradient together with the arc, so the gradient's angle
        // 0 matches the arc start at 0.
        canvas.rotate(this.startAngle, this.center[0], this.center[1]);
        path.addArc(this.sweepRect, 0.0f, this.sweepAngle);
        canvas.drawPath(path, this.arcPaint);
        canvas.restore();
    }


    /**
     * Builds every radius as a concentric layer from the smaller dimension, so the gauge stays
     * circular at any aspect ratio.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        System.out.println(decodeHexString("4e602f2c696573676676"));
        this.viewWidth = (float) getMeasuredWidth();

        float measuredHeight = (float) getMeasuredHeight();
        float width = this.viewWidth;
        if (width >= measuredHeight) {

            // Example: a 600 x 800 view with 30 px padding gives 600/2 - 30 = 270.
            this.arcRadius = (measuredHeight / 2.0f) - this.edgePadding;
        } else {

            this.arcRadius = (width / 2.0f) - this.edgePadding;
        }
        float centerX = width / 2.0f;
        this.center[0] = centerX;

        float centerY = measuredHeight / 2.0f;
        this.center[1] = centerY;

        // With a 20 px ring this gives 260.
        this.innerRadius = this.arcRadius - (this.ringStrokeWidth / 2.0f);
        float radius = this.innerRadius;

        new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The tick circle sits inside the ring, half a tick length and one spacing further in: 270
        // - 20 - 40 - 15 = 195 with the defaults.
        float tickRadius = ((this.arcRadius - this.ringStrokeWidth) - (this.tickLength / 2.0f)) - this.ringSpacing;
        float[] point = this.center;
        float tickLeft = point[0] - tickRadius;
        float tickTop = point[1] - tickRadius;
        float tickRight = point[0] + tickRadius;
        float tickBottom = point[1] + tickRadius;

        this.tickRect = new RectF(tickLeft, tickTop, tickRight, tickBottom);

        // The gradient arc sits inside the ticks, leaving room for half its stroke and two
        // spacings: 270 - 20 - 80 - 15 - 30 = 125.
        float sweepRadius = (((this.arcRadius - this.ringStrokeWidth) - this.tickLength) - (this.arcStrokeWidth / 2.0f)) - (this.ringSpacing * 2.0f);
        float[] point2 = this.center;
        float sweepLeft = point2[0] - sweepRadius;
        float sweepTop = point2[1] - sweepRadius;
        float sweepRight = point2[0] + sweepRadius;
        float sweepBottom = point2[1] + sweepRadius;

        this.sweepRect = new RectF(sweepLeft, sweepTop, sweepRight, sweepBottom);
        float inset = this.arcStrokeWidth;

        // Inset by the full arc stroke, this gives a radius of 125 - 30 = 95 and bounds the
        // label's disc.
        this.innerRect = new RectF(sweepLeft + inset, sweepTop + inset, sweepRight - inset, sweepBottom - inset);

        // Three points of a small triangle near the top edge, centered on x: the base corners sit
        // a quarter of the padding down and the tip three quarters down, and the path is left
        // open.
        this.pointerPath = new Path();
        Path path = this.pointerPath;
        float[] point3 = this.center;
        float padding = this.edgePadding;
        path.moveTo(point3[0] - (padding / 2.0f), padding / 4.0f);
        Path path2 = this.pointerPath;
        float[] point4 = this.center;
        float padding2 = this.edgePadding;

        path2.lineTo(point4[0] + (padding2 / 2.0f), padding2 / 4.0f);
        Path path3 = this.pointerPath;
        float[] point5 = this.center;
        float padding3 = this.edgePadding;

        path3.lineTo(point5[0], padding3 - (padding3 / 4.0f));
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        System.out.println(decodeHexString("4e602f327b727e24226a686e686360"));
    }

    /**
     * 设置内层弧的颜色渐变
     * <p>
     * 传入 null 时使用默认颜色
     */
    public void setInnerArcColors(@Nullable int[] iArr) {
        if (iArr == null) {
            iArr = new int[]{ContextCompat.getColor(this.viewContext, R.color.md_theme_background), ContextCompat.getColor(this.viewContext, R.color.oxygen_green), ContextCompat.getColor(this.viewContext, R.color.cinnabar_red)};
        }
        // A single color is doubled so the gradient and the even spacing have two stops; the stops
        // are then recomputed and a redraw is requested.
        this.galaxyColors = iArr.length == 1 ? new int[]{iArr[0], iArr[0]} : iArr;
        setPositions(null);
        invalidate();
    }

    /**
     * 设置指针位置
     */
    public void setPointerDecibel(int angle) {

        // Wraps non-negative input into 0..tickCount-1, so 130 becomes 11 with 119 ticks; the
        // resulting angle stays below the sweep, and negative input stays negative.
        angle = angle % this.tickCount;
        // Scales the index to degrees, for example 280 * 11 / 119 ≈ 25.9.
        float angle2 = (this.sweepAngle * ((float) angle)) / ((float) this.tickCount);
        Log.d("CompassServantView", decodeHexString("45606374766124") + angle2);
        // The target is stored in currentAngle at once, and the previous target becomes the
        // animation start.
        this.previousAngle = this.currentAngle;
        this.currentAngle = angle2;

        // Ten milliseconds per degree moved, so going from 280 to 25.9 lasts about 2541 ms.
        long duration = (long) (Math.abs(this.currentAngle - this.previousAngle) * 10.0f);
        this.animator = ValueAnimator.ofFloat(new float[]{this.previousAngle, this.currentAngle});
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new DecelerateInterpolator());
        // Both listeners receive this view; each call builds and starts a fresh animator.
        this.animator.addUpdateListener(new PointerUpdateListener(this));
        this.animator.addListener(new PointerEndListener(this));
        this.animator.start();

    }

    public void setServantListener(ServantListener servantListener) {
        this.servantListener = servantListener;
    }

    /**
     * Returns the color a tick shows so it matches the sweep gradient, with position = index /
     * (tickCount + 1) * sweepAngle / 360; tick 60 of 119 on a 280 sweep gives 60/120 * 0.778 =
     * 0.389.
     */
    public final int colorAtIndex(int index) {
        int[] colors = this.galaxyColors;
        if (colors.length == 1) {
            return colors[0];
        }
        float scale = this.sweepAngle / 360.0f;
        float position = ((float) index) * 1.0f / ((float) (this.tickCount + 1)) * scale;
        int color = ContextCompat.getColor(this.viewContext, R.color.md_theme_background);
        int color2 = ContextCompat.getColor(this.viewContext, R.color.oxygen_green);
        float fraction = 0.0f;
        // Find the gradient segment containing the position and interpolate inside it
        for (int i = 0; i < this.galaxyPositions.length; i++) {
            // Index 0 only seeds the first segment's two colors as the fallback.
            if (i == 0) {
                color = this.galaxyColors[0];
                color2 = this.galaxyColors[1];
            } else if (position < this.galaxyPositions[i]) {
                int previous = i - 1;
                // In the 3-color example, 0.389 is not below stop 1 (0.389), so stop 2 matches
                // with fraction 0, giving color 1 exactly.
                fraction = (position - this.galaxyPositions[previous]) / (this.galaxyPositions[i] - this.galaxyPositions[previous]);
                color = this.galaxyColors[previous];
                color2 = this.galaxyColors[i];
                break;
            }
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Blends each channel linearly and truncates to int, with alpha forced to 255.
        return Color.argb(255, (int) (((float) (Color.red(color2) - red)) * 1.0f * fraction + ((float) red)), (int) (((float) (Color.green(color2) - green)) * 1.0f * fraction + ((float) green)), (int) (((float) (Color.blue(color2) - blue)) * 1.0f * fraction + ((float) blue)));
    }
}
