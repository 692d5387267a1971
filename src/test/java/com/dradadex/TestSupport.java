/*
 * Helpers that drive Robolectric's main looper and build fake inputs for screen tests: they wait
 * for work finishing on other threads, build canned answers and HTML that the program's parsers
 * accept, and reach into views and lists to read what the screen ended up with. None keeps state
 * between calls.
 */
package com.dradadex;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.base.BaseAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helpers shared by the screens' tests. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (answers of the request wrapper and other
     * background work arrive from other threads), or fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline, not looper time, because the awaited work runs on real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Runs the queued main-thread tasks, so results posted from other threads are
            // delivered.
            ShadowLooper.idleMainLooper();
            try {
                // A short sleep gives background threads time without a tight spin.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing so the runner still sees it.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** A map of the given keys and values, in turn: answers are built as maps, then as JSON. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads pairs: map("id", 1, "name", "x") gives two entries; an odd count throws
        // ArrayIndexOutOfBoundsException and a key that is not a String throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static String json(Object o) {
        // Nested maps and lists become JSON objects and arrays.
        return new Gson().toJson(o);
    }

    /** Lays the list out at the row and gives the row's binding. */
    public static Object row(RecyclerView rv, int position) {
        // Lets the list's change transition end: a running one holds the layout back.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // Two passes, because a scroll requested in the first layout takes effect only in the next
        // one.
        for (int pass = 0; pass < 2; pass++) {
            // Exactly 1080 by 4000 pixels, tall enough to lay out several rows at once.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            rv.scrollToPosition(position);
        }
        // Throws NullPointerException if the row is still not laid out; the cast expects the
        // adapter's holders to be BindingHolder.
        return ((BaseAdapter.BindingHolder) rv.findViewHolderForAdapterPosition(position)).binding;
    }

    /** Registers a stream for the player so that preparing it succeeds. */
    public static void stream(String url) {
        // Registers media of 120000 ms (two minutes) with no preparation delay for exactly that
        // address, which the shadow player looks up when the source is set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** The address that the video view was given. */
    public static String videoUrl(xyz.doikki.videoplayer.player.BaseVideoView<?> view) throws Exception {
        // Reflection on the private field mUrl; if that field is renamed this throws
        // NoSuchFieldException.
        java.lang.reflect.Field f = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(view);
    }

    /**
     * Appends to the parent a chain of elements that the CSS selector's first alternative matches
     * (tags, #ids, .classes, [attributes] and :contains(text), joined by descendant or child
     * combinators) and gives the innermost one. Pages are built so from the program's own
     * selectors, which stay unseen.
     */
    public static Element matching(Element parent, String selector) {
        Element at = parent;
        // Only the part before the first comma is used and > counts as a space, so both
        // combinators simply nest: "div.list > a[href]:contains(Go)" gives a div of class list
        // holding an a with an empty href and the text Go.
        for (String step : selector.split(",")[0].replace(">", " ").trim().split("\\s+")) {
            Matcher tag = Pattern.compile("^[\\w-]+").matcher(step);
            // A step that starts with #, ., [ or : has no tag, so a div is used.
            at = at.appendElement(tag.find() ? tag.group() : "div");
            Matcher text = Pattern.compile(":contains(?:Own)?\\(([^)]*)\\)").matcher(step);
            if (text.find()) {
                at.appendText(text.group(1));
                // Removed so the text is not read again as classes or attributes, as a dot in it
                // would be.
                step = text.replaceFirst("");
            }
            // Operators such as ^= or *= are handled like =, so the attribute gets the bare value,
            // which also passes prefix, suffix and substring tests.
            Matcher part = Pattern.compile("([#.])([\\w-]+)|\\[([\\w-]+)(?:[~|^$*]?=['\"]?([^'\"\\]]*)['\"]?)?]").matcher(step);
            while (part.find()) {
                if ("#".equals(part.group(1))) {
                    at.id(part.group(2));
                } else if (".".equals(part.group(1))) {
                    at.addClass(part.group(2));
                } else {
                    at.attr(part.group(3), part.group(4) == null ? "" : part.group(4));
                }
            }
        }
        return at;
    }

    /** The first web view in the view's tree. */
    public static WebView webView(View v) {
        // Depth-first, with children in index order, so the first web view found in that order
        // wins.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        // Null when the tree holds no web view.
        return null;
    }
}
