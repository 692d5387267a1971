/*
 * Provides stateless static helpers: argument and fatal-error checks, a lenient %s formatter that
 * the index checks in StorageUtils use for their messages, a count formatter for display, an
 * in-place RenderScript blur and a TLS version lookup. The only shared state is topActivity, a
 * public static field that any caller may set or read.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import java.lang.ref.Reference;
import java.util.Locale;
import okhttp3.TlsVersion;

/** Static helpers: argument checks, message formatting, blur, counts. */
public final class MiscUtils {

    /** The activity on top, when something has recorded it; floating windows attach to it. */
    public static Reference<?> topActivity;

    private MiscUtils() {
    }

    /** Checks that a string is neither null nor empty. */
    public static void checkNotEmpty(String string) {
        // Only null and length zero are rejected; a whitespace-only string such as " " passes.
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /** Rethrows the errors that must never be swallowed (VM errors, linkage errors, thread death). */
    public static void throwIfFatal(Throwable t) {
        // Any other throwable, ordinary exceptions included, returns normally so the caller can
        // handle it.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /**
     * Substitutes each "%s" in the template with the next argument; arguments left over are
     * appended in square brackets.
     */
    public static String lenientFormat(String template, Object... args) {
        // A null template becomes the text "null"; a null varargs array is treated as one argument
        // that prints as its own marker.
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[]{"(Object[])null"};
        }
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            // Running out of placeholders ends substitution, and the remaining arguments go into
            // the bracketed tail below; ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two placeholder characters; surplus placeholders stay literal, so ("%s and
            // %s", 1) gives "1 and %s".
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /** A play count for display: below ten thousand as is, then in units of 10^4 or 10^8. */
    public static String formatPlayCount(int count) {
        // Values are divided as float and rounded to one decimal in the default locale, so
        // 150_000_000 gives "1.5" with the larger unit and 99_999 gives "10.0" with the smaller
        // one.
        if (count >= 100_000_000) {
            return String.format(Locale.getDefault(), "%.1f\u4ebf", count / 100_000_000f);
        }
        if (count >= 10_000) {
            return String.format(Locale.getDefault(), "%.1f\u4e07", count / 10_000f);
        }
        return String.valueOf(count);
    }

    /** Blurs the bitmap in place with RenderScript and returns it. */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 takes four 8-bit channels per pixel, and the output allocation copies the
            // input's type, so copyTo writes matching pixels back into the same bitmap.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            // Each object is destroyed only if it was created, so a failure part way through still
            // releases the ones made before it.
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }

    /** The TLS version that a session reports under its Java name ("TLSv1.3", "SSLv3"…). */
    public static TlsVersion forJavaName(String javaName) {
        return TlsVersion.forJavaName(javaName);
    }
}
