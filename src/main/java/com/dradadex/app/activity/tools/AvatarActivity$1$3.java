/*
 * Gson type token for parsing a JSON array into an ArrayList of string-keyed maps.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AvatarActivity$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public AvatarActivity$1$3() {}
}
