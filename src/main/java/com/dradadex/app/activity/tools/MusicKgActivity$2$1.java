/*
 * A Gson type token holding HashMap<String, Object> for parsing JSON objects.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicKgActivity$2$1 extends TypeToken<HashMap<String, Object>> {
}
