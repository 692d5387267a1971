package com.dradadex.xk.music.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicPlayListMapType1 extends TypeToken<HashMap<String, Object>> {
    public MusicPlayListMapType1() {}
}
