/*
 * Builds a collapsing-toolbar list screen whose data comes from one asynchronous request.
 * initActivity styles the system bars, installs the toolbar as the action bar and sets the title
 * and subtitle through stringDecrypt. Only when no VPN is reported does it show a loading dialog
 * and enqueue a parser request, which a VideoWallpaperPresenter holding this activity handles. The
 * map and listmap fields hold the screen's state, and the static accessors reach them.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWallpaperOneBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoWallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar holder = ImmersionBar.with(this);
		holder.titleBar(binding.toolbar);
		holder.statusBarColor(android.R.color.transparent);
		holder.navigationBarColor(R.color.md_theme_background);
		// Dark status-bar text is chosen whenever uiMode is anything other than exactly 33, and
		// the next line applies the same test to the navigation icons.
		holder.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
		holder.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
		holder.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle( stringDecrypt("", 126));
		binding.ctl.setSubtitle( stringDecrypt("", 126));
		binding.toolbar.setNavigationOnClickListener(_view -> onBackClick(_view));
		// Keeps up to 999 off-screen item views cached rather than recycled.
		binding.rv.setItemViewCacheSize(999);
		// If a VPN is reported, neither the dialog nor the request happens, so the list stays
		// empty.
		if (!AppUtils.isVpnConnected()) {
			AppUtils.showLoadingDialog(context);
			AppHelper.createParser(
				 stringDecrypt("", 126), 
				null, 
				null).enqueue(new VideoWallpaperPresenter(this));
		}
		
	}
	
	
	private void onBackClick(View v) {
		onBackPressed();
	}
	
	/**
	 * Turns each pair of characters into one byte, using their lookup-string indexes as the high
	 * and low nibble. The first byte is XORed with a constant, and each later byte with the
	 * previous result and a key-derived byte. Any exception, such as input shorter than two
	 * characters, is printed and the empty string is returned.
	 */
	public static String stringDecrypt( String code, int key) {
		    	try {
		    		int length = code.length() / 2;
		        char[] charArray = code.toCharArray();
		        byte[] bytes1 = new byte[length];
		        for (int i = 0; i < length; i++) {
		        		bytes1[i] = (byte) (( "".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
		        }
		        byte b = (byte) (key ^ (byte) 50);
		        byte b1 = (byte) (bytes1[0] ^ (byte) 80);
		        bytes1[0] = b1;
		        for (int i = 1; i < length; i++) {
		        		b1 = (byte) (b1 ^ bytes1[i] ^ b);
		            bytes1[i] = b1;
		        }
		        return new String(bytes1, "");
		    } catch (Exception e) {
		    		e.printStackTrace();}
		    return "";
		}

	// Static accessors for the list state
	public static HashMap getMap(VideoWallpaperOneActivity activity) {
		return activity.map;
	}

	public static ArrayList getListmap(VideoWallpaperOneActivity activity) {
		return activity.listmap;
	}

	/**
	 * Setters replace the field reference, so a list obtained earlier from a getter is no longer
	 * the activity's state.
	 */
	public static void setListmap(VideoWallpaperOneActivity activity, ArrayList listmap) {
		activity.listmap = listmap;
	}

	public static void setMap(VideoWallpaperOneActivity activity, HashMap map) {
		activity.map = map;
	}

	public static void onBackClick(VideoWallpaperOneActivity activity, View view) {
		activity.onBackClick(view);
	}
}
