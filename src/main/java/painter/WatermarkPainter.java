/*
 * drawText takes backgroundBitmap, or canvasBitmap when that is null, tiles text on a mutable
 * ARGB_8888 copy, and stores the copy in both canvasBitmap and outputBitmap, so a call without a
 * background draws again over the last result.
 */
package painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watermark.WatermarkConfig;

/**
 * Draws a watermark over a picture: the text is repeated over the whole picture in rows turned by
 * 30 degrees. The background picture is left as it is; the result is a new bitmap in outputBitmap.
 */
public class WatermarkPainter {
    public Context context;
    /** The picture under the watermark. */
    public Bitmap backgroundBitmap;
    /** The bitmap drawn on last; the result after drawText. */
    public Bitmap canvasBitmap;
    public Object watermarkText;
    public Object outputBitmap;

    public void drawText(WatermarkConfig config) {
        Bitmap background = backgroundBitmap != null ? backgroundBitmap : canvasBitmap;
        // With no picture, no config or empty text, the input goes out unchanged, which may be
        // null.
        if (background == null || config == null || config.text == null || config.text.isEmpty()) {
            outputBitmap = background;
            return;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(config.color);
        // alpha is a percentage: 50 gives 50*255/100 = 127 by integer division, and the result is
        // clamped to 0 to 255.
        paint.setAlpha(Math.max(0, Math.min(255, config.alpha * 255 / 100)));
        // Text size follows picture width: size 20 on a picture 1200 px wide gives 20*1200/400 =
        // 60 px; sizes below 1 count as 1.
        float textSize = Math.max(1f, config.size) * result.getWidth() / 400f;
        paint.setTextSize(textSize);
        if (config.shadow != null && config.shadow.radius > 0) {
            paint.setShadowLayer(config.shadow.radius, 0, 0, config.shadow.color);
        }
        float textWidth = paint.measureText(config.text);
        float stepX = textWidth + textSize * 2;
        float stepY = textSize * 4;
        int width = result.getWidth();
        int height = result.getHeight();
        // Rows are drawn over a square big enough to cover the picture once it is turned.
        float reach = (float) Math.hypot(width, height);
        canvas.save();
        canvas.rotate(-30, width / 2f, height / 2f);
        // Both loops span the centre plus or minus reach: for a 300 by 400 picture reach is 500,
        // so y runs from -300 to 700 before rotation.
        for (float y = height / 2f - reach; y < height / 2f + reach; y += stepY) {
            for (float x = width / 2f - reach; x < width / 2f + reach; x += stepX) {
                canvas.drawText(config.text, x, y, paint);
            }
        }
        canvas.restore();
        canvasBitmap = result;
        outputBitmap = result;
    }
}
