/*
 * Lets Gson deserialize JSON into a list of string-keyed maps by keeping the generic type at
 * runtime.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicTwoFragment$1$1 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicTwoFragment$1$1() {
    }
}
