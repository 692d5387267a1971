/*
 * Gson type token for reading a JSON array as a list of string-keyed maps.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HlxSqAppListTokenB extends TypeToken<ArrayList<HashMap<String, Object>>> {}
