/*
 * Tests the on-screen ruler. Fingers put on RulerView are marked by lines at their heights, the
 * marks follow moving fingers and go away when the fingers lift, and the placeholder text shows
 * once no finger is left. event builds multi-pointer MotionEvents by hand. drawn draws the view
 * onto a bitmap canvas and reads back, through Robolectric's legacy canvas shadow, the start
 * heights of the stroked lines and the last text drawn. Each touch state can then be compared as a
 * single string.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.dradadex.xk.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {

    /** An event of pointers 0 and 1 at the given heights (pointer 1 only when y1 is set). */
    private static MotionEvent event(int action, float y0, Float y1) {
        // One pointer unless y1 is given; both pointers share x = 50, so only their heights
        // differ.
        int count = y1 == null ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 50;
            coords[i].y = i == 0 ? y0 : y1;
        }
        // Down and event times of 0 and unit precision are enough, because the events go straight
        // to the view's dispatchTouchEvent.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /**
     * Draws the ruler and gives the heights of the marks it draws from the fingers to its edge (the
     * highest finger's, then the lowest's), then the last text it draws.
     */
    private static String drawn(RulerView ruler) {
        // A bitmap of the view's own size, so the whole ruler is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        List<Float> marks = new ArrayList<>();
        for (int i = 0; i < shadow.getLinePaintHistoryCount(); i++) {
            // The host records a copy of each paint: the marks' paint is the one that strokes.
            if (shadow.getDrawnLine(i).paint.getStyle() == ruler.touchPaint.getStyle()) {
                marks.add(shadow.getDrawnLine(i).startY);
            }
        }
        // The list's toString gives "[a, b]" and the text follows after one space; an empty text
        // leaves "[a, b] " with a trailing space.
        return marks + " " + shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text;
    }

    @Test
    public void theFingersAreMarkedWhereTheyTouchAndFollowedUntilTheyLift() {
        RulerView ruler = ToolScreens.openFromMenu(RulerActivity.class, "8f6d335e5f1c43550a").binding.rulerView;
        // ydpi is dots per inch, and an inch is 2.54 cm, so this gives vertical pixels per
        // centimetre.
        float pixelsPerCm = ruler.getResources().getDisplayMetrics().ydpi / 2.54f;
        float top = 100;
        // The second finger goes three centimetres below the first.
        float bottom = top + 3 * pixelsPerCm;
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, top, null));
        // Putting 1 in the action's pointer-index bits makes this the second finger going down, at
        // index 1.
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), top, bottom));
        // The distance's pattern is a hidden string, blank at run time: the text under the marks is "".
        assertEquals(Arrays.asList(top, bottom) + " ", drawn(ruler));

        // The lower finger moves up by one centimetre.
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, top, bottom - pixelsPerCm));
        // Only the lower mark moves, and it follows the finger to its new height.
        assertEquals(Arrays.asList(top, bottom - pixelsPerCm) + " ", drawn(ruler));

        // With one finger left it is both the highest and the lowest; with none the placeholder shows.
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), top, bottom));
        // After pointer 1 lifts, the one finger left at top gives both marks.
        assertEquals(Arrays.asList(top, top) + " ", drawn(ruler));
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_UP, top, null));
        // With no fingers no marks are drawn, and the last text drawn is the view's
        // placeholderText.
        assertEquals("[] " + ruler.placeholderText, drawn(ruler));
    }
}
