/*
 * Gson type token for a String-to-String HashMap, the same type as HashMapTypeToken.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
