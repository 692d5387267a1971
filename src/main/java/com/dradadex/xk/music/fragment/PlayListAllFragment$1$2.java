/*
 * Captures ArrayList<HashMap<String, Object>> for the first list that TrackerHolder reads from the
 * response.
 */
package com.dradadex.xk.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListAllFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
