/*
 * Captures HashMap with String keys as a runtime type for Gson.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicTwoMapType1 extends TypeToken<HashMap<String, Object>> {
    public MusicTwoMapType1() {}
}
