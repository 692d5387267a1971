package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gson type token capturing a list of HashMap<String, Object> entries.
 */
class MusicOneFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicOneFragment$1$2() {
    }
}
