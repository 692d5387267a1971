package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class OneFragment$1$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public OneFragment$1$1$2() {
    }
}
