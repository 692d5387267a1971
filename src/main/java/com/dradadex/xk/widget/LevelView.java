/*
 * Draws a bubble level: an outer circle, a ring and a dot, all measured around center. The
 * constructor reads colours and sizes from styled attributes and builds the paints. onDraw reads
 * the public dotPoint; when it is null no dot is drawn. When the dot is within one pixel of center
 * on both axes, the ring and dot switch to the aligned colour and the device vibrates for 10 ms on
 * each such draw. In the shown code, pitchAngle and rollAngle are only returned by their getters.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.dradadex.xk.R;

public class LevelView extends View {

	/**
	 * @描述 点半径
	 */
	public final float dotRadius;

	/**
	 * @描述 外圈描线宽度
	 */
	public final float outerRingStrokeWidth;

	/**
	 * @描述 点颜色
	 */
	public final int dotColor;

	/**
	 * @描述 圆环颜色
	 */
	public final int ringColor;

	/**
	 * @描述 外圈颜色
	 */
	public final int outerRingColor;

	/**
	 * @描述 对齐时的颜色
	 */
	public final int alignedColor;


	/**
	 * @描述 点画笔
	 */
	public final Paint dotPaint;

	/**
	 * @描述 圆描线宽度
	 */
	public final float ringStrokeWidth;

	/**
	 * @描述 外圈半径
	 */
	public final float outerRingRadius;

	/**
	 * @描述 圆半径
	 */
	public float ringRadius = 0;

	/**
	 * @描述 圆居中
	 */
	public final PointF center = new PointF();

	/**
	 * @描述 点位置
	 */
	public PointF dotPoint;

	/**
	 * @描述 Y轴角度
	 */
	public double pitchAngle = -90;


	/**
	 * @描述 X轴角度
	 */
	public double rollAngle = -90;

	/**
	 * @描述 圆环画笔
	 */
	public final Paint ringPaint;

	public final Paint outerRingPaint;

	/**
	 * Looked up once by a decoded service name; used only while aligned.
	 */
	public final Vibrator vibrator;


	public double getPitchAngle() {
		return pitchAngle;
	}

	public double getRollAngle() {
		return rollAngle;
	}


	public LevelView(Context context, AttributeSet attr) {
		super(context, attr);

		//获得属性
		final TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.emptyIdsA, 0, 0);
		outerRingColor = ta.getColor(2, 0);
		dotColor = ta.getColor(0, 0);
		ringColor = ta.getColor(7, 0);
		alignedColor = ta.getColor(5, 0);
		ringRadius = ta.getDimension(8, ringRadius);
		dotRadius = ta.getDimension(1, 0);
		ringStrokeWidth = ta.getDimension(6, 0);
		outerRingStrokeWidth = ta.getDimension(4, 0);
		outerRingRadius = ta.getDimension(3, 0);
		ta.recycle();

		dotPaint = new Paint();
		dotPaint.setColor(dotColor);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setAntiAlias(true);

		ringPaint = new Paint();
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(ringColor);
		ringPaint.setStrokeWidth(ringStrokeWidth);
		ringPaint.setAntiAlias(true);

		outerRingPaint = new Paint();
		outerRingPaint.setColor(outerRingColor);
		outerRingPaint.setStyle(Paint.Style.STROKE);
		outerRingPaint.setStrokeWidth(outerRingStrokeWidth);
		outerRingPaint.setAntiAlias(true);

		// The name comes from decryptString, which returns an empty string if decoding fails.
		vibrator = (Vibrator) getContext().getSystemService(decryptString("495d49525157595f"));
	}


	/**
	 * 绘制事件
	 *
	 * @param canvas
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int _ringColor = ringColor;
		int _dotColor;
		// Both offsets must be under 1 px; for example, a dot at (300.5, 299.2) around (300, 300)
		// counts as aligned.
		boolean aligned = dotPoint != null && Math.abs(dotPoint.x - center.x) < 1 && Math.abs(dotPoint.y - center.y) < 1;
		_ringColor = aligned ? alignedColor :ringColor;
		_dotColor = aligned ? alignedColor :dotColor;
		if(aligned)
			vibrator.vibrate(10);

		// dotPaint and ringPaint colours are reset on every draw, so leaving alignment restores
		// the normal colours.
		dotPaint.setColor(_dotColor);
		ringPaint.setColor(_ringColor);

		// Drawn from outermost to innermost, so the dot is painted on top.
		canvas.drawCircle(center.x, center.y, outerRingRadius, outerRingPaint);
		canvas.drawCircle(center.x, center.y, ringRadius, ringPaint);
		// 绘制点
		if (dotPoint != null)
			canvas.drawCircle(dotPoint.x, dotPoint.y, dotRadius, dotPaint);
	}

	/**
	 * Measurement
	 *
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With UNSPECIFIED (zero) as the mode, makeMeasureSpec keeps only the size bits of the
		// given spec, so these are the parent's offered sizes in pixels.
		int widthSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
		int size = Math.min(widthSpec, heightSpec);
		// The smaller side gives a square centre; offered 600 by 800 it is (300, 300). The
		// measured size itself still comes from super.
		center.set(size / 2, size / 2);
	}


	/**
	 * @描述 此点是否在圆圈外
	 *
	 * @param pt
	 * @param radius
	 * @return
	 */
	public final boolean isOutsideCircle(PointF pt, float radius) {
		float dx = pt.x - center.x;
		float dy = center.y - pt.y;
		float squareDistance = dx * dx + dy * dy;
		float squareRadius = radius * radius;

		return squareDistance - squareRadius > 0;
	}

	/**
	 * Same hex and chained-XOR scheme as in CompassView, but with different keys, so encoded
	 * strings from one class do not decode correctly in the other.
	 */
	private static String decryptString(String encryptedHexString) {
		try {
			// 1. Hex string to byte array
			int len = encryptedHexString.length() / 2;
			byte[] encryptedBytes = new byte[len];
			char[] encryptedHexChars = encryptedHexString.toCharArray();

			for (int i = 0; i < len; i++) {
				int first = "0123456789abcdef".indexOf(encryptedHexChars[i * 2]);
				int second = "0123456789abcdef".indexOf(encryptedHexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) ((first << 4) | second);
			}

			// 2. XOR Decrypt the byte array
			byte key1 = 0x3F;
			byte key2 = 0x42;

			byte[] decryptedBytes = new byte[len];

			// Reverse the encryption process chain-wise
			decryptedBytes[0] = (byte) (encryptedBytes[0] ^ key1);

			for (int i = 1; i < len; i++) {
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
