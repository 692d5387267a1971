/*
 * Captures HashMap<String, Object> as a runtime type so Gson can read JSON objects.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken3 extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken3() {}
}
