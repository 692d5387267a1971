/*
 * Gson TypeToken capturing HashMap<String, Object> for parsing JSON into string-keyed maps.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VideoWallpaperOneActivityMapToken1 extends TypeToken<HashMap<String,Object>> {
	public VideoWallpaperOneActivityMapToken1() {}
}
