/*
 * Lists saved favorites from FavoriteUtils in a pull-to-refresh list and lets the user open or
 * delete them. The list is rebuilt with a new FavoritesAdapter on every onResume and on each
 * pull-refresh. A tap copies fields from the row's map into an Intent for AppDetailsActivity. A
 * long press opens a dialog whose negative button deletes the entry through FavoriteUtils and
 * whose positive button only dismisses it. Clicks pass through small listener classes that carry
 * an integer flag.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.xk.adapter.FavoritesAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityFavoritesBinding;
import com.dradadex.app.utils.FavoriteUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesActivity extends BaseActivity<ActivityFavoritesBinding> {

    void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout mCallback) {
        // Reloads from FavoriteUtils, and loadFavorites ends the refresh indicator on both of its
        // branches.
        loadFavorites();
    }

    void onItemClick(View v, HashMap<String, Object> map, int p) {
        Intent intent = new Intent();
        // Each of the five extras copies one map value as text, and String.valueOf turns a missing
        // value into "null" rather than failing.
        intent.putExtra(stringDecrypt("", 17), String.valueOf(map.get(stringDecrypt("", 17))));
        intent.putExtra(stringDecrypt("", 17), String.valueOf(map.get(stringDecrypt("", 17))));
        intent.putExtra(stringDecrypt("", 17), String.valueOf(map.get(stringDecrypt("", 17))));
        intent.putExtra(stringDecrypt("", 17), String.valueOf(map.get(stringDecrypt("", 17))));
        intent.putExtra(stringDecrypt("", 17), String.valueOf(map.get(stringDecrypt("", 17))));
        intent.setClass(context, AppDetailsActivity.class);
        startActivity(intent);
    }

    static void onDialogDismiss(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    void onDeleteConfirm(HashMap<String, Object> map, DialogInterface dialog, int i) {
        // Removes by url unless the first checked key is missing, in which case it uses the text
        // of another lookup. It then shows a toast and notifies the adapter already on rv without
        // calling loadFavorites, so the list is rebuilt on the next refresh or resume.
        String url = String.valueOf(map.get(stringDecrypt("", 17)));
        FavoriteUtils.removeFavorite((map.get(stringDecrypt("", 17)) == null ? String.valueOf(map.get(stringDecrypt("", 17))) : url));
        Toast.makeText(context, stringDecrypt("", 17), Toast.LENGTH_SHORT).show();
        binding.rv.getAdapter().notifyDataSetChanged();
    }

    void onItemLongClick(View v, HashMap<String, Object> map, int p) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        // The message wraps one value from the row's map between two fixed strings. The positive
        // button only dismisses, and the negative button passes this row's map to onDeleteConfirm.
        materialAlertDialogBuilder.setTitle(stringDecrypt("", 17)).setMessage(stringDecrypt("", 17) + map.get(stringDecrypt("", 17)) + stringDecrypt("", 17)).setPositiveButton(stringDecrypt("", 17), new com.dradadex.app.FavoritesActivity.FavoritesDialogClickListener()).setNegativeButton(stringDecrypt("", 17), new com.dradadex.app.FavoritesActivity.DialogButtonListener(this, map, 0)).show();
    }

    /**
     * An empty result hides rv but keeps the old adapter in place. A non-empty result builds a new
     * adapter with separate listener instances for tap (flag 1) and long press (flag 2). Both
     * branches call finishRefresh, so the refresh indicator ends either way.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadFavorites() {
        ArrayList<HashMap<String, Object>> favorites = FavoriteUtils.getFavorites();
        if (favorites.isEmpty()) {
            binding.rv.setVisibility(View.GONE);
            binding.srl.finishRefresh();
        } else {
            binding.rv.setVisibility(View.VISIBLE);
            BaseAdapter<HashMap<String, Object>> adapter = new FavoritesAdapter(favorites);
            adapter.setOnItemClickListener(new com.dradadex.app.FavoritesActivity.FavoritesListener(this, 1));
            adapter.setOnLongItemClickListener(new com.dradadex.app.FavoritesActivity.FavoritesListener(this, 2));
            binding.rv.setAdapter(adapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(context));
            binding.srl.finishRefresh();
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by num.
    public static String stringDecrypt(String str, int num) {
        try {
            int length = str.length() / 2;
            char chars[] = str.toCharArray();
            byte bytes[] = new byte[length];
            for (int l = 0; l < length; l++) {
                bytes[l] = (byte) (("".indexOf(chars[l * 2]) << 4) | ("".indexOf(chars[l * 2 + 1])));
            }
            // Uses the same scheme as DownActivity.stringDecrypt but with its own constants. For
            // example, num 17 gives key 17 ^ 0x7c = 0x6D, and the first byte is XORed with 0x39.
            byte key = (byte) (num ^ 0x7c);
            byte result = (byte) (0x39 ^ bytes[0]);
            bytes[0] = result;
            for(int i = 1; i < length; i++){
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initActivity(Bundle bundle) {
        // Only the refresh listener is set here; the list is first loaded by onResume.
        binding.srl.setOnRefreshListener(callback -> onRefresh(callback));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    /**
     * One class serves both click kinds, and each method acts only for its own flag, so the tap
     * instance ignores long presses and the long-press instance ignores taps.
     */
    private static class FavoritesListener implements BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {

        private final int mFlag;
        private final FavoritesActivity mActivity;

        public FavoritesListener(FavoritesActivity activity, int flag) {
            mFlag = flag;
            mActivity = activity;
        }

        @Override
        public void onItemClick(View v, HashMap<String, Object> map, int p) {
            switch (mFlag) {
                default: {
                    break;
                }
                case 1: {
                    mActivity.onItemClick(v, map, p);
                    break;
                }
            }
        }

        @Override
        public void onItemLongClick(View v, HashMap<String, Object> map, int p) {
            switch (mFlag) {
                default: {
                    break;
                }
                case 2: {
                    mActivity.onItemLongClick(v, map, p);
                    break;
                }
            }
        }
    }

    private static class FavoritesDialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button only closes the dialog and leaves the favorite in place.
            FavoritesActivity.onDialogDismiss(dialog, which);
        }
    }

    /**
     * Carries the row's map to onDeleteConfirm, and flag 0 is the only flag acted on.
     */
    private static class DialogButtonListener implements DialogInterface.OnClickListener {

        private final int mFlag;
        private final FavoritesActivity mActivity;
        private final HashMap<String, Object> mData;

        public DialogButtonListener(FavoritesActivity activity, HashMap<String, Object> map, int flag) {
            mFlag = flag;
            mActivity = activity;
            mData = map;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (mFlag) {
                default: {
                    break;
                }
                case 0: {
                    mActivity.onDeleteConfirm(mData, dialog, which);
                    break;
                }
            }
        }
    }

    // Static entry points used by FavoritesListener.
    static void onRefresh(FavoritesActivity activity, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Each static wrapper calls the instance method of the same name on the given activity.
        activity.onRefresh(refreshLayout);
    }

    static void onItemClick(FavoritesActivity activity, View v, HashMap<String, Object> map, int p) {
        activity.onItemClick(v, map, p);
    }

    static void onItemLongClick(FavoritesActivity activity, View v, HashMap<String, Object> map, int p) {
        activity.onItemLongClick(v, map, p);
    }
}
