/*
 * Builds a screen whose header shows two values from StartActivity.config and whose lower half is
 * a tabbed ViewPager2: one ToolFragment page followed by one RecyclerFragment per
 * StartActivity.webList entry. onInitView fills the header and starts a ThreeFragmentRunnable,
 * with the argument 0, on a single background thread. loadFragmentData fills the parallel
 * mFragments and titles lists and posts a second runnable, with 1, to the UI thread. Public static
 * wrappers let outside callbacks reach the private steps. bindTabTitle reads titles by the same
 * index the pager uses for pages.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.dradadex.app.StartActivity;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.app.activity.tools.ClickDispatcher;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentThreeBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    public AgentWeb mAgentWeb;
    private ViewPager2Adapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Kept parallel to mFragments: index i is the tab label for page i, so both lists must be
     * cleared and filled together.
     */
    private List<String> titles = new ArrayList<>();

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String input, int key) {
        // Any exception while decoding is caught, its stack trace printed and an empty string
        // returned, so callers never see an exception.
        try {
            byte[] encryptedBytes = new byte[input.length() / 2];
            char[] hexChars = input.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                int b = "".indexOf(hexChars[i * 2]) << 4;
                b |= "".indexOf(hexChars[i * 2 + 1]);
                encryptedBytes[i] = (byte) b;
            }

            // Key 122 gives the seed 0x7A ^ 0x61 = 0x1B. Each later byte is XORed with the already
            // decoded previous byte and the seed, so decoding must run in order. For raw bytes
            // 0x40, 0x10 the first becomes 0x66 and the second 0x66 ^ 0x10 ^ 0x1B = 0x6D.
            byte seed = (byte) (key ^ 0x61);
            byte prev = (byte) (encryptedBytes[0] ^ 0x26);
            encryptedBytes[0] = prev;
            for (int i = 1; i < encryptedBytes.length; i++) {
                prev = (byte) (prev ^ encryptedBytes[i] ^ seed);
                encryptedBytes[i] = prev;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity requireActivity) {
        // String.valueOf turns a missing config entry into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 122))));
        binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 122))));
        AppUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        ExecutorService r = Executors.newSingleThreadExecutor();
        r.execute(new ThreeFragmentRunnable(ThreeFragment.this, binding, 0));
        binding.iconCard.setOnClickListener(new ClickDispatcher(6, ThreeFragment.this));
    }

    @Override
    public void lazyLoad() {
    }

    public static void setupViewPager(ThreeFragment fragment, FragmentThreeBinding fragmentThreeBinding) {
        fragment.initViewPager(fragmentThreeBinding);
    }

    /**
     * attach must follow setAdapter, since TabLayoutMediator needs an adapter when it attaches; a
     * limit of 2 keeps two pages on each side of the current one created.
     */
    private void initViewPager(FragmentThreeBinding binding) {
        mAdapter = new ViewPager2Adapter(context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        binding.viewpager.setOffscreenPageLimit(2);
        com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(
                binding.tabs,
                binding.viewpager,
                new CallbackRouter(
                        28, ThreeFragment.this
                )
        );
        tabLayoutMediator.attach();
    }

    public static void setTabTitle(ThreeFragment fragment, TabLayout.Tab tab, int position) {
        fragment.bindTabTitle(tab, position);
    }

    /**
     * Position comes from the pager, so titles needs an entry for every page or get throws
     * IndexOutOfBoundsException.
     */
    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    public static void shareConfig(ThreeFragment fragment, View view) {
        fragment.shareConfigIntent(view);
    }

    private void shareConfigIntent(View v) {
        Intent share = new Intent();
        share.setAction(stringDecrypt("", 122));
        share.putExtra(stringDecrypt("", 122), String.valueOf(StartActivity.config.get(stringDecrypt("", 122))));
        share.setType(stringDecrypt("", 122));
        startActivity(Intent.createChooser(share, stringDecrypt("", 122)));
    }

    public static void loadFragments(ThreeFragment fragment, FragmentThreeBinding fragmentThreeBinding) {
        fragment.loadFragmentData(fragmentThreeBinding);
    }

    /**
     * Clearing first lets this run again without duplicate pages. A webList of two entries yields
     * three pages: ToolFragment, then one RecyclerFragment per entry, titled by that entry's
     * field.
     */
    private void loadFragmentData(FragmentThreeBinding binding) {
        mFragments.clear();
        titles.clear();
        titles.add(stringDecrypt("", 122));
        mFragments.add(new ToolFragment());
        for (int k = 0; k < StartActivity.webList.size(); k++) {
            // The JSON round trip converts whatever object the entry holds into a concrete
            // ArrayList of HashMap rows.
            mFragments.add(new RecyclerFragment(new Gson().fromJson(new Gson().toJson(StartActivity.webList.get(k).get(stringDecrypt("", 122))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType())));
            titles.add(String.valueOf(StartActivity.webList.get(k).get(stringDecrypt("", 122))));
        }
        // The follow-up goes to the main thread, where view work must run.
        context.runOnUiThread(new ThreeFragmentRunnable(ThreeFragment.this, binding, 1));
    }
}
