/*
 * Gives Gson the reified type HashMap<String, Object> for deserializing JSON.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AvatarFragament$2$1 extends TypeToken<HashMap<String, Object>> {
    public AvatarFragament$2$1() {}
}
