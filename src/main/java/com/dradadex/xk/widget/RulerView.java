/*
 * Draws a full-size ruler with ticks along the right edge and measures the vertical span between
 * the active touch points. onTouchEvent keeps a map from pointer id to each finger's latest
 * position. onDraw reads that map to ring each finger, draws lines from the topmost and bottommost
 * points to the ruler edge, and prints their distance converted through the RulerScale's pixels
 * per inch. The unit lives in the shared RulerScale and is set from a layout attribute or
 * setUnitType; touch events and unit changes call invalidate so the next draw reflects them.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.shape.RulerScale;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.R.styleable;

/**
 * Vertical ruler that shows the distance between the highest and the lowest touch point.
 */
public class RulerView extends View {

  public final Paint tickPaint;
  public final Paint labelPaint;
  public final Paint backgroundPaint;
  public final Paint touchPaint;

  /**
   * Keyed by pointer id, written by onTouchEvent and read by onDraw; on moves the stored PointF
   * objects are changed in place rather than replaced.
   */
  public final SparseArray<PointF> touchPoints;

  public final float unitLength;
  public final float tickStrokeWidth;
  public final float labelSize;
  public final int tickColor;
  public final float valueTextSize;
  public final String placeholderText;
  public final float touchRadius;

  /**
   * Built from the screen's vertical dpi; its unit is 0 for inches or 1 for centimetres, matching
   * the conversion in onDraw.
   */
  public final RulerScale scale;

  public RulerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    // Attributes are read by fixed index into this styleable array, with the literal second
    // argument as the fallback when one is absent.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.emptyIdsB, 0, 0);

    labelSize = typedArray.getDimension(4, 40f);
    tickStrokeWidth = typedArray.getDimension(3, 4f);
    unitLength = typedArray.getDimension(2, 100f);
    tickColor = getResources().getColor(R.color.md_theme_onBackground);
    valueTextSize = typedArray.getDimension(6, 60f);
    String text = typedArray.getString(1);
    this.placeholderText = text != null ? text : getDecryptString();
    int colorFgRegular = getResources().getColor(R.color.md_theme_onBackground);
    int colorBg = getResources().getColor(R.color.md_theme_background);
    int colorPrimary = getResources().getColor(R.color.md_theme_onBackground);

    touchRadius = typedArray.getDimension(8, 60f);
    float touchStrokeWidth = typedArray.getDimension(9, 8f);

    DisplayMetrics dm = getResources().getDisplayMetrics();
    scale = new RulerScale(dm.ydpi);
    int unit = typedArray.getInt(11, 0);
    // Only 0 or 1 overrides the scale's unit; any other attribute value leaves the RulerScale's
    // own default in place.
    if (unit == 0 || unit == 1) {
      scale.unit = unit;
    }

    // Must stay after the last typedArray read, since the array may not be used once recycled.
    typedArray.recycle();

    touchPoints = new SparseArray<>();

    tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    tickPaint.setStrokeWidth(tickStrokeWidth);
    tickPaint.setTextSize(labelSize);
    tickPaint.setColor(tickColor);

    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setTextSize(valueTextSize);
    labelPaint.setColor(colorFgRegular);
    labelPaint.setTextAlign(Paint.Align.CENTER);

    backgroundPaint = new Paint();
    backgroundPaint.setColor(colorBg);

    touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    touchPaint.setColor(colorPrimary);
    touchPaint.setStrokeWidth(touchStrokeWidth);
    touchPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
    int desiredHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
    // The spec size is taken whatever its mode, so the view fills the offered space but is never
    // smaller than 200 px plus padding.
    desiredWidth = Math.max(desiredWidth, MeasureSpec.getSize(widthMeasureSpec));
    desiredHeight = Math.max(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
    setMeasuredDimension(desiredWidth, desiredHeight);
  }

  @Override
  public int getSuggestedMinimumWidth() {
    return 200;
  }

  @Override
  public int getSuggestedMinimumHeight() {
    return 200;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    int paddingTop = getPaddingTop();
    int paddingLeft = getPaddingLeft();
    canvas.drawPaint(backgroundPaint);
    RulerScale ticks = scale;
    // Ticks are generated for the height below the top padding and shifted down by paddingTop when
    // drawn.
    TickIterator it = new TickIterator(ticks, height - paddingTop);
    while (it.hasNext()) {
      Tick tick = (Tick) it.next();
      // Ticks hang from the right edge, and their length is the tick's ratio times unitLength.
      float tickStartX = width - tick.lengthRatio * unitLength;
      float pointY = paddingTop + tick.offset;
      canvas.drawLine(tickStartX, pointY, width, pointY, tickPaint);
      // Only whole values get a label, e.g. 3.0 is labelled "3" while 3.5 is not.
      if (tick.value % 1 == 0) {
        String labelValue = (int) tick.value + "";
        canvas.save();
        canvas.translate(
            tickStartX - labelSize, pointY - tickPaint.measureText(labelValue) / 2.f);
        canvas.rotate(90f);
        canvas.drawText(labelValue, 0, 0, tickPaint);
        canvas.restore();
      }
    }
    PointF upPoint = null;
    PointF downPoint = null;
    for (int i = 0, size = touchPoints.size(); i < size; i++) {
      PointF point = touchPoints.valueAt(i);
      // Smaller y is higher on screen; the first point seeds both extremes, and a single finger
      // makes them the same point.
      if (upPoint == null || upPoint.y > point.y) {
        upPoint = point;
      }
      if (downPoint == null || downPoint.y < point.y) {
        downPoint = point;
      }
      canvas.drawArc(
          point.x - touchRadius,
          point.y - touchRadius,
          point.x + touchRadius,
          point.y + touchRadius,
          0,
          360,
          false,
          touchPaint);
    }
    if (upPoint != null) {
      canvas.drawLine(upPoint.x + touchRadius, upPoint.y, width, upPoint.y, touchPaint);
      // downPoint is always set whenever upPoint is, since both are assigned on the first loop
      // pass.
      canvas.drawLine(downPoint.x + touchRadius, downPoint.y, width, downPoint.y, touchPaint);
    }

    String distance;
    if (upPoint != null) {
      // Example: at 160 dpi with unit 1, pixelsPerUnit is 160 / 2.54 ≈ 63, so fingers 315 px apart
      // give a length of about 5.0.
      float pixels = Math.abs(downPoint.y - upPoint.y);
      // pixels per inch, converted to pixels per centimetre for unit type 1
      float pixelsPerUnit = scale.pixelsPerInch;
      int unitType = scale.unit;
      if (unitType != 0) {
        if (unitType == 1) {
          pixelsPerUnit /= 2.54F;
        } else {
          // Any unit other than 0 or 1 gives a zero divisor, so length becomes infinite, or NaN
          // when both points share a y, and the unit suffix stays empty.
          pixelsPerUnit = 0.0F;
        }
      }
      float length = pixels / pixelsPerUnit;
      String unit = "";
      switch (unitType) {
        case 0:
          unit = RulerScale.decode(length > 1.0F ? "720822242239" : "72082224");
          break;
        case 1:
          unit = RulerScale.decode("7821");
          break;
      }
      distance = String.format(
          RulerScale.decode("1e24327a692a79"), length, unit);
    } else {
      distance = placeholderText;
    }

    // This rotation is never restored, so it must remain the last transform, affecting only the
    // distance text.
    canvas.rotate(90f, getWidth() / 2, getHeight() / 2);
    canvas.drawText(distance, width / 2, height / 2, labelPaint);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    int actionIndex = event.getActionIndex();

    // The pointer id, unlike the action index, stays the same for a finger across events, so it is
    // the map key.
    int id = event.getPointerId(actionIndex);

    int actionMasked = event.getActionMasked();

    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        {
          PointF point = new PointF(
              event.getX(actionIndex),
              event.getY(actionIndex)
          );
          touchPoints.put(id, point);
          break;
        }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_CANCEL:
      {
        touchPoints.remove(id);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // A move event carries every pointer at once; ids with no stored point are skipped rather
        // than added.
        for (int size = event.getPointerCount(), i = 0; i < size; i++) {
          PointF point = touchPoints.get(event.getPointerId(i));
          if (point != null) {
            point.x = event.getX(i);
            point.y = event.getY(i);
          }
        }
        break;
      }
    }

    invalidate();
    // Returning true keeps this view receiving the rest of the gesture, including later pointer
    // downs and ups.
    return true;
  }

  public void setUnitType(int unitType) {
    // No range check is done here, unlike the constructor, so values other than 0 or 1 reach
    // onDraw.
    scale.unit = unitType;
    invalidate();
  }

  public int getUnitType() {
    return scale.unit;
  }

  // Default text shown when no placeholder attribute is set.
  String getDecryptString() {
    // Parses the hex text into 18 bytes, XORs the first with firstKey and each later byte with its
    // already decoded predecessor and chainKey, then reads the result as UTF-8; any failure falls
    // through to an empty string.
    try {
      String encrypted = "ac431c547738496e076e6e0f65573a666a0c";
      char[] charAry = encrypted.toCharArray();
      byte firstKey = 0x44;
      byte chainKey = 4;
      byte[] bytes = new byte[18];
      for (int i = 0; i < bytes.length; i++) {
        byte b2 = (byte) ("0123456789abcdef".indexOf(charAry[i * 2]) << 4);
        byte b3 = (byte) (b2 | "0123456789abcdef".indexOf(charAry[i * 2 + 1]));
        bytes[i] = b3;
      }
      for (int j = 0; j < bytes.length; j++) {
        if (j == 0) {
          byte b2 = bytes[j];
          bytes[j] = (byte) (firstKey ^ b2);
        } else {
          bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ chainKey);
        }
      }
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
