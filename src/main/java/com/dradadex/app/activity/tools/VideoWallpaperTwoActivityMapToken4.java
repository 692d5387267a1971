/*
 * Gson TypeToken capturing HashMap<String, Object> so JSON objects parse into string-keyed maps.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VideoWallpaperTwoActivityMapToken4 extends TypeToken<HashMap<String,Object>> {
	public VideoWallpaperTwoActivityMapToken4() {}
}
