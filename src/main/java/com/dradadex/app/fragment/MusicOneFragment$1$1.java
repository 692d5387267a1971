package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type token capturing HashMap<String, Object> for one string-keyed map.
 */
class MusicOneFragment$1$1 extends TypeToken<HashMap<String, Object>> {
    public MusicOneFragment$1$1() {
    }
}
