/*
 * Sets up a movie screen with a collapsing toolbar, a tab strip over a ViewPager2, and a text
 * input whose content onSearchClick hands to MovieSearchActivity. initActivity fills titles with
 * six entries and then starts ActivityTaskRunnable on a background thread. loadFragments builds
 * one MovieFragment per title and posts a second ActivityTaskRunnable to the UI thread. initTabs
 * gives the fragments to the pager and links the tab strip to it. The static helpers share the
 * titles and fragments lists, so titles must be filled before loadFragments reads it.
 */
package com.dradadex.xk.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMovieBinding;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.xk.movie.fragment.MovieFragment;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import callbacks.ActivityTaskRunnable;

import com.google.android.material.tabs.TabLayoutMediator;

public class MovieActivity extends BaseActivity<ActivityMovieBinding> {

	/**
	 * loadFragments adds one MovieFragment per title in title order, and initTabs passes this list
	 * to the pager adapter, so list order is page order.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Each entry is read twice through AppUtils.substringBetween with different bounds: once for
	 * the tab label in configureTab and once for the fragment argument in loadFragments.
	 */
	private List<String> titles = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.appbar);
		// Dark status-bar text and navigation icons are used unless uiMode is exactly 33, which is
		// the normal UI type combined with night mode.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, (float) 0.2);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, (float) 0.2);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 56));
		binding.toolbar.setNavigationOnClickListener(new callbacks.ActivityClickListener(this, 0));
		binding.fab.setOnClickListener(new callbacks.ActivityClickListener(this, 1));
		titles.add(stringDecrypt("", 56));
		titles.add(stringDecrypt("", 56));
		titles.add(stringDecrypt("", 56));
		titles.add(stringDecrypt("", 56));
		titles.add(stringDecrypt("", 56));
		titles.add(stringDecrypt("", 56));
		// This is submitted only after all six titles are added, so the background task sees the
		// complete list.
		Executors.newSingleThreadExecutor().execute(new ActivityTaskRunnable(this, 1));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// Decodes a hex-encoded string using a rolling XOR key.
	public static String stringDecrypt(String stringText, int timestamp) {
		try {
			int msk = 47;
			int sft = 0;
			int len = 0;
			StringBuilder txt = new StringBuilder();
			for (int i = 0; i < stringText.toCharArray().length; i++) {
				txt.append(stringText.charAt(i));
			}
			// Two input characters make one byte, so an odd trailing character is dropped. Input
			// shorter than two characters leaves dat empty, and the dat[0] access then throws into
			// the catch.
			byte[] dat = new byte[txt.length() / 2];
			for (int i = 0; i < dat.length; i++) {
				int index = i * 2;
				dat[i] = (byte) (("".indexOf(txt.charAt(index)) << 4) | ("".indexOf(txt.charAt(index + 1))));
			}
			sft = 51;
			// With the 56 passed by every call here, the mask is 56 ^ 47 = 23.
			msk = timestamp ^ msk;
			dat[0] = (byte) (dat[0] ^ sft);
			len = dat.length;
			// Each byte is XORed with the already-decoded byte before it and the mask, so bytes
			// must be processed left to right.
			for (int i = 1; i < len; i++) {
				dat[i] = (byte) (dat[i] ^ dat[i - 1] ^ msk);
			}
			return new String(dat, "");
		} catch (Exception e) {
			// Any failure is only logged, and the caller gets an empty string instead of an
			// exception.
			e.printStackTrace();
		}
		return "";
	}

	public static void onNavigationClick(MovieActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void onSearchClick(MovieActivity activity, View view) {
		// TextUtils.isEmpty treats null and zero-length text the same, so either one shows the
		// toast and starts nothing.
		if ((TextUtils.isEmpty(activity.binding.textInputEditText.getText()) ? true : false)) {
			Toast.makeText(activity.context, stringDecrypt("", 56), Toast.LENGTH_SHORT).show();
		} else {
			activity.startActivity(new Intent().setClass(activity, MovieSearchActivity.class)
							.putExtra(stringDecrypt("", 56), String.valueOf(activity.binding.textInputEditText.getText())));
		}
	}

	public static void configureTab(MovieActivity activity, TabLayout.Tab _tab, int position) {
		// configureTab has the (tab, position) shape of a TabLayoutMediator callback. position
		// indexes titles directly, so the pager must never have more pages than titles.
		_tab.setText(AppUtils.substringBetween(activity.titles.get((int)(position)), "", stringDecrypt("", 56)));
	}

	public static void initTabs(MovieActivity activity) {
		ViewPager2Adapter viewpager2adapter = new ViewPager2Adapter(activity, activity.fragments);
		// ViewPager2 keeps up to three pages alive on each side of the current one, so on page 0
		// of six, pages 0 to 3 stay created.
		activity.binding.viewPager.setOffscreenPageLimit(3);
		activity.binding.viewPager.setAdapter(viewpager2adapter);
		new TabLayoutMediator(activity.binding.tab, activity.binding.viewPager, new ForwardingCallback(7, activity))
		.attach();
	}

	public static void loadFragments(MovieActivity activity) {
		for (int i = 0; i < activity.titles.size(); i++) {
			Bundle bnd = new Bundle();
			bnd.putString(stringDecrypt("", 56), AppUtils.substringBetween(activity.titles.get((int)(i)), stringDecrypt("", 56), ""));
			Fragment fragment = new MovieFragment();
			fragment.setArguments(bnd);
			activity.fragments.add(fragment);
		}
		// This is posted after the loop, so all fragments are already in the list when it runs on
		// the UI thread.
		activity.runOnUiThread(new ActivityTaskRunnable(activity, 0));
	}
}
