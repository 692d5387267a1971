/*
 * Gson TypeToken capturing ArrayList<HashMap<String, Object>> so a JSON array becomes a list of
 * maps.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class VideoWallpaperTwoActivityListMapToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
	public VideoWallpaperTwoActivityListMapToken3() {}
}
