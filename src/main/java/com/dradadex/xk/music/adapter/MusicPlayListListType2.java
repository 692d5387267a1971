package com.dradadex.xk.music.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicPlayListListType2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicPlayListListType2() {}
}
