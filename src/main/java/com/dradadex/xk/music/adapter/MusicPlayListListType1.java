package com.dradadex.xk.music.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicPlayListListType1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicPlayListListType1() {}
}
