/*
 * Captures the HashMap<String, Object> type so Gson can rebuild one JSON object.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicTwoFragment$1$2$1 extends TypeToken<HashMap<String, Object>> {
    public MusicTwoFragment$1$2$1() {
    }
}
