/*
 * Gson TypeToken for ArrayList<HashMap<String, Object>>, used to parse JSON arrays into lists of
 * string-keyed maps.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class VideoWallpaperTwoActivityListMapToken6 extends TypeToken<ArrayList<HashMap<String, Object>>> {
	public VideoWallpaperTwoActivityListMapToken6() {}
}
