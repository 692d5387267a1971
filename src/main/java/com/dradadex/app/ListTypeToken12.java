/*
 * Lets Gson read a JSON array into an ArrayList of HashMap<String, Object> rows.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ListTypeToken12 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public ListTypeToken12() {}
}
