/*
 * Loads pages of entries into a refresh layout using an offset that grows by 100. lazyLoad calls
 * autoRefresh, and the refresh and load-more listeners hold this fragment and the binding. The
 * static refresh and loadMore bridges forward into refreshPage and loadMorePage. Both build the
 * request URL from decoded parts, the offset ye and the query string, then hand the response to a
 * separate callback. That callback can read and replace listmap and listmap1 through the static
 * accessors.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Replaced as a whole by setListmap, so anyone holding the old reference does not see the new
     * list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Replaced as a whole by setListmap1 in the same way.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Query value appended to every request URL; with the no-argument constructor it is null and
     * concatenates as the text "null".
     */
    private String string;
    /**
     * Paging offset: a refresh sets it to 0 and each load-more adds 100 before its request, so a
     * refresh followed by two load-mores requests offsets 0, 100 and 200.
     */
    private int ye = 0;

    public StickerFragment() {
        this(null);
    }

    public StickerFragment(String str) {
        string = str;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // Refresh and load-more are served by separate instances of the same callback class.
        binding.srl.setOnRefreshListener(new StickerFragmentCallback(this,binding));
        binding.srl.setOnLoadMoreListener(new StickerFragmentCallback(this,binding));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh shows the refresh header and makes the layout call its refresh listener, so
        // the first load starts here.
        binding.srl.autoRefresh();
    }

    private void refreshPage(FragmentWallBinding binding,RefreshLayout layout) {
        // Resetting to 0 before the request makes every refresh start from the first page.
        ye = 0;
        NetworkApi.HttpRequest2 request2 = new NetworkApi.HttpRequest2();
        request2.url = stringDecrypt("",82) + ye + stringDecrypt("",82) + string;
        request2.addHeader(stringDecrypt("",82),stringDecrypt("",82));
        // Refresh results go to StickerLoadCallback, while load-more uses StickerPageCallback, so
        // the two kinds of result are handled apart.
        request2.build().enqueue(new StickerLoadCallback(this, binding));
    }
    private void loadMorePage(FragmentWallBinding binding,RefreshLayout layout) {
        // The offset is incremented before the URL is built, so the first load-more after a
        // refresh asks for offset 100.
        ye += 100;
        NetworkApi.HttpRequest2 request2 = new NetworkApi.HttpRequest2();
        request2.url = stringDecrypt("",82) + ye + stringDecrypt("",82) + string;
        request2.addHeader(stringDecrypt("",82),stringDecrypt("",82));
        request2.build().enqueue(new StickerPageCallback(this, binding));
    }


    // Decodes a hex string, then undoes a key-derived chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            // Pairs of characters become bytes: the first character's position in the alphabet
            // string gives the high nibble and the second's gives the low nibble.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                bytes[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            // For key 82 the mask is 0x52 ^ 0x5C = 0x0E; the first byte is XORed with 0x16, and
            // every later byte with the previous output and the mask.
            byte mask = (byte) (key ^ 0x5c);
            byte last = (byte) (bytes[0] ^ 0x16);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On any failure the trace is printed and an empty string is returned, so request URLs
            // still build.
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList getListmap(StickerFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(StickerFragment fragment, ArrayList arrayList) {
        fragment.listmap = arrayList;
    }

    public static void setListmap1(StickerFragment fragment, ArrayList arrayList) {
        fragment.listmap1 = arrayList;
    }

    public static void loadMore(StickerFragment fragment, FragmentWallBinding addImageToAdapter, RefreshLayout refreshLayout) {
        fragment.loadMorePage(addImageToAdapter, refreshLayout);
    }

    public static ArrayList getListmap1(StickerFragment fragment) {
        return fragment.listmap1;
    }

    public static void refresh(StickerFragment fragment, FragmentWallBinding addImageToAdapter, RefreshLayout refreshLayout) {
        fragment.refreshPage(addImageToAdapter, refreshLayout);
    }
}
