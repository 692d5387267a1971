/*
 * Subclassing TypeToken keeps the nested list-of-maps type at runtime, and the type field hands it
 * to Gson so each element becomes a map.
 */
package com.dradadex.xk;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/** The type of a JSON array of song objects, for MusicKgActivity$3. */
final class SongListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public final Type type = getType();
}
