/*
 * Shows a paged wall list with pull-to-refresh and load-more. The first visible load auto-triggers
 * a refresh. A refresh resets offset to 0, and each load-more advances it by 30. Each request URL
 * is built from decoded pieces, key and offset. recordMode selects the callbacks: ExposureRecord
 * and WallLoadCallback when it is set, WallCallback and ExposureSettings otherwise. The map,
 * listmap and listmap1 fields are shared with those callbacks through static accessors.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * This is spliced into every request URL between decoded segments. The no-arg constructor
     * leaves it null.
     */
    private String key;
    private boolean recordMode;
    public WallFragment() {
        this(null, false);
    }

    public WallFragment(String key, boolean recordMode){
        this.key = key;
        this.recordMode = recordMode;
    }

    @Override
    public void lazyLoad() {
        // This starts the refresh gesture programmatically, so the first data request goes through
        // the refresh listener registered in onInitView.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // Refresh and load-more each get their own listener instance, both built from this
        // fragment and the binding.
        binding.srl.setOnRefreshListener(new WallFragmentListener(this, binding));
        binding.srl.setOnLoadMoreListener(new WallFragmentListener(this, binding));
    }
    private HashMap<String , Object> map = new HashMap<>();
        private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(); 
        private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>(); 
        /**
         * Paging cursor: it is reset to 0 by doRefresh and raised by 30 before each load-more
         * request. After three load-mores it is 90.
         */
        private int offset = 0;

    private void doRefresh(FragmentWallBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
    if (recordMode) {
     offset = 0;
     // The offset is converted with String.valueOf, so it appears in the URL as plain decimal
     // digits.
     AppHelper.createParser(stringDecrypt("",((int)(1)))+key+stringDecrypt("",((int)(1)))+String.valueOf((long)(offset))+stringDecrypt("",((int)(1))),null ,null).execute(new ExposureRecord(this,binding));
    } else {
     offset = 0;
     AppHelper.createParser(stringDecrypt("",((int)(1)))+key+stringDecrypt("",((int)(1)))+String.valueOf((long)(offset))+stringDecrypt("",((int)(1))),null ,null).execute(new WallCallback(this,binding));
    }
    }
    // Decodes a hex string with a chained XOR keyed by code.
    public static String stringDecrypt(String text, int code) {
        try {
            int srcLen = text.length() / 2;
            char[] src = text.toCharArray();
            byte[] result = new byte[srcLen];
            for (int i = 0; i < srcLen; i++) {
                int high = "".indexOf(src[i * 2]) << 4;
                result[i] = ((byte) (high | "".indexOf(src[i * 2 + 1])));
            }
            // With the code value 1 used throughout this class, b is 1^0x4c = 0x4d. Each later
            // byte is XORed with the already-decoded previous byte and with b.
            byte b = (byte) (code ^ 0x4c);
            result[0] = (byte) (result[0] ^ 0x4d);
            for (int i = 1; i < srcLen; i++) {
                result[i] = (byte) (b ^ (result[i] ^ result[i - 1]));
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * These static accessors are how the response callbacks read and replace the fragment's
     * private list state.
     */
    public static ArrayList getListmap(WallFragment $this) {
        return $this.listmap;
    }

    public static HashMap getMap(WallFragment $this) {
        return $this.map;
    }

    public static void setMap(WallFragment $this, HashMap v) {
        $this.map = v;
    }

    public static void setListmap(WallFragment $this, ArrayList v) {
        $this.listmap = v;
    }

    public static void refreshPage(WallFragment $this, FragmentWallBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        $this.doRefresh(binding, refreshLayout);
    }

    public static ArrayList getListmap1(WallFragment $this) {
        return $this.listmap1;
    }

    public static void loadMore(WallFragment $this, FragmentWallBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        $this.doLoadMore(binding, refreshLayout);
    }

    public static void setListmap1(WallFragment $this, ArrayList v) {
        $this.listmap1 = v;
    }

    private void doLoadMore(FragmentWallBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
    if (recordMode) {
     // The offset advances before the request is sent, so it already points at the requested page
     // when the callback runs.
     offset = offset + 30;
     AppHelper.createParser(stringDecrypt("",((int)(1)))+key+stringDecrypt("",((int)(1)))+String.valueOf((long)(offset))+stringDecrypt("",((int)(1))),null ,null).execute(new WallLoadCallback(this,binding));
    } else {
     offset = offset + 30;
     AppHelper.createParser(stringDecrypt("",((int)(1)))+key+stringDecrypt("",((int)(1)))+String.valueOf((long)(offset))+stringDecrypt("",((int)(1))),null ,null).execute(new ExposureSettings(this,binding));
    }
    }
}
