/*
 * Gson type token for reading JSON into a String-to-String HashMap.
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, String>> {
}
