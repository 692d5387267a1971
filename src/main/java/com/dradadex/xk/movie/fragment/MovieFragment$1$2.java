/*
 * Gson TypeToken that captures ArrayList<HashMap<String, Object>>, so a JSON array can be parsed
 * into a list of maps.
 */
package com.dradadex.xk.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MovieFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {

    public MovieFragment$1$2() {
    }
}
