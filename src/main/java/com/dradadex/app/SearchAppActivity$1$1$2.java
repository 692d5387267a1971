/*
 * Captures the generic type ArrayList<HashMap<String, Object>> so Gson can parse a JSON array of
 * objects into it.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class SearchAppActivity$1$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public SearchAppActivity$1$1$2() {
    }
}
