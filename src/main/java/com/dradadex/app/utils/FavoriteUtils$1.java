/*
 * Gson type token that lets a JSON array parse into an ArrayList of HashMap<String, Object>
 * values.
 */
package com.dradadex.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class FavoriteUtils$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public FavoriteUtils$1() {}
}
