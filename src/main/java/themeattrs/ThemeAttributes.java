/*
 * Forwards to MaterialAttributes.resolve with the arguments reversed, so callers here pass the
 * attribute id first and the context second.
 */
package themeattrs;

import android.content.Context;
import android.util.TypedValue;
import com.google.android.material.resources.MaterialAttributes;

/** Resolves theme attributes. */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The attribute's value in the context's theme, or null when the theme does not set it. */
    public static TypedValue resolve(int attributeId, Context context) {
        return MaterialAttributes.resolve(context, attributeId);
    }
}
