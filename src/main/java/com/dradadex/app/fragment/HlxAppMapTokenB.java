/*
 * Gson type token for reading one JSON object as a string-keyed HashMap.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HlxAppMapTokenB extends TypeToken<HashMap<String, Object>> {}
