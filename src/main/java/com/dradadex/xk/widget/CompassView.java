/*
 * Draws a compass dial centred in the view and turns it by the current heading. onDraw paints
 * fixed parts first: the background, two outer arcs, a fixed triangle at the top and the heading
 * number. It then rotates the canvas by the negative heading and draws a marker and 360 degrees of
 * ticks and labels, so those turn with the heading. setDirectionAngle is the entry point: it
 * stores the heading that onDraw reads and asks for a redraw only when the value changes.
 * decryptString turns hex strings into the label text used while drawing.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dradadex.sdlypro.R;

public class CompassView extends View {

	/**
	 * Set at the start of each onDraw to the canvas being drawn on.
	 */
	public Canvas canvas;

	/**
	 * @描述 方向角
	 */
	public float directionAngle = 0;

	/**
	 * @描述 上次绘制的方向角
	 */
	public float lastDirectionAngle = 0;

	/**
	 * @描述 刻度文字大小
	 */
	public final int tickTextSize = (int)(11*getContext().getResources().getDisplayMetrics().scaledDensity+0.5f);

	/**
	 * @描述 角度文字大小
	 */
	public final int headingTextSize = (int)(60*getContext().getResources().getDisplayMetrics().scaledDensity+0.5f);
	/**
	 * 7 sp text size for the numeric labels at every 30 degrees.
	 */
	public final int minorTextSize = (int)(7*getContext().getResources().getDisplayMetrics().scaledDensity+0.5f);

	/**
	 * @描述 圆环半径
	 */
	public final int ringRadius = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),113);
	/**
	 * 34 dp beyond ringRadius; used for the fixed outer arcs and the fixed top triangle.
	 */
	public final int outerRingRadius = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),34)+ringRadius;

	/**
	 * @描述 粗描线宽度
	 */
	public final int primaryStrokeWidth = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),2);

	/**
	 * @描述 细描线宽度
	 */
	public final int thinStrokeWidth = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),1);

	/**
	 * @描述 刻度长度
	 */
	public final int tickLength = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),11);

	/**
	 * @描述 刻度描线宽度
	 */
	public final int tickStrokeWidth = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),1.1f);
	/**
	 * Stroke for the 30- and 90-degree ticks; tickStrokeWidth is used for the smaller even-degree
	 * ticks.
	 */
	public final int pointerStrokeWidth = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),1.3f);

	/**
	 * @描述 标记宽度
	 */
	public final int markerWidth = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),19);

	/**
	 * @描述 指针宽度
	 */
	public final int pointerWidth = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),22);

	/**
	 * @描述 刻度偏移量
	 */
	public final int tickOffset = com.bumptech.glide.DeviceUtils.dipToPixels(getContext(),6);

	/**
	 * @描述 矩形边界
	 */
	public final Rect textBounds = new Rect();


	public CompassView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 绘制事件
	 *
	 * @param canvas
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Kept in a field so the translate below can read the size through it.
		this.canvas = canvas;

		canvas.drawColor(getResources().getColor(R.color.md_theme_background));
		// Moves the origin to the view centre, so all later geometry is given as offsets and radii
		// around (0,0).
		canvas.translate(this.canvas.getWidth() / 2, this.canvas.getHeight() / 2);


		//绘制外层圆弧
		Paint outerArrowPaint = new Paint();
		outerArrowPaint.setAntiAlias(true);
		outerArrowPaint.setStyle(Paint.Style.STROKE);
		outerArrowPaint.setColor(Color.argb(255,50,50,50));
		outerArrowPaint.setStrokeWidth(thinStrokeWidth);
		// Canvas angles run clockwise from 3 o'clock. Arcs of 140 degrees from -83 and from 123
		// leave a 14 degree gap centred on the top (-97 to -83) and a 66 degree gap centred on the
		// bottom (57 to 123).
		RectF arcRect = new RectF(-outerRingRadius, -outerRingRadius, outerRingRadius, outerRingRadius);
		canvas.drawArc(arcRect, -83f,140f, false, outerArrowPaint);
		canvas.drawArc(arcRect, 123f,140f, false, outerArrowPaint);

		Paint arrowPaint = new Paint();
		arrowPaint.setAntiAlias(true);
		arrowPaint.setColor(Color.argb(255,50,50,50));
		Path arrowPath = new Path();
		arrowPath.moveTo(-markerWidth/2,-outerRingRadius+thinStrokeWidth);
		arrowPath.lineTo(markerWidth/2,-outerRingRadius+thinStrokeWidth);

		// Height of an equilateral triangle of side markerWidth. For markerWidth 38: sqrt(1444 -
		// 361) is about 32.9, which rounds to 33 below. The value is reused for the primary
		// triangle.
		double dis = Math.sqrt(markerWidth*markerWidth-(markerWidth/2*markerWidth/2));
		// Apex points outward, above the base line that sits just outside the outer arc.
		arrowPath.lineTo(0,-outerRingRadius-(int)(dis+0.5)+thinStrokeWidth);

		arrowPath.close();
		canvas.drawPath(arrowPath,arrowPaint);

		// Cast truncates, so 359.7 shows as "359".
		String strAngle = String.valueOf((int) directionAngle);
		Paint angleTextPaint = new Paint();
		angleTextPaint.setAntiAlias(true);
		angleTextPaint.setColor(getResources().getColor(R.color.md_theme_onBackground));
		angleTextPaint.setTextSize(headingTextSize);

		angleTextPaint.getTextBounds(strAngle, 0, strAngle.length(), textBounds);

		Paint.FontMetricsInt fontMetricsInt = angleTextPaint.getFontMetricsInt();

		// Places the vertical middle of the text box at y = 0. With ascent -56 and descent 15: -15
		// + 71 / 2 = 20.
		float baseline = -fontMetricsInt.descent + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
		// Only the number is measured, so the number is centred and the decoded suffix in the next
		// call extends to its right.
		float len = angleTextPaint.measureText(strAngle);

		canvas.drawText(strAngle+decryptString("9859"), -len/2, baseline, angleTextPaint);

		// Turns arc angle 0 to 12 o'clock for the ring; the rotate(90) below restores the frame.
		canvas.rotate(-90,0,0);

		Paint fg = new Paint(), fg2 = new Paint();
		fg.setAntiAlias(true); fg2.setAntiAlias(true);
		fg.setColor(getResources().getColor(R.color.md_theme_primary));
		fg.setStyle(Paint.Style.STROKE);
		fg.setStrokeWidth(primaryStrokeWidth

		);
		fg2.setColor(Color.argb(255,155,155,155));
		fg2.setStyle(Paint.Style.STROKE);
		fg2.setStrokeWidth(primaryStrokeWidth

		);
		RectF rectF = new RectF(-ringRadius, -ringRadius, ringRadius, ringRadius);
		// Sweep of the primary arc measured from the top. For heading 300, currentAngle is 60: the
		// primary paint sweeps 60 degrees from 1, and grey sweeps 299 degrees from 60. Otherwise
		// the primary paint runs from currentAngle up to 359, and grey draws the sweep that starts
		// at 1.
		float currentAngle = 360 - directionAngle;
		if (currentAngle < 180) {
			canvas.drawArc(rectF, 1,
					currentAngle, false, fg);
			canvas.drawArc(rectF, currentAngle,
					359 - currentAngle, false, fg2);
		} else {
			canvas.drawArc(rectF, currentAngle,
					359 - currentAngle, false, fg);
			canvas.drawArc(rectF, 1,
					currentAngle, false, fg2);
		}


		canvas.rotate(90,0,0);

		// Everything drawn after this turns with the heading, so the dial's 0 mark moves opposite
		// to the heading.
		canvas.rotate(-directionAngle,0,0);

		//绘制顶部标记
		Paint markerPaint = new Paint();
		markerPaint.setAntiAlias(true);
		markerPaint.setColor(Color.argb(255,255,255,255));
		Path markerPath = new Path();
		// White triangle on the ring, base pointerWidth and apex outward. It is drawn before the
		// smaller primary triangle, so its edges show around it.
		markerPath.moveTo(-pointerWidth/2,-ringRadius+primaryStrokeWidth);
		markerPath.lineTo(pointerWidth/2,-ringRadius+primaryStrokeWidth);

		// Same equilateral height formula as dis, for side pointerWidth.
		int newDis = (int) (Math.sqrt(pointerWidth*pointerWidth-(pointerWidth/2*pointerWidth/2))+0.5);
		markerPath.lineTo(0,-ringRadius-newDis+primaryStrokeWidth);

		markerPath.close();
		canvas.drawPath(markerPath,markerPaint);

		//绘制主色三角形
		Paint markerPaint_ = new Paint();
		markerPaint_.setAntiAlias(true);
		markerPaint_.setColor(getResources().getColor(R.color.md_theme_primary));
		Path markerPath_ = new Path();
		markerPath_.moveTo(-markerWidth/2,-ringRadius+primaryStrokeWidth);
		markerPath_.lineTo(markerWidth/2,-ringRadius+primaryStrokeWidth);

		// Reuses dis, so this triangle matches the fixed outer one in size.
		markerPath_.lineTo(0,-ringRadius-(int) (dis+0.5)+primaryStrokeWidth);
		markerPath_.close();
		canvas.drawPath(markerPath_,markerPaint_);

		// ticks
		Paint mTickPaint = new Paint();
		mTickPaint.setAntiAlias(true);
		mTickPaint.setStyle(Paint.Style.FILL);
		mTickPaint.setStrokeWidth(tickStrokeWidth);
		mTickPaint.setColor(Color.argb(255,107,107,107));

		Paint mTickPaint2 = new Paint();
		mTickPaint2.setAntiAlias(true);
		mTickPaint2.setStyle(Paint.Style.FILL);
		mTickPaint2.setStrokeWidth(pointerStrokeWidth);
		mTickPaint2.setColor(Color.argb(255,155,155,155));

		Paint mTextTickPaint = new Paint();
		mTextTickPaint.setAntiAlias(true);
		mTextTickPaint.setTextSize(tickTextSize);

		Paint mTextTickPaintThin = new Paint();
		mTextTickPaintThin.setAntiAlias(true);
		mTextTickPaintThin.setColor(Color.argb(255,107,107,107));
		mTextTickPaintThin.setTextSize(minorTextSize);

		// Each pass draws at the top of the dial and then rotates one degree, so pass d lands d
		// degrees clockwise. Every 90 gets a tick and a letter label, every other 30 a tick and a
		// number, the remaining even degrees a thin tick, and odd degrees nothing.
		for (int d = 0; d < 360; ++d) {
			if (d % 90 == 0) {
				// base directions
				canvas.drawLine(0, -ringRadius+tickOffset , 0, -ringRadius+tickLength+tickOffset, mTickPaint2);
				mTextTickPaint.setColor(Color.argb(255,107,107,107));
				// All four letter labels are centred using the width and height of the d == 0
				// label.
				String boundsText = decryptString("bf4230");
				mTextTickPaint.getTextBounds(boundsText, 0, boundsText.length(), textBounds);
				int w = textBounds.width();
				int h = textBounds.height();
				if(d == 0)
				{
					String strDraw = decryptString("bf4230");
					// Only the 0-degree label uses the primary colour; the others are reset to
					// grey below.
					mTextTickPaint.setColor(getResources().getColor(R.color.md_theme_primary));
					// Label baseline is h below the tick end plus 1.6 times tickOffset, rounded;
					// with tickOffset 12 that extra is 19.
					canvas.drawText(strDraw , -w/2, h - ringRadius + tickLength + (int) ((tickOffset * 1.6) + 0.5), mTextTickPaint);
				}
				else
				{
					mTextTickPaint.setColor(Color.argb(255,107,107,107));
					if(d == 90) {
						String strDraw = decryptString("be770f");
						canvas.drawText(strDraw, -w/2, h - ringRadius + tickLength + (int) ((tickOffset * 1.6) + 0.5), mTextTickPaint);
					}
					else if(d == 180) {
						String strDraw = decryptString("bf4331");
						canvas.drawText(strDraw, -w/2, h - ringRadius + tickLength + (int) ((tickOffset * 1.6) + 0.5), mTextTickPaint);
					}
					else if(d == 270) {
						String strDraw = decryptString("b26631");

						canvas.drawText(strDraw, -w/2, h - ringRadius + tickLength + (int) ((tickOffset * 1.6) + 0.5), mTextTickPaint);
					}
					}
				}
			else if (d % 30 == 0) {
				// major ticks
				canvas.drawLine(0, -ringRadius+tickOffset , 0, -ringRadius+tickLength+tickOffset, mTickPaint2);

				// draw our strings for the major ticks
				String strDraw = String.valueOf(d);
				// Each number is centred by its own measured width.
				mTextTickPaintThin.getTextBounds(strDraw, 0, strDraw.length(), textBounds);
				int w = textBounds.width();
				int h = textBounds.height();
				canvas.drawText(strDraw, -w / 2, h - ringRadius + tickLength + (int) ((tickOffset * 1.6) + 0.5), mTextTickPaintThin);

			} else if (d % 2 == 0) {
				// minor ticks
				canvas.drawLine(0, -ringRadius+tickOffset , 0, -ringRadius+tickLength+tickOffset, mTickPaint);
			}

			// 360 steps of one degree add up to a full turn, leaving the dial rotation where it
			// started.
			canvas.rotate(1, 0, 0);
		}
	}

	/**
	 * Measurement
	 *
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the default sizing; the dial draws around the centre whatever size results.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Requests a redraw only when the angle differs from the last one, so repeated equal values
	 * cost nothing. postInvalidateDelayed may be called off the UI thread.
	 */
	public void setDirectionAngle(float angle) {
		this.directionAngle = angle;

		if (lastDirectionAngle != directionAngle)
		{
			postInvalidateDelayed(0);
			lastDirectionAngle = directionAngle;
		}
	}

	/**
	 * Reads each pair of lower-case hex digits as one byte; a trailing odd digit is ignored. The
	 * first byte is XORed with key1, and every later byte with key2 and the byte decoded before
	 * it, so bytes must be processed in order. The result is read as UTF-8. Any exception prints a
	 * stack trace and returns an empty string.
	 */
	public static String decryptString(String encryptedHexString) {
		try {
			// 1. Hex string to byte array
			int len = encryptedHexString.length() / 2;
			byte[] encryptedBytes = new byte[len];
			char[] encryptedHexChars = encryptedHexString.toCharArray();

			for (int i = 0; i < len; i++) {
				int first = "0123456789abcdef".indexOf(encryptedHexChars[i * 2]);
				int second = "0123456789abcdef".indexOf(encryptedHexChars[i * 2 + 1]);
				// High digit shifted into the top four bits, low digit in the bottom four.
				encryptedBytes[i] = (byte) ((first << 4) | second);
			}

			// 2. XOR Decrypt the byte array
			byte key1 = 0x5A;
			byte key2 = 0x2B;

			// First byte: plaintext[0] = encryptedBytes[0] ^ key1
			byte[] decryptedBytes = new byte[len];
			decryptedBytes[0] = (byte) (encryptedBytes[0] ^ key1);

			for (int i = 1; i < len; i++) {
				// plaintext[i] = encryptedBytes[i] ^ plaintext[i-1] ^ key2
				decryptedBytes[i] = (byte) (encryptedBytes[i] ^ decryptedBytes[i - 1] ^ key2);
			}

			// 3. Convert byte array to UTF-8 string
			return new String(decryptedBytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
