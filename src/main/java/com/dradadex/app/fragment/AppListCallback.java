/*
 * Handles a load-more response for the app list. The JSON body is parsed into a map, and the array
 * under a decoded key becomes the next page. That page is appended to the fragment's shared list,
 * and then the RecyclerView adapter is told which range was inserted. The raw map and the page are
 * both stored on the fragment through its static setters, so later code reads them from there.
 * Parse failures and request failures both end the layout's load-more as unsuccessful.
 */
package com.dradadex.app.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AppListCallback extends ResponseReader {

    /**
     * Supplies both the fragment whose lists are updated and the binding whose refresh layout and
     * RecyclerView are driven.
     */
    public final AppListCallback2 holder;

    public AppListCallback(AppListCallback2 holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        final FragmentAppListBinding binding = holder.binding;
        try {
            final AppListFragment srl1 = holder.fragment;
            binding.srl.finishLoadMore(true);
            HashMap<String, Object> map1 = new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            AppListFragment.setMap1(srl1, map1);
            // The value under the key is a loosely typed Object, so it is written back to JSON and
            // read again to get a typed list. A missing key yields null, and the addAll below then
            // throws NullPointerException into the catch.
            ArrayList<HashMap<String, Object>> list1 = new Gson().fromJson(new Gson().toJson(AppListFragment.getMap1(srl1).get(decodeKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            AppListFragment.setListmap1(srl1, list1);
            TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            AppListFragment.getListmap(srl1).addAll(AppListFragment.getListmap1(srl1));
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(AppListFragment.getListmap(srl1).size() - AppListFragment.getListmap1(srl1).size(), AppListFragment.getListmap1(srl1).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        holder.binding.srl.finishLoadMore(false);
    }

    // Decodes a hex string whose bytes are chained with XOR against fixed keys.
    public static String decodeKey() {
        try {
            String hex = "3b101c0d";
            byte[] data = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte[] output = new byte[data.length];
            byte prev = 0x4f;
            byte mask = 0x01;
            output[0] = (byte) (data[0] ^ prev);
            for (int i = 1; i < data.length; i++) {
                output[i] = (byte) (data[i] ^ output[i - 1] ^ mask);
            }
            return new String(output, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
