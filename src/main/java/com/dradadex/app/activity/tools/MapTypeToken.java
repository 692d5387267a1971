/*
 * Captures the full generic type of a single string-keyed map, for use with Gson.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken extends TypeToken<HashMap<String, Object>> {
	public MapTypeToken() { }
}
