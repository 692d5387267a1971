/*
 * Loads a page into an embedded AgentWeb browser and holds three lists, for images, videos and
 * audio, that static getters expose. onInitView builds the browser once, with a progress chrome
 * client and a SniffWebClient that receives this fragment. The address comes from the constructor.
 */
package com.dradadex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentSniffWebBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    /**
     * Public so other code can reach the browser; it stays null until onInitView has run.
     */
    public AgentWeb mAgentWeb;
    private String url;
    /**
     * The getters return these lists themselves, not copies, so entries callers add are seen
     * through this fragment.
     */
    private ArrayList<HashMap<String,Object>> imageList = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> videoList = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> audioList = new ArrayList<>();


    private final WebChromeClient mWebChromeClient = new com.dradadex.app.ProgressChromeClient(2);
    private final WebViewClient mWebViewClient = new SniffWebClient(0,this);


    /**
     * The no-argument form, used when the platform recreates the fragment, leaves url null.
     */
    public SniffWebFragment() {
        this(null);
    }

    public SniffWebFragment(String str) {
        this.url = str;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
        // The -1, -1 layout params are MATCH_PARENT, so the browser fills the binding root; the
        // indicator color is looked up from the theme's colorPrimary attribute, with color_primary
        // also passed. DISALLOW keeps links that would open another app from doing so.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(com.dradadex.xk.music.adapter.ContextKtKt.getAttrColor(context, android.R.attr.colorPrimary,R.color.color_primary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
        // Turns off over-scroll effects on the underlying WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void lazyLoad() {

    }

    public static ArrayList getVideoList(SniffWebFragment fragment) {
        return fragment.videoList;
    }

    public static ArrayList getImageList(SniffWebFragment fragment) {
        return fragment.imageList;
    }

    public static ArrayList getAudioList(SniffWebFragment fragment) {
        return fragment.audioList;
    }
}
