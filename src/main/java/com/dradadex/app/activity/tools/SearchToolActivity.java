/*
 * Searchable grid of every tool. Setup gathers the titles from ToolsActivity's seven title arrays
 * into list and wraps each title in a one-entry map in listmap. That list feeds a two-column
 * staggered grid, and a tapped item passes its title to CommonUtils.handleMenuAction. filter
 * narrows what the adapter shows to titles containing the query, ignoring case, and leaves listmap
 * untouched. A SearchTextWatcher built with code 11 is attached to the search field, and the
 * static accessors expose the adapter, the list and the click handler to other classes in the
 * package.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.xk.adapter.ToolAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySearchToolBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {
	
	private ToolAdapter toolAdapter;
	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> arrayList;
	private ArrayList<String> list = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(R.color.md_theme_background);
		// 33 = night mode on a normal-type screen
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 44));
		binding.ctl.setSubtitle(stringDecrypt("", 44));
		
		// With a cache this large, the views for nearly every tool stay bound instead of being
		// recycled as the grid scrolls.
		binding.rv.setItemViewCacheSize(9999);
		
		
		binding.toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// A failure while building the grid is printed, and the activity still opens with the
		// search watcher attached.
		try {
			map.clear();
			list.clear();
			listmap.clear();
			
			Collections.addAll(list, ToolsActivity.title1);
			Collections.addAll(list, ToolsActivity.title2);
			Collections.addAll(list, ToolsActivity.title3);
			Collections.addAll(list, ToolsActivity.title4);
			Collections.addAll(list, ToolsActivity.title5);
			Collections.addAll(list, ToolsActivity.title6);
			Collections.addAll(list, ToolsActivity.title7);
			
			for (int i = 0;
			     i < list.size();
			     i++) {
				// A new map is needed for each title; reusing one map would make every row share
				// one object holding only the last title.
				map = new HashMap<>();
				map.put(stringDecrypt("", 44), list.get((int)(i)));
				listmap.add(map);
			}
			// arrayList starts as the same list object as listmap, not a copy; filter later
			// replaces it with a new list.
			arrayList = listmap;
			
			// Animates the grid's layout change when the layout manager and adapter are first set.
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
			toolAdapter = new ToolAdapter(listmap);
			toolAdapter.setOnItemClickListener((view, data, position) -> openItem(view, data, position));
			binding.rv.setAdapter(toolAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		binding.textInputEditText.addTextChangedListener(new SearchTextWatcher(this, 11));
	}
	
	private void openItem(View _view, HashMap _data, int _position) {
		// String.valueOf turns a missing title into the text "null" instead of throwing.
		CommonUtils.handleMenuAction(context, String.valueOf(_data.get(stringDecrypt("", 44))));
	}
	
	// Static entry points used by the listener classes.
	public static ToolAdapter getToolAdapter(SearchToolActivity activity) {
		return activity.toolAdapter;
	}
	
	public static ArrayList<HashMap<String, Object>> getListmap(SearchToolActivity activity) {
		return activity.listmap;
	}
	
	public static void handleItemClick(SearchToolActivity activity, View view, HashMap data, int position) {
		activity.openItem(view, data, position);
	}
	
	public void filter(String charText) {
		arrayList = new ArrayList<>();
		// This runs only when listmap holds one entry per title, meaning setup finished; otherwise
		// the call does nothing. Each search scans the full listmap, and an empty query matches
		// every title, because every string contains "". Example: the query "SC" lowercases to
		// "sc" and matches a title such as "Screen Test".
		if (listmap.size() == list.size()) {
			for (int i = 0;
			     i < listmap.size();
			     i++) {
				if (String.valueOf(
				            listmap.get(
				                    (int)(i))
				            .get(
				                    stringDecrypt("", 44)
				            ))
				        .toLowerCase()
				        .contains(charText.toLowerCase())) {
					arrayList.add(listmap.get((int)(i)));
				}
			}
			// The adapter receives a fresh list on each call, so a later search can widen the
			// results again.
			toolAdapter.refreshData(arrayList);
		}
	}
	
	// Decodes character pairs through the charset into bytes, then undoes a chained XOR.
	public static String stringDecrypt(String ciphertext, int seed) {
		// Same decoding scheme as in RubbishActivity, but with a different first-byte constant and
		// seed mask, so strings encoded for one class do not decode correctly in the other.
		try {
			final String charset = "";
			int length = ciphertext.length();
			int resultBytesCount = length / 2;
			char[] ciphertextChars = ciphertext.toCharArray();
			byte[] decryptedBytes = new byte[resultBytesCount];
			
			for (int index = 0; index < resultBytesCount; index++) {
				int highNibble = charset.indexOf(ciphertextChars[index * 2]) << 4;
				int lowNibble = charset.indexOf(ciphertextChars[index * 2 + 1]);
				decryptedBytes[index] = (byte) (lowNibble | highNibble);
			}
			
			byte state = (byte) (decryptedBytes[0] ^ 121);
			decryptedBytes[0] = state;
			byte secondValue = (byte) (seed ^ 8);
			
			for (int index = 1; index < resultBytesCount; index++) {
				byte element = (byte) (state ^ decryptedBytes[index] ^ secondValue);
				decryptedBytes[index] = element;
				state = element;
			}
			
			return new String(decryptedBytes, "");
		} catch (Exception error) {
			error.printStackTrace();
			return "";
		}
	}
}
