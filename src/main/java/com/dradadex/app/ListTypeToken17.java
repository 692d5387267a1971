/*
 * Captures ArrayList<HashMap<String, Object>> as a runtime type for Gson to read JSON arrays.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeToken17 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public ListTypeToken17() {}
}
