/*
 * Gson type token for parsing a JSON array into a list of string-keyed maps.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HlxAppListTokenA extends TypeToken<ArrayList<HashMap<String, Object>>> {}
