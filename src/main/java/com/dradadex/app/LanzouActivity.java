/*
 * Shows one tab per entry of StartActivity.lanzou, where each entry is a map read by string key.
 * initActivity styles the status and navigation bars, wires the back button and the card corners,
 * then calls initData. initData turns each entry into an AppListFragment and a tab title and keeps
 * mFragments and titles index-aligned. It then hands the fragments to a ViewPager2Adapter whose
 * tabs a TabLayoutMediator labels from titles. stringDecrypt turns a string of character pairs and
 * a numeric key into the text used as the lookup key.
 */
package com.dradadex.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLanzouBinding;
import com.dradadex.app.fragment.AppListFragment;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * StartActivity.lanzou must already be filled when initActivity runs, since initData reads it
 * straight away.
 */
public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

    private ViewPager2Adapter mAdapter;
    /**
     * Filled in step with titles, so index i in both refers to the same StartActivity.lanzou entry
     * and the same tab.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    public void initActivity(Bundle savedInstanceState) {
	   //沉浸式狀態欄設置
	   ImmersionBar bar = ImmersionBar.with(this);
	   bar.transparentNavigationBar();
	   bar.statusBarColor(R.color.blue);
	   bar.navigationBarColor(R.color.color_background);
	   bar.statusBarDarkFont(false, 0.2f);
	   // Android packs night mode and UI type into uiMode, and 33 is UI_MODE_NIGHT_YES (0x20) plus
	   // UI_MODE_TYPE_NORMAL (0x01), so dark navigation icons are used unless the device is a
	   // normal-type UI in night mode.
	   bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
	   bar.init();
	   binding.back.setOnClickListener(v -> onBackPressed());
	   AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
	   AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
	   // Runs last because initData attaches the pager and tabs held in binding.
	   initData();
    }

    private void initData() {
	   for (int i = 0;i < StartActivity.lanzou.size();i++) {
		  // The entry's value is written to JSON and parsed back with a TypeToken, so the fragment
		  // receives an ArrayList of HashMap whatever collection types the entry held; the
		  // fragment also gets the same value as text, its page index i and false.
		  mFragments.add(new AppListFragment(String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 27))), i, false, (ArrayList) new Gson().fromJson(new Gson().toJson(StartActivity.lanzou.get(i).get(stringDecrypt("", 27))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())));
		  titles.add(String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 27))));
	   }
	   // The adapter feeds binding.viewpager, the offscreen limit equal to the page count keeps
	   // every page's fragment alive so switching tabs does not rebuild them, and the mediator
	   // names tab n from titles.get(n).
	   mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
	  //ViewPager2 與Adapter關聯
	   binding.viewpager.setAdapter(mAdapter);
	  //設置緩存的頁面數量
	   binding.viewpager.setOffscreenPageLimit(mFragments.size());
	  //設置TabLayout與ViewPager2的關聯
	   new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position))).attach();
    }


    /**
     * Each output byte comes from two input characters: the first character's position in a lookup
     * string gives the high four bits and the second's gives the low four, so an input of length
     * 2n yields n bytes and an odd trailing character is ignored.
     */
    public static String stringDecrypt(String str, int decrypt) {
	   try{
		  int len = str.length() / 2;
		  char[] chars = str.toCharArray();
		  byte[] bytes = new byte[len];
		  for (int i = 0;i < len;i++) {
			 byte first = (byte) ("".indexOf(chars[2 * i]) << 4);
			 byte second = (byte) "".indexOf(chars[2 * i + 1]);
			 bytes[i] = (byte) (first | second);
		  }
		  // The chain key is the caller's number XORed with 0b1110101 (117); for the key 27 used
		  // above, 27 ^ 117 = 110.
		  byte d = (byte) (decrypt ^ 0b1110101);
		  // The first byte has no predecessor, so it is XORed with its own fixed mask instead.
		  bytes[0] = (byte) (bytes[0] ^ 0b1110011);
		  for (int j = 1;j < len;j++) {
			 // bytes[j - 1] has already been transformed, so each output byte depends on every
			 // byte before it and a change to one input byte alters all later output.
			 bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ d);
		  }
		  // The bytes are turned into text with the charset named by the string argument.
		  return new String(bytes, "");
	   } catch (Exception ignored) {
		  // Any failure, such as an unsupported charset name or an index out of range, is printed
		  // and the method falls through to return an empty string.
		  ignored.printStackTrace();
	   }
	   return "";
    }

    // Names the tab of each page; used as the tab mediator's configuration.
    public static void configureTab(LanzouActivity activity, TabLayout.Tab tab, int position) {
        // position comes from the mediator and stays in range because titles holds one title per
        // page.
        tab.setText(activity.titles.get(position));
    }
}
