/*
 * Keeps a list of favourite entries as one JSON string in the app-wide SharedPreferences held by
 * Application.preferences, under a decoded key. getFavorites reads and parses that string.
 * removeFavorite loads the list, deletes the first entry whose id matches and writes the whole
 * list back. Each call reads preferences again, and nothing is cached in memory.
 */
package com.dradadex.app.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.application.Application;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class FavoriteUtils {
    static {
        // The decoded key is discarded here; the same input is decoded again wherever the key is
        // used.
        decode("103a2a2b11022d3c13053b2b252127212d2a");
    }

    // Hex-decodes the input and undoes the chained XOR.
    public static String decode(String encoded) {
        // Same scheme as the tracker's decode with different constants; an empty input fails at
        // bytes[0] and returns an empty string.
        try {
            int len = encoded.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = encoded.toCharArray();
            String hexMap = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = hexMap.indexOf(chars[pos]) << 4;
                int low = hexMap.indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte k = 60; // Key
            int lastByte = bytes[0] ^ 101;
            bytes[0] = (byte) lastByte;
            for (int i = 1; i < len; i++) {
                int currentByte = bytes[i] & 0xFF;
                currentByte = currentByte ^ lastByte ^ k;
                bytes[i] = (byte) currentByte;
                lastByte = currentByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void removeFavorite(String id) {
        ArrayList<HashMap<String, Object>> list = getFavorites();
        for (int i = 0; i < list.size(); i++) {
            Object val = list.get(i).get(decode("103b22"));
            // Values Gson read as numbers into Object are doubles, so an id stored as 12 compares
            // as "12.0" against the given string.
            String valStr = String.valueOf(val);
            if (valStr.equals(id)) {
                // Only the first match is removed and the method returns at once; with no match
                // nothing is written. apply() saves in the background.
                list.remove(i);
                String json = new Gson().toJson(list);
                SharedPreferences prefs = Application.preferences;
                prefs.edit().putString(decode("103a2a2b11022d3c13053b2b252127212d2a"), json).apply();
                return;
            }
        }
    }

    public static ArrayList<HashMap<String, Object>> getFavorites() {
        SharedPreferences prefs = Application.preferences;
        String json = prefs.getString(decode("103a2a2b11022d3c13053b2b252127212d2a"), "");
        // A missing or empty value gives a new empty list, and so does any parse exception below.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            Type type = new FavoriteUtils$1().getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
