/*
 * Gson TypeToken subclass that captures HashMap<String, Object> at runtime, so Gson can parse a
 * JSON object into that map.
 */
package com.dradadex.xk.music.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicPlayListAdapter$1$1 extends TypeToken<HashMap<String, Object>> {
    public MusicPlayListAdapter$1$1() {
        super();
    }
}
