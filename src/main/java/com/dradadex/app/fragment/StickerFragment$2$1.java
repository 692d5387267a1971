/*
 * A second token for the same list-of-maps type, again read by Gson at runtime.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class StickerFragment$2$1 extends TypeToken<ArrayList<HashMap<String,Object>>>{
    public StickerFragment$2$1() {

    }
}
