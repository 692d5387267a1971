/*
 * Gson type token for parsing one JSON object into a HashMap with string keys.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HlxSqAppMapTokenA extends TypeToken<HashMap<String, Object>> {}
