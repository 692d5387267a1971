/*
 * Lets Gson parse a JSON object into a HashMap<String, Object> via getType().
 */
package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LanzouFolderMapToken2 extends TypeToken<HashMap<String, Object>> {

    public LanzouFolderMapToken2() {}
}
