/*
 * Gson TypeToken for HashMap<String, Object>. MovieLoadMoreCallback uses it to parse the whole
 * response body.
 */
package com.dradadex.xk.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MovieFragment$2$1 extends TypeToken<HashMap<String, Object>> {

    public MovieFragment$2$1() {
    }
}
