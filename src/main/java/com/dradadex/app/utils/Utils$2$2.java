/*
 * Gson type token for the second-level HashMap<String, Object> of the update response.
 */
package com.dradadex.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class Utils$2$2 extends TypeToken<HashMap<String, Object>> {
    public Utils$2$2() {}
}
