/*
 * Shows a paged list for one category in a swipe layout that supports both refresh and load-more.
 * The first visible load calls autoRefresh, so the initial fetch takes the same route as a
 * pull-to-refresh. refreshData and loadMoreData build a request from the category and the current
 * offset, then enqueue separate callbacks for a fresh page and an appended page. Static accessors
 * let outside classes read or replace the private map and lists and call both private load
 * methods.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AvatarFragament extends BaseFragment<FragmentAvatarBinding> {

         private HashMap<String,Object> map = new HashMap<>();

         private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

         private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>(); 

         private ArrayList<String> list = new ArrayList<>();

         /**
          * Start index of the next page; it moves in steps of 30.
          */
         private int offset = 0; 

         private String category; 

        @Override
        public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
            
                // A cache this large keeps nearly every item view built instead of rebinding on
                // scroll, at the cost of memory.
                binding.rv.setItemViewCacheSize(9999); 
                // Refresh and load-more each get their own listener instance, and each instance
                // holds this fragment and the binding.
                binding.srl.setOnRefreshListener(new AvatarListener(this,binding)); 
                binding.srl.setOnLoadMoreListener(new AvatarListener(this,binding));  
        }

        public AvatarFragament() {
            // category stays null here, so string concatenation puts the text null into the
            // request.
            this(null);
        }

        public AvatarFragament(String category){
            this.category = category;  
        }

        @Override
        public void lazyLoad() {
            // With SmartRefreshLayout, autoRefresh runs the refresh listener, which starts the
            // first page load.
            binding.srl.autoRefresh();
        }
        
        private void refreshData(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
            // While a VPN is connected, no request is sent and offset stays unchanged.
            if (!AppUtils.isVpnConnected()){
                // Restarts at the first page.
                offset = 0; 
                AppHelper.createParser(AvatarFragament.stringDecrypt("", 71) + category + AvatarFragament.stringDecrypt("", 71) + offset + AvatarFragament.stringDecrypt("", 71), null, null).enqueue(new AvatarCallback(this,binding));
            }
        }


        /**
         * Successive calls request offsets 30, 60, 90, because the increment happens before the
         * request.
         */
        private void loadMoreData(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
            if (!AppUtils.isVpnConnected()){
                offset += 30; 
                AppHelper.createParser(AvatarFragament.stringDecrypt("", 71) + category + AvatarFragament.stringDecrypt("", 71) + offset + AvatarFragament.stringDecrypt("", 71), null, null).enqueue(new AvatarLoadCallback(this,binding));
            }
        }

        /**
         * Reads the input as pairs of characters, each pair giving one byte with the high nibble
         * first. It then undoes a chained XOR whose key comes from i.
         */
        public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                int high = "".indexOf(chars[i3]) << 4;
                bArr[i2] = (byte) ("".indexOf(chars[i3 + 1]) | high);
            }
            // With i = 71, the key is 71 ^ 22 = 81.
            byte b = (byte) (i ^ 22);
            byte b3 = (byte) (bArr[0] ^ 95);
            bArr[0] = b3;
            for (int i4 = 1; i4 < length; i4++) {
                // Each byte depends on the previous decoded byte, so the bytes must be processed
                // in order.
                b3 = (byte) (b3 ^ bArr[i4] ^ b);
                bArr[i4] = b3;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
   }

        // Accessors used by the listener and the callbacks
        public static ArrayList getListmap(AvatarFragament fragament) {
            return fragament.listmap;
        }

        public static HashMap getMap(AvatarFragament fragament) {
            return fragament.map;
        }

        public static void setMap(AvatarFragament fragament, HashMap map) {
            // Replaces the reference, so a map obtained earlier no longer reflects the fragment's
            // state.
            fragament.map = map;
        }

        public static void setListmap(AvatarFragament fragament, ArrayList listmap) {
            fragament.listmap = listmap;
        }

        public static void callRefreshData(AvatarFragament fragament, FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
            // Static bridge through which other classes reach the private refresh logic.
            fragament.refreshData(binding, refreshLayout);
        }

        public static ArrayList getListmap1(AvatarFragament fragament) {
            return fragament.listmap1;
        }

        public static void callLoadMoreData(AvatarFragament fragament, FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
            fragament.loadMoreData(binding, refreshLayout);
        }

        public static void setListmap1(AvatarFragament fragament, ArrayList listmap1) {
            fragament.listmap1 = listmap1;
        }
}
