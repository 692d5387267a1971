/*
 * Gson type token that captures the generic type list of string-keyed maps.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeToolsFragment$1$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public HomeToolsFragment$1$1() {
    }
}
