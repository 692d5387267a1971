/*
 * Declares a one-method callback that receives a single result as a string-keyed map.
 */
package com.dradadex.xk.music.adapter;

import java.util.HashMap;

public interface MapCallback {

    void onResult(HashMap<String, Object> data);
}
