/*
 * Gives Gson the full HashMap of String to Object type.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicListMapType4 extends TypeToken<HashMap<String, Object>> {
    public MusicListMapType4() {}
}
