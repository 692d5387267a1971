/*
 * Gson type token for parsing JSON into a HashMap<String, Object>.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AbbreviationActivity$1$1 extends TypeToken<HashMap<String, Object>> {
    public AbbreviationActivity$1$1() {}
}
