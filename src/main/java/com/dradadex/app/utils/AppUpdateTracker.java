/*
 * Compares a freshly fetched list of map entries with a JSON copy kept in private
 * SharedPreferences under a key built from an id, and returns how many entries to treat as new.
 * The stored list is read with Gson, and a parse failure counts as an empty stored list. The
 * result comes from one of three paths: zero when both lists hold the same ids in the same order,
 * a status-based count when nothing is stored or that count is positive, or otherwise the number
 * of current ids absent from the stored list. The method only reads preferences and never writes
 * the list back.
 */
package com.dradadex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class AppUpdateTracker {
    /**
     * Serves both as the "nothing new" result and as the starting value of the status counter.
     */
    public final static int NONE = 0;

    static {
        // The decoded values are discarded; the same two inputs later name the preferences file
        // and the key prefix.
        decode("3c5647686d42534252567d6c4154454f4950");
        decode("3c56476874425d406c");
    }

    // Compares the given list with the one stored for this id and returns how many entries count as new.
    public static int countNewItems(Context context, int appId, ArrayList<HashMap<String, Object>> items) {
        // Returns before preferences are touched, so a null context, a null list or an empty list
        // always yields zero.
        if (context == null || items == null || items.isEmpty()) {
            Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d04514047504c5d7f625d40130e5d14095c5e470b085a15024f5a434a"));
            return AppUpdateTracker.NONE;
        }
        Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d04514047504c5d7f625d4013145d5458025a5a") + items.size());
        SharedPreferences preferences = context.getSharedPreferences(decode("3c5647686d42534252567d6c4154454f4950"), Context.MODE_PRIVATE);
        // The key is the decoded prefix followed by appId, so each id has its own stored list; a
        // missing key gives null and leaves localList empty.
        String jsonString = preferences.getString(decode("3c56476874425d406c") + appId, null);
        ArrayList<HashMap<String, Object>> localList = new ArrayList<>();
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                Gson gson = new Gson();
                Type listType = new AppUpdateTracker$1().getType();
                localList = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                // Any exception, malformed JSON included, falls back to an empty stored list,
                // which later sends the call down the status-only path.
                e.printStackTrace();
                localList = new ArrayList<>();
            }
        }

        // Ids are compared position by position and only when the sizes match. String.valueOf
        // turns a missing id into "null", so two missing ids match. Example: stored [a, b] and
        // current [a, b] returns zero, while current [b, a] fails the check and moves on.
        if (!localList.isEmpty() && localList.size() == items.size()) {
            boolean isIdentical = true;
            for (int i = 0; i < localList.size(); i++) {
                String localId = String.valueOf(localList.get(i).get(decode("344a")));
                String currentId = String.valueOf(items.get(i).get(decode("344a")));
                if (!localId.equals(currentId)) {
                    isIdentical = false;
                    break;
                }
            }
            if (isIdentical) {
                Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d04514047504c5d130b425d4013064a595043425a1e11584b555546"));
                return AppUpdateTracker.NONE;
            }
        }

        // Counts current entries whose status contains either of two markers but not a third
        // marker, whatever the stored list holds.
        int newItemCountByStatus = AppUpdateTracker.NONE;
        for (HashMap<String, Object> item : items) {
            String status = String.valueOf(item.get(decode("295a434f")));
            if (status.contains(decode("b82a49283c4a")) || status.contains(decode("b812782e3666"))) {
                if (!status.contains(decode("bb375624184a14065a"))) {
                    newItemCountByStatus++;
                    Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d216e5d5c4d03135c4c425f1e124253425256185d") + item.get(decode("33484b4f7d794a47")) + decode("714b135a434f185d") + status);
                }
            }
        }

        // With no stored list, as on a first run or after a parse failure, the status count is
        // returned even when it is zero.
        if (localList.isEmpty()) {
            Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d01485c4640130b4449420f4b135c4c425f1e12425342525651145a5a") + newItemCountByStatus);
            return newItemCountByStatus;
        }

        // A positive status count takes priority over the id comparison below.
        if (newItemCountByStatus > 0) {
            Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d337c4c425f1e12425342525651145a5a") + newItemCountByStatus);
            return newItemCountByStatus;
        }

        // Collects stored ids, leaving out one special id value and entries whose status carries
        // the excluded marker.
        HashSet<String> localIdSet = new HashSet<>();
        for (HashMap<String, Object> item : localList) {
            String id = String.valueOf(item.get(decode("344a")));
            String status = String.valueOf(item.get(decode("295a434f")));
            if (!id.equals(decode("335c5e47")) && !status.contains(decode("bb375624184a14065a"))) {
                localIdSet.add(id);
            }
        }

        // Counts current entries whose id is absent from the stored set, with the same two
        // exclusions. Example: stored ids {1, 2} and current ids {1, 2, 3} gives 1. A repeated new
        // id is counted once for each time it appears.
        int changedCount = 0;
        for (HashMap<String, Object> item : items) {
            String id = String.valueOf(item.get(decode("344a")));
            String status = String.valueOf(item.get(decode("295a434f")));
            if (!id.equals(decode("335c5e47")) && !localIdSet.contains(id) && !status.contains(decode("bb375624184a14065a"))) {
                changedCount++;
            }
        }

        Log.d(decode("1c7647626253425256766154454f4950"), decode("0d785b5d5a5a414609") + appId + decode("675d296c55101242534252565114044b455a5654504603135c080b4a55401311584b555546035a5a") + changedCount);
        return changedCount;
    }

    // Hex-decodes the input and undoes the chained XOR.
    public static String decode(String hex) {
        try {
            // An odd trailing character is ignored. Characters other than lowercase hex digits
            // make indexOf return -1, and the byte is then built from that value without an error.
            int len = hex.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = hex.toCharArray();
            String hexStr = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = hexStr.indexOf(chars[pos]) << 4;
                int low = hexStr.indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte k = 71; // Key
            // The first byte is XORed with a fixed value, and each later byte with the previous
            // decoded byte and the key, so each output byte depends on all bytes before it. Only
            // the low 8 bits survive the byte cast. An empty input fails at bytes[0] and ends in
            // the catch block.
            int lastByte = bytes[0] ^ 93;
            bytes[0] = (byte) lastByte;
            for (int i = 1; i < len; i++) {
                int currentByte = bytes[i] & 0xFF;
                currentByte = currentByte ^ lastByte ^ k;
                bytes[i] = (byte) currentByte;
                lastByte = currentByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Any failure prints the stack trace and yields an empty string rather than throwing.
            e.printStackTrace();
            return "";
        }
    }
}
