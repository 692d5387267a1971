/*
 * TypeToken subclass letting Gson deserialize JSON objects into String-keyed HashMaps.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicTwoMapType2 extends TypeToken<HashMap<String, Object>> {
    public MusicTwoMapType2() {}
}
