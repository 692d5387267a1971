package com.dradadex.xk.movie.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, Object> as a full generic type, which Gson needs to parse a JSON object
 * into that map.
 */
class MovieHotAdapter$1$1 extends TypeToken<HashMap<String, Object>> {
    public MovieHotAdapter$1$1() {
    }
}
