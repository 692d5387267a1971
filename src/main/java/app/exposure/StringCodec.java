/*
 * Gives strings short aliases per category and can export each category's alias table as JSON.
 * Category 0 uses the appNames tables, 2 uses the eventNames tables, and every other value uses
 * the otherNames tables. Each category pairs a string-to-alias map with a per-letter counter map,
 * and getAlias fills both the first time it sees a string. clearCache empties both maps of a
 * category together, and INSTANCE is the shared instance.
 */
package app.exposure;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class StringCodec {
    public static final StringCodec INSTANCE;
    public HashMap otherNames;
    public HashMap eventNames;
    public HashMap eventNameCounters;
    public HashMap appNameCounters;
    public HashMap otherNameCounters;
    public HashMap appNames;

    static {
        INSTANCE = new StringCodec();
    }

    public StringCodec() {
        this.appNames = new HashMap();
        this.appNameCounters = new HashMap();
        this.otherNames = new HashMap();
        this.otherNameCounters = new HashMap();
        this.eventNames = new HashMap();
        this.eventNameCounters = new HashMap();
    }

    /**
     * Produces the inverse mapping, alias to original string, after sorting entries with
     * SortComparator(9); if the sort fails, HashMap order is kept. For example, {"Home":"h0"}
     * yields {"h0":"Home"}.
     */
    public final JSONObject toJson(int i) {
        HashMap map;
        if (i == 0) {
            map = this.appNames;
        } else if (i == 2) {
            map = this.eventNames;
        } else {
            map = this.otherNames;
        }
        JSONObject jSONObject = new JSONObject();
        if (map != null) {
            ArrayList arrayList = new ArrayList(map.entrySet());
            try {
                Collections.sort(arrayList, new SortComparator(9));
            } catch (Exception e) {
            }
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                Map.Entry entry = (Map.Entry) arrayList.get(i2);
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                try {
                    jSONObject.put(value, key);
                } catch (Exception e2) {
                }
            }
        }
        return jSONObject;
    }

    /**
     * Returns the stored alias, or creates one on first request; null or empty input returns null.
     * Repeated calls with the same string return the same alias until its category is cleared.
     */
    public final String getAlias(int i, String str) {
        HashMap map = this.otherNames;
        HashMap map3 = this.appNames;
        HashMap map5 = this.eventNames;
        String str2;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (i == 0) {
            str2 = (String) map3.get(str);
            if (TextUtils.isEmpty(str2)) {
                StringCodec.assignAlias(str, this.appNameCounters, map3);
                str2 = (String) map3.get(str);
            }
        } else if (i == 2) {
            str2 = (String) map5.get(str);
            if (TextUtils.isEmpty(str2)) {
                StringCodec.assignAlias(str, this.eventNameCounters, map5);
                str2 = (String) map5.get(str);
            }
        } else {
            str2 = (String) map.get(str);
            if (TextUtils.isEmpty(str2)) {
                StringCodec.assignAlias(str, this.otherNameCounters, map);
                str2 = (String) map.get(str);
            }
        }
        return str2;
    }

    /**
     * Counters are cleared together with the names, so after a clear of category 0, "Home"
     * receives "h0" again.
     */
    public final void clearCache(int i) {
        if (i == 0) {
            this.appNames.clear();
            this.appNameCounters.clear();
        } else if (i == 2) {
            this.eventNames.clear();
            this.eventNameCounters.clear();
        } else {
            this.otherNameCounters.clear();
            this.otherNames.clear();
        }
    }

    /**
     * The alias is the lowercased first character followed by that character's counter, which
     * starts at 0: "Home" gives "h0", then "hello" gives "h1" and "Apple" gives "a0". The string
     * must be non-empty, or charAt(0) throws.
     */
    public static void assignAlias(String str, HashMap map, HashMap map2) {
        char toLowerCase = Character.toLowerCase(str.charAt(0));
        Integer num = (Integer) map.get(Character.valueOf(toLowerCase));
        int intValue = num == null ? 0 : num.intValue() + 1;
        String alias = Character.toString(toLowerCase) + intValue;
        map.put(Character.valueOf(toLowerCase), Integer.valueOf(intValue));
        map2.put(str, alias);
    }
}
