/*
 * Turns a video search results page into list rows. After closing the loading dialog and clearing
 * the activity's list, it parses the response as HTML with Jsoup and walks each matched group and
 * each item inside it. For every item whose first matching child exists, it builds a map of five
 * fields. It then attaches a VideoSearchAdapter with a CallbackRouter click listener. Because the
 * list is cleared first and the adapter is always set, a page with no items shows an empty list.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.VideoSearchAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityVideoSearchBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoSearchCallback extends ResponseReader {
    public final VideoSearchActivity activity;

    public VideoSearchCallback(VideoSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        String response = (String) object;
        AppUtils.loadingDialog.dismiss();
        VideoSearchActivity activity = this.activity;
        VideoSearchActivity.getListmap(activity).clear();
        try {
            // Jsoup's select returns Elements, which extends ArrayList, so it can be held as a raw
            // ArrayList.
            ArrayList groups = Jsoup.parse(response).select(decodeHex("3a7d7b663e216371727f607d2e3975737e696e756b"));
            for (Object group : groups) {
                ArrayList itemList = ((Element) group).select(decodeHex("3a7d7b663e216371727f607d517a4c676b72"));
                for (Object entry : itemList) {
                    // selectFirst returns null when nothing matches, and such items are skipped
                    // without adding a row.
                    Element item = ((Element) entry).selectFirst(decodeHex("2835277d7b663e216371727f607d517a5166676275"));
                    if (item != null) {
                        // Element.attr returns an empty string for a missing attribute, so these
                        // three values are never null.
                        String pathPart = item.attr(decodeHex("21606d79"));
                        String attrValue = item.attr(decodeHex("3d67676273"));
                        String extraValue = item.attr(decodeHex("2d7f6f6f3638676174747d7577"));
                        Element child = item.selectFirst(decodeHex("3a796b753a24637034236b6776"));
                        // A missing child gives an empty string, so the row still gets this field.
                        String childText = child != null ? child.text() : "";
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(decodeHex("27757672"), attrValue);
                        // The stored value is a fixed decoded prefix joined with the item's
                        // attribute. A missing attribute therefore leaves just the prefix.
                        map.put(decodeHex("3c7d64"), decodeHex("21667a7e79336f7a227a7a233d7864616d7a2d377678") + pathPart);
                        map.put(decodeHex("207e70"), extraValue);
                        map.put(decodeHex("277576722e"), childText);
                        // Every row gets the same constant in this field, regardless of the item.
                        map.put(decodeHex("277576722d"), decodeHex("af06621e0b4d32274b180a75"));
                        VideoSearchActivity.getListmap(activity).add(map);
                    }
                }
            }
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new VideoSearchAdapter(VideoSearchActivity.getListmap(activity));
            adapter.setOnItemClickListener(new CallbackRouter(10, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    // Turns a hex string back into text, undoing the chained XOR on its bytes.
    public static String decodeHex(String hex) {
        try {
            int i = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[i];
            int j = 0;

            while (j < i) {
                int k = j * 2;
                String digits = "0123456789abcdef";
                // Two hex characters make one byte, high nibble first, and only lowercase digits
                // are recognized.
                bytes[j] = (byte) (digits.indexOf(chars[k + 1]) | digits.indexOf(chars[k]) << 4);
                ++j;
            }

            byte key = 122;
            // The first byte gets its own mask, and later bytes chain from the decoded previous
            // byte, so decoding runs strictly left to right.
            byte current = (byte) (bytes[0] ^ 73);
            bytes[0] = current;
            int n = 1;

            byte b = current;
            while (n < i) {
                current = (byte) (b ^ bytes[n] ^ key);
                bytes[n] = current;
                b = current;
                ++n;
            }

            String str = new String(bytes, "UTF-8");
            return str;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onFailure(Exception exception) {
        // Unlike the other callbacks here, failure prints the stack trace before closing the
        // dialog.
        exception.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
