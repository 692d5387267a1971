/*
 * Stateless static helpers for Glide cross-fades, string prefixing and two float formulas.
 */
package android.support.v4.media;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Small shared helpers: the image request's cross-fade, arithmetic and message building. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** The request with a cross-fade from the placeholder to the loaded image. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static RequestBuilder crossFade(RequestBuilder request) {
        return request.transition(DrawableTransitionOptions.withCrossFade());
    }

    /** The message prefix followed by the value. */
    public static String prefixed(int value, String prefix) {
        // Concatenation puts the prefix first; for example, value 5 with prefix "page " gives
        // "page 5".
        return prefix + value;
    }

    /** A new builder that starts with the text. */
    public static StringBuilder builderOf(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /** (a - b) * c + d: a tween such as (1 - t) * from + t * to. */
    public static float scaledDifference(float a, float b, float c, float d) {
        // For example, a = 1, b = 0.25, c = 80 and d = 20 give 0.75 * 80 + 20 = 80.
        return (a - b) * c + d;
    }

    /** (a - b) / c + d: such as the start angle that centres a sweep, (360 - sweep) / 2 + 90. */
    public static float dividedDifference(float a, float b, float c, float d) {
        // For example, a = 360, b = 120, c = 2 and d = 90 give 240 / 2 + 90 = 210. Because this is
        // float arithmetic, c = 0 gives Infinity or NaN rather than an exception.
        return (a - b) / c + d;
    }
}
