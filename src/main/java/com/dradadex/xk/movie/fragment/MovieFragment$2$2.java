/*
 * Gson TypeToken for ArrayList<HashMap<String, Object>>. MovieLoadMoreCallback uses it to parse
 * the page's list of items.
 */
package com.dradadex.xk.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MovieFragment$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {

    public MovieFragment$2$2() {
    }
}
