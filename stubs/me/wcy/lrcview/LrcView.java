// Stand-in for LrcView (me.wcy.lrcview): shows LRC lyrics ("[mm:ss.xx]line") centred, highlights the line at the playing time and scrolls it to the middle.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** One timed line; a second-language line, when given, is shown under it. */
    private static final class Line implements Comparable<Line> {
        final long time;
        final String text;
        String second;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line o) {
            return Long.compare(time, o.time);
        }
    }

    private final List<Line> lines = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpace;
    private int current;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(textSize);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.WHITE);
        lineSpace = textSize * 1.2f;
    }

    /** Runs the task now on the main thread, or posts it there. */
    public void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** Replaces the lyrics with the parsed main text and optional second-language text. */
    public void loadLrc(String mainLrcText, String secondLrcText) {
        // This stub parses and swaps in the lyrics at once, on the calling thread. The library's
        // LrcView parses on a worker thread and shows the result later, on the main thread.
        lines.clear();
        lines.addAll(parse(mainLrcText));
        if (secondLrcText != null) {
            for (Line second : parse(secondLrcText)) {
                for (Line line : lines) {
                    if (line.time == second.time) {
                        line.second = second.text;
                        break;
                    }
                }
            }
        }
        current = 0;
        invalidate();
    }

    /** Highlights the last line whose time has come. */
    public void updateTime(long time) {
        int found = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) {
                found = i;
            } else {
                break;
            }
        }
        if (found != current) {
            // The highlight jumps straight to the new line. The library's LrcView animates the
            // scroll to it instead.
            current = found;
            invalidate();
        }
    }

    private static List<Line> parse(String text) {
        List<Line> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        for (String raw : text.split("\\r?\\n")) {
            Matcher m = TIME.matcher(raw);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long min = Long.parseLong(m.group(1));
                long sec = Long.parseLong(m.group(2));
                String frac = m.group(3);
                long ms = 0;
                if (frac != null) {
                    ms = Long.parseLong(frac);
                    if (frac.length() == 1) {
                        ms *= 100;
                    } else if (frac.length() == 2) {
                        ms *= 10;
                    } else if (frac.length() > 3) {
                        ms /= (long) Math.pow(10, frac.length() - 3);
                    }
                }
                times.add(min * 60_000 + sec * 1000 + ms);
                end = m.end();
            }
            String lyric = raw.substring(end).trim();
            for (long t : times) {
                result.add(new Line(t, lyric));
            }
        }
        Collections.sort(result);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // With no lyrics loaded this stub draws nothing. The library's LrcView shows its default
        // label text in the middle instead.
        if (lines.isEmpty()) {
            return;
        }
        // The current line sits in the middle; the others are stacked above and below it.
        float y = centerY;
        for (int i = current; i >= 0 && y > -lineSpace; i--) {
            y = drawLine(canvas, lines.get(i), i == current, x, y, i == current ? 0 : -1);
        }
        y = centerY + lineHeight(lines.get(current));
        for (int i = current + 1; i < lines.size() && y < getHeight() + lineSpace; i++) {
            y = drawLine(canvas, lines.get(i), false, x, y, 1);
        }
    }

    private float lineHeight(Line line) {
        return line.second == null ? lineSpace : lineSpace * 2;
    }

    private float drawLine(Canvas canvas, Line line, boolean highlighted, float x, float y, int direction) {
        if (direction < 0) {
            y -= lineHeight(line);
        }
        Paint paint = highlighted ? currentPaint : normalPaint;
        canvas.drawText(line.text, x, y, paint);
        if (line.second != null) {
            canvas.drawText(line.second, x, y + lineSpace, paint);
        }
        return direction > 0 ? y + lineHeight(line) : y;
    }
}
