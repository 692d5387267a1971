/*
 * Captures HashMap<String, Object> so Gson can read TrackerHolder's top-level response object.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListAllFragment$1$1 extends TypeToken<HashMap<String, Object>> {
}
