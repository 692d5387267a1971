/*
 * Captures ArrayList of HashMap with String keys as a runtime generic type for Gson parsing.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicListListType2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicListListType2() {}
}
