/*
 * Shows a paged list screen whose request string is built from an Intent extra and a running
 * counter. initActivity styles the bars and sets the title from the extra. When no VPN is
 * reported, it shows a loading dialog and enqueues the first request with
 * VideoWallpaperTwoLoadCallback. Each load-more gesture raises the counter by 30 and enqueues the
 * next request with a VideoWallpaperCallback. The map, listmap and listmap1 fields are state
 * reached through the static accessors.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoWallpaperTwoBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

/** @noinspection unchecked, deprecation */
public class VideoWallpaperTwoActivity extends BaseActivity<ActivityVideoWallpaperTwoBinding> {

	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * Counter spliced into each request string: 0 for the first request, then 30, 60 and 90 on
	 * successive load-mores.
	 */
	private int ye = 0;
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar holder = ImmersionBar.with(this);
		holder.titleBar(binding.toolbar);
		holder.statusBarColor(android.R.color.transparent);
		holder.navigationBarColor(R.color.md_theme_background);
		holder.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
		holder.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
		holder.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra( stringDecrypt("", 27)));
		binding.ctl.setSubtitle( stringDecrypt("", 27));
		binding.toolbar.setNavigationOnClickListener(_view -> onBackClick(_view));
		// Keeps up to 9999 off-screen item views cached rather than recycled.
		binding.rv.setItemViewCacheSize(9999);
		if (!AppUtils.isVpnConnected()) {
			AppUtils.showLoadingDialog(context);
			// Five pieces are joined in order: a constant, the Intent extra, a constant, ye and a
			// constant. With ye at 0, the counter piece reads "0".
			AppHelper.createParser( stringDecrypt("", 27) + getIntent().getStringExtra( stringDecrypt("", 27)) +  stringDecrypt("", 27) +  ye +  stringDecrypt("", 27), 
				null, 
				null).enqueue(new VideoWallpaperTwoLoadCallback(this));
		}
		// The listener is registered whether or not the first request ran.
		binding.srl.setOnLoadMoreListener(_refreshLayout -> onLoadMore(_refreshLayout));
	}
	
	private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		// Under a VPN the counter stays unchanged and nothing is sent, so a later attempt uses the
		// same counter value.
		if (!AppUtils.isVpnConnected()) {
			// The counter advances before the string is built, so the first load-more sends 30,
			// not 0.
			ye = ye + 30;
			AppHelper.createParser( stringDecrypt("", 27) + getIntent().getStringExtra( stringDecrypt("", 27)) +  stringDecrypt("", 27) +  ye +  stringDecrypt("", 27), 
				null, 
				null).enqueue(new VideoWallpaperCallback(this));
		}
	}
	
	
	private void onBackClick(View v) {
		onBackPressed();
	}
	
	/**
	 * Maps each character pair to a byte through lookup-string indexes, then XOR-chains the bytes:
	 * the first with a constant, each later one with the previous result and a key-derived byte.
	 * Failures are printed and return the empty string.
	 */
	public static String stringDecrypt( String code, int key) {
        try {
            int length = code.length() / 2;
            char[] charArray = code.toCharArray();
            byte[] bytes1 = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes1[i] = (byte) (( "".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
            }
            byte b = (byte) (key ^ (byte) 126);
            byte b1 = (byte) (bytes1[0] ^ (byte) 51);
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
	public static ArrayList getListmap(VideoWallpaperTwoActivity activity) {
		return activity.listmap;
	}

	public static ArrayList getListmap1(VideoWallpaperTwoActivity activity) {
		return activity.listmap1;
	}

	/**
	 * Replacing the reference means a list fetched earlier through a getter stops being the
	 * activity's state.
	 */
	public static void setListmap(VideoWallpaperTwoActivity activity, ArrayList listmap) {
		activity.listmap = listmap;
	}

	public static void setListmap1(VideoWallpaperTwoActivity activity, ArrayList listmap1) {
		activity.listmap1 = listmap1;
	}

	public static void setMap(VideoWallpaperTwoActivity activity, HashMap map) {
		activity.map = map;
	}

	public static HashMap getMap(VideoWallpaperTwoActivity activity) {
		return activity.map;
	}

	public static void onBackClick(VideoWallpaperTwoActivity activity, View view) {
		activity.onBackClick(view);
	}

	public static void invokeLoadMore(VideoWallpaperTwoActivity activity, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		activity.onLoadMore(refreshLayout);
	}
}
