/*
 * Reacts to a color chosen in a color picker dialog. It records the color in the icon search
 * activity and paints the swatch view. When the checkbox is ticked, it also rewrites the icon
 * markup held in the shared map to use the new color. It then shows the rebuilt SVG, saves it
 * through IconSearchActivity.saveIconSource and shows the map's name value. decodeString turns the
 * embedded hex constants into the map keys, separators and markers that the rewrite uses.
 */
package com.dradadex.app.activity.tools;

import android.content.Context;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public final class IconColorPickListener implements ColorPickerDialogListener {
    public final IconSearchActivity activity;
    public final DialogIconSearchBinding binding;
    /**
     * Raw map, so values come back as Object and are turned into text with String.valueOf; a
     * missing key gives the text "null" rather than an exception.
     */
    public final HashMap map;

    public IconColorPickListener(IconSearchActivity activity, DialogIconSearchBinding b, HashMap map) {
        this.activity = activity;
        this.binding = b;
        this.map = map;
    }

    // Hex-decodes the input and undoes the chained XOR applied to the embedded string
    public static String decodeString(String input) {
        // Input is read two characters at a time, so an odd trailing character is ignored; a
        // character outside lowercase hex makes indexOf return -1, which corrupts that byte
        // instead of throwing, while null input throws inside the try and yields an empty string.
        try {
            int len = input.length() / 2;
            char[] hexChars = input.toCharArray();
            byte[] byteData = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                byteData[i] = (byte) ((high << 4) | low);
            }
            byte mask = (byte) (25 & 255);
            byteData[0] = (byte) ((byteData[0] ^ 13) & 255);
            for (int i = 1; i < len; i++) {
                // Each byte is combined with the already decoded byte before it, so decoding must
                // run strictly left to right.
                byteData[i] = (byte) ((byteData[i - 1] ^ byteData[i] ^ mask) & 255);
            }
            return new String(byteData, "UTF-8");
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onColorSelected(int i, int i2) {
        // i2 is the chosen color and i, the dialog id, is not used; the color is stored and shown
        // even when the checkbox is off.
        IconSearchActivity.setSelectedColor(activity, i2);
        binding.color.setBackgroundColor(i2);
        if (binding.checkbox.isChecked()) {
            String colorKey = decodeString("7e021e0131351c08");
            String iconData = String.valueOf(map.get(colorKey));
            String[] parts = iconData.split(decodeString("3155080c05"));
            StringBuilder colorString = new StringBuilder();
            // Part 0, the text before the first separator, is kept unchanged and prepended later;
            // every later part gets the separator put back in front before it is rewritten.
            for (int j = 1; j < parts.length; j++) {
                if (parts[j].contains(decodeString("6b161c194806"))) {
                    colorString.append(decodeString("3155080c05"));
                    String partTab = parts[j];
                    Context context = activity.context;
                    // The text between the two markers is passed to replaceAll as a regular
                    // expression; toHexString(i2).substring(2) drops the first two hex digits, so
                    // 0xFFFF0000 gives "ffff0000" and then "ff0000".
                    colorString.append(partTab.replaceAll(AppUtils.substringBetween(parts[j], decodeString("6b161c194806"), decodeString("2f")), decodeString("2e") + Integer.toHexString(i2).substring(2)));
                } else {
                    colorString.append(decodeString("3155080c05"));
                    colorString.append(parts[j].replaceAll(decodeString("22081b0a451c0840"), decodeString("6b161c19480618") + Integer.toHexString(i2).substring(2))).append(decodeString("2f14081b0a451c0840"));
                }
            }
            try {
                // A parse failure is only logged, leaving the icon view's previous image, yet the
                // same rebuilt source is still saved below.
                SVG escaped = SVG.getFromString((parts[0] + colorString));
                binding.icon.setSVG(escaped);
            } catch (SVGParseException e2) {
                e2.printStackTrace();
            }
            String svgSource = parts[0] + colorString;
            IconSearchActivity.saveIconSource(activity, svgSource);
            binding.name.setText(String.valueOf(map.get(decodeString("63161511"))));
        }
    }

    /**
     * Nothing is needed when the picker closes; the color was already applied in onColorSelected.
     */
    @Override
    public final void onDialogDismissed(int i) {
    }
}
