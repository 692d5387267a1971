/*
 * Shows the details of one video. initActivity styles the system bars and sets the collapsing
 * toolbar title from an intent extra. It loads a blurred header image with Glide and, unless a VPN
 * is detected, starts a parser request answered by a ResultHandler. setListmap turns HTML text
 * into one map per link, stored in listmap and shown in a three-column staggered grid. Taps on the
 * grid reach handleItemClick through a CallbackRouter, which starts another parser request. All
 * literal strings come from stringDecrypt at runtime.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.sidesheet.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.ResponseHandler;
import com.dradadex.xk.adapter.VideoDetailsAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityVideoDetailsBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.app.activity.tools.ResultHandler;

import dialogs.PermissionDialogs;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {

    /**
     * Cleared and refilled on every setListmap call, then handed to a new adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    
    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleItemClick(View view, HashMap item, int pos) {
        AppUtils.showLoadingDialog(context);
        PermissionDialogs.showMessage(context, stringDecrypt("", 90)).show();
        
        // String.valueOf(Object) turns a missing key into the text "null" instead of throwing, so
        // the parser still gets a string.
        final String VIDEO = String.valueOf(item.get(stringDecrypt("", 90)));
        
        // Each tap starts its own request, and the tapped item's map goes along to the
        // ResponseHandler with code 2.
        AppHelper.createParser(VIDEO, null, null).onSuccess(new ResponseHandler(this, item, 2));
    }

    private void setListmap(String tag, String xpath, int index) {
        // Clearing first makes a repeated call replace the grid contents rather than append to
        // them.
        listmap.clear();
        
        // Jsoup's select returns an ArrayList-backed Elements, so get(index) throws
        // IndexOutOfBoundsException when fewer than index + 1 elements match.
        Element www = Jsoup.parse(tag).select(stringDecrypt("", 90)).get(index);
        ArrayList<Element> fff = www.select(stringDecrypt("", 90));
        for (Element data : fff) {
            Element linkItem = data.selectFirst(stringDecrypt("", 90));
            // Rows with no matching child are skipped, so listmap can end up shorter than fff.
            if (linkItem != null) {
                // Despite the names, linkItemTitle holds an attribute value and linkHref holds the
                // element's text.
                String linkItemTitle = linkItem.attr(stringDecrypt("", 90));
                String linkHref = linkItem.text();

                HashMap<String, Object> _item = new HashMap<>();
                _item.put(stringDecrypt("", 90), linkHref.trim());
                // The attribute value is stored trimmed, behind a fixed decoded prefix.
                _item.put(stringDecrypt("", 90), stringDecrypt("", 90) + linkItemTitle.trim());
                listmap.add(_item);
            }
        }

        // Starting the transition before the adapter is replaced lets the layout change animate.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new VideoDetailsAdapter(listmap);
        
        adapter.setOnItemClickListener(new CallbackRouter(9, this));
        // The cache is sized to the item count, so no item views are recycled while scrolling.
        binding.rv.setItemViewCacheSize(listmap.size());
        StaggeredGridLayoutManager _lys = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(_lys);
        binding.rv.setAdapter(adapter);
    }

    /**
     * Turns hex text into bytes, undoes a chained XOR keyed by key (cast to a byte), and decodes
     * the result as text. Any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] bytes = stringHex(input);
            byte[] after_b = stringToBytes(bytes, (byte) key);
            return stringBytes(after_b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Two characters make one byte, with the first as the high nibble, e.g. lookup positions 3 and
     * 10 give (3 << 4) | 10 = 0x3A. An odd trailing character is dropped because size is length /
     * 2.
     */
    private static byte[] stringHex(String hex) {
        int size = hex.length() / 2;
        char[] arr = hex.toCharArray();
        byte[] bytes = new byte[size];
        for ( int n = 0; n < size; n++ )
            bytes[n] = (byte)((stringIndexOf((arr[n*2]))<<4) | stringIndexOf(arr[n*2+1]) );

        return bytes;
    }

    /**
     * The character's position in the lookup string is its nibble value.
     */
    private static int stringIndexOf(char ch) {
        final String data = "";
        return data.indexOf(ch);
    }

    /**
     * The key is first XORed with 0x72. Byte 0 is XORed with 44, and each later byte with the
     * previous output byte and the key. Example with key 90: 0x5A ^ 0x72 = 0x28, and input {0x10,
     * 0x20} gives 44 ^ 0x10 = 0x3C, then 0x3C ^ 0x20 ^ 0x28 = 0x34. An empty array throws at
     * after_b[0], and stringDecrypt catches that.
     */
    private static byte[] stringToBytes(byte[] bytes, byte b) {
        byte[] after_b = new byte[bytes.length];
        b = (byte) (b ^ 0x72);
        after_b[0] = (byte) (44 ^ bytes[0]);
        for ( int i = 1; i < bytes.length; i++ )
            after_b[i] = (byte) (after_b[i-1] ^ bytes[i] ^ b);
        
        return after_b;
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException, which leads to an empty string.
     */
    private static String stringBytes(byte[] after_b) {
        try {
            return new String(after_b, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Static entry points used by the listener classes of this screen.
    public static void applyListmap(VideoDetailsActivity activity, String tag, String xpath, int index) {
        activity.setListmap(tag, xpath, index);
    }

    public static void onBackClick(VideoDetailsActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void onItemClick(VideoDetailsActivity activity, View view, HashMap item, int pos) {
        activity.handleItemClick(view, item, pos);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // The status bar font is always light here, while navigation icons turn dark for any
        // uiMode other than exactly 33.
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 90)));
        binding.ctl.setCollapsedTitleTextColor(ContextCompat.getColor(context, android.R.color.white));
        binding.ctl.setExpandedTitleColor(ContextCompat.getColor(context, android.R.color.white));
        binding.toolbar.setNavigationOnClickListener(new KindClickListener(29, this));
        RequestBuilder requestBuilder = Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 90)));
        BlurTransformation transformation = new BlurTransformation(25);
        // The image URL comes from an intent extra and is blurred with radius 25 before the
        // cross-fade.
        android.support.v4.media.SharedHelpers.crossFade(requestBuilder.apply((RequestOptions) new RequestOptions()
                .transform(transformation))).into(binding.image);
        
        // With a VPN active, nothing is requested, no loading dialog appears and the grid stays
        // empty.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            
            final String VIDEO = getIntent().getStringExtra(stringDecrypt("", 90));
            
            AppHelper.createParser(VIDEO, null, null).onSuccess(new ResultHandler(9, this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
