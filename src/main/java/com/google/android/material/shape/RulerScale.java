/*
 * Converts between a ruler's unit and screen pixels. A fixed pixels-per-inch value comes from
 * construction and a mutable unit selects inches or centimetres. TickIterator reads
 * pixelsPerUnit() and divisions() to place ticks. Any unit other than 0 or 1 gives 0 pixels per
 * unit, which makes the iterator produce no ticks.
 */
package com.google.android.material.shape;

/**
 * RulerView's scale: the screen's pixels per inch and the unit shown (0 inch, 1 centimetre).
 */
public final class RulerScale {
    /** Pixels per inch along the ruler. */
    public final float pixelsPerInch;
    /** The unit: 0 inch, 1 centimetre. */
    public int unit;

    public RulerScale(float pixelsPerInch) {
        this.pixelsPerInch = pixelsPerInch;
    }

    /** Pixels per unit for the current unit; 0 for an unknown unit. */
    public float pixelsPerUnit() {
        if (unit == 0) {
            return pixelsPerInch;
        }
        if (unit == 1) {
            // 2.54 cm to the inch: 160 px per inch gives about 62.99 px per cm.
            return pixelsPerInch / 2.54f;
        }
        return 0f;
    }

    /** How many ticks a unit is divided into: eighths of an inch, millimetres. */
    public int divisions() {
        // Any unit other than inches, including unknown ones, gets 10.
        return unit == 0 ? 8 : 10;
    }

    // Hex pairs, then a chained XOR over the bytes; failures give an empty string.
    public static String decode(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte previous = bytes[0];
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= previous;
                previous = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
