/*
 * TypeToken subclass that lets Gson deserialize JSON into an ArrayList of String-keyed HashMaps.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicListListType3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicListListType3() {}
}
