package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class OneFragment$1$1$1 extends TypeToken<HashMap<String, Object>> {
    public OneFragment$1$1$1() {
    }
}
