/*
 * Keeps ArrayList<HashMap<String, Object>> available at runtime, so Gson can deserialize a JSON
 * array of objects.
 */
package com.dradadex.app.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AvatarFragament$2$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
                                 public AvatarFragament$2$3() {}
                             }
