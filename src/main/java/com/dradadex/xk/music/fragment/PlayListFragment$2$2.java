/*
 * Another token for HashMap<String, Object>, giving Gson that full generic type.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListFragment$2$2 extends TypeToken<HashMap<String, Object>> {
}
