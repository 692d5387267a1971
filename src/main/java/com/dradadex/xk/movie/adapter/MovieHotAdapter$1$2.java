package com.dradadex.xk.movie.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Captures ArrayList<HashMap<String, Object>> for Gson, so a JSON array parses into a list of
 * string-keyed maps.
 */
class MovieHotAdapter$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MovieHotAdapter$1$2() {
    }
}
