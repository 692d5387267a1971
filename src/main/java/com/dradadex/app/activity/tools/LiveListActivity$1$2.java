/*
 * Gson type token keeping the generic list-of-maps type ArrayList<HashMap<String, Object>> at
 * runtime.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class LiveListActivity$1$2 extends TypeToken<ArrayList<HashMap<String,Object>>> {
    
    public LiveListActivity$1$2() {
    }
}
