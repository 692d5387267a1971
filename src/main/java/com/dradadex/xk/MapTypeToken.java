/*
 * Subclassing TypeToken keeps the generic map type at runtime; the type field hands it to Gson for
 * deserialising.
 */
package com.dradadex.xk;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The type of a JSON object read as a map, for MusicKgActivity$3. */
final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public final Type type = getType();
}
