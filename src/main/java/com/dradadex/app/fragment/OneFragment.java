/*
 * Home screen filled from StartActivity's static config map and lists. It shows a banner, a
 * recommendation list, a tools list, some config texts and a recently-updated card that may be
 * fetched over HTTP. onInitView sets the texts, corners and card click listeners. lazyLoad then
 * binds each list, hiding its section when the list is null or empty, and starts the
 * recently-updated check. The click handlers either open an item in BrowserActivity or launch an
 * implicit intent built from the item's URI, and share opens a chooser. The public static methods
 * forward to the private handlers for OneFragmentClickListener, OneFragmentClickListener2 and
 * other classes in the package.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.app.BrowserActivity;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.adapter.BannerAdapter;
import com.dradadex.xk.adapter.HomeRecommendListAdapter;
import com.dradadex.xk.adapter.HomeToolsAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentOneBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import http.HttpRequest2;

public class OneFragment extends BaseFragment<FragmentOneBinding> {

    /**
     * Hides the recently-updated card when its configured URL is blank or equals a decoded marker
     * value. Otherwise it fetches the URL on a background thread with the WebView default user
     * agent as a parameter.
     */
    private void initRecentlyUpdated() {
        String configUrl = String.valueOf(StartActivity.config.get(stringDecrypt("", 123)));
        // The card is hidden when the configured value is blank.
        boolean blank = true;
        // Walks by code point, so a surrogate pair counts once; "  \t" stays blank, while " a"
        // stops at index 1. A missing key gives String.valueOf(null) = "null", which is not blank.
        for (int i = 0; i < configUrl.length(); ) {
            int codePoint = configUrl.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                blank = false;
                break;
            }
            i += Character.charCount(codePoint);
        }
        if (blank || stringDecrypt("", 123).equals(String.valueOf(StartActivity.config.get(stringDecrypt("", 123))))) {
            binding.cardRecently.setVisibility(View.GONE);
            return;
        }
        // A new single-thread executor is created on each call, so getDefaultUserAgent runs off
        // the main thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            String url = String.valueOf(StartActivity.config.get(stringDecrypt("", 123)));
            HttpRequest2 httpRequest2 = new HttpRequest2();
            httpRequest2.url = url;
            // If the fragment is detached by the time the task runs, requireContext throws on the
            // executor thread.
            httpRequest2.addParam(stringDecrypt("", 123), WebSettings.getDefaultUserAgent(requireContext()));
            // The response goes to MusicPlayCallback along with the URL and the code 2.
            httpRequest2.send().enqueue(new MusicPlayCallback(this, url, 2));
        });
    }

    /**
     * When the item's type field matches the decoded value, the item opens in BrowserActivity with
     * two extras taken from the map. Otherwise an implicit intent is built from an action and the
     * item's URI. Launch failures, such as no app handling the intent, are printed rather than
     * thrown.
     */
    private void openHomeItem(View view, HashMap<String, Object> hashMap, int i) {
        if (String.valueOf(hashMap.get(stringDecrypt("", 123))).equals(stringDecrypt("", 123))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 123), String.valueOf(hashMap.get(stringDecrypt("", 123))));
            intent.putExtra(stringDecrypt("", 123), String.valueOf(hashMap.get(stringDecrypt("", 123))));
            startActivity(intent);
            return;
        }
        try {
            Intent intent2 = new Intent();
            intent2.setAction(stringDecrypt("", 123));
            intent2.setData(Uri.parse(String.valueOf(hashMap.get(stringDecrypt("", 123)))));
            startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same branching as openHomeItem, but the BrowserActivity intent is built from the clicked
     * view's context instead of the fragment's context.
     */
    private void openRecommendItem(View view, HashMap<String, Object> hashMap, int i) {
        if (String.valueOf(hashMap.get(stringDecrypt("", 123))).equals(stringDecrypt("", 123))) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 123), String.valueOf(hashMap.get(stringDecrypt("", 123))));
            intent.putExtra(stringDecrypt("", 123), String.valueOf(hashMap.get(stringDecrypt("", 123))));
            startActivity(intent);
            return;
        }
        try {
            Intent intent2 = new Intent();
            intent2.setAction(stringDecrypt("", 123));
            intent2.setData(Uri.parse(String.valueOf(hashMap.get(stringDecrypt("", 123)))));
            startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a send-style intent with a text extra and MIME type taken from config, and shows it
     * through a titled chooser; unlike the item handlers, failures here are not caught.
     */
    private void shareApp(View view) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 123));
        intent.putExtra(stringDecrypt("", 123), String.valueOf(StartActivity.config.get(stringDecrypt("", 123))));
        intent.setType(stringDecrypt("", 123));
        startActivity(Intent.createChooser(intent, stringDecrypt("", 123)));
    }

    private void openSearch(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes an encoded string constant.
    public static String stringDecrypt(String str, int i) {
        // Same pair-to-byte scheme as in MusicTwoFragment, but with different constants.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            // With the 123 passed throughout this class, b2 is 123 ^ 87 = 44.
            byte b2 = (byte) (i ^ 87);
            byte b3 = (byte) (bArr[0] ^ 23);
            bArr[0] = b3;
            for (int i3 = 1; i3 < length; i3++) {
                b3 = (byte) ((b3 ^ bArr[i3]) ^ b2);
                bArr[i3] = b3;
            }
            // Any failure while decoding is printed and turned into an empty result instead of
            // being thrown.
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the click listener classes.
    public static void onShareClick(OneFragment fragment, View view) {
        fragment.shareApp(view);
    }

    public static void onHomeItemClick(OneFragment fragment, View view, HashMap map, int i) {
        fragment.openHomeItem(view, map, i);
    }

    public static void onRecommendItemClick(OneFragment fragment, View view, HashMap map, int i) {
        fragment.openRecommendItem(view, map, i);
    }

    public static void onSearchClick(OneFragment fragment, View view) {
        fragment.openSearch(view);
    }

    /**
     * Lets other classes rerun the recently-updated check, which may hide the card or send a new
     * request.
     */
    public static void invokeRecentlyUpdated(OneFragment fragment) {
        fragment.initRecentlyUpdated();
    }

    @Override
    public void lazyLoad() {
        try {
            // Begins the transition before any visibility change so the following changes animate.
            // The whole body shares one try, so an exception in one section skips every section
            // after it.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            ArrayList<HashMap<String, Object>> banner = StartActivity.banner;
            // A null list shows a toast and hides the section, while an empty list hides it
            // silently.
            if (banner == null) {
                Toast.makeText(context, stringDecrypt("", 123), Toast.LENGTH_SHORT).show();
                binding.bannerContainer.setVisibility(View.GONE);
            } else if (banner.isEmpty()) {
                binding.bannerContainer.setVisibility(View.GONE);
            } else {
                binding.bannerContainer.setVisibility(View.VISIBLE);
                // Each banner map becomes an Item whose four fields go through String.valueOf, so
                // a missing key becomes "null".
                List<BannerModels.Item> dataList2 = new ArrayList<>();
                for (int i = 0; i < banner.size(); i++) {
                    BannerModels.Item pp = new BannerModels.Item();
                    pp.image = String.valueOf(banner.get(i).get(stringDecrypt("", 123)));
                    pp.title = String.valueOf(banner.get(i).get(stringDecrypt("", 123)));
                    pp.link = String.valueOf(banner.get(i).get(stringDecrypt("", 123)));
                    pp.id = String.valueOf(banner.get(i).get(stringDecrypt("", 123)));
                    dataList2.add(pp);
                }
                // The chain sets the adapter, ties the banner to this fragment's lifecycle, and
                // then supplies the data.
                binding.banner.setAdapter(new BannerAdapter())
                        .setLifecycleRegistry(getLifecycle())
                        .create(dataList2);
            }

            ArrayList<HashMap<String, Object>> homeRecommend = StartActivity.homeRecommend;
            if (homeRecommend == null) {
                Toast.makeText(context, stringDecrypt("", 123), Toast.LENGTH_SHORT).show();
                binding.rvHomeRecommend.setVisibility(View.GONE);
            } else if (homeRecommend.isEmpty()) {
                binding.rvHomeRecommend.setVisibility(View.GONE);
            } else {
                binding.rvHomeRecommend.setVisibility(View.VISIBLE);
                BaseAdapter<HashMap<String, Object>> baseAdapter = new HomeRecommendListAdapter(homeRecommend);
                // The same listener class serves both lists; it is given 0 here and 1 for the
                // tools list.
                baseAdapter.setOnItemClickListener(new OneFragmentClickListener2(this, 0));
                binding.rvHomeRecommend.setAdapter(baseAdapter);
            }
            // Runs between the recommendation and tools sections, so a failure inside it also
            // skips the tools list.
            initRecentlyUpdated();
            ArrayList<HashMap<String, Object>> homeTools = StartActivity.homeTools;
            if (homeTools == null) {
                Toast.makeText(context, stringDecrypt("", 123), Toast.LENGTH_SHORT).show();
                binding.noticeContainer.setVisibility(View.GONE);
            } else if (homeTools.isEmpty()) {
                binding.noticeContainer.setVisibility(View.GONE);
            } else {
                // The visibility toggles noticeContainer, while the adapter is set on binding.rv.
                binding.noticeContainer.setVisibility(View.VISIBLE);
                BaseAdapter<HashMap<String, Object>> baseAdapter2 = new HomeToolsAdapter(homeTools);
                baseAdapter2.setOnItemClickListener(new OneFragmentClickListener2(this, 1));
                binding.rv.setAdapter(baseAdapter2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle bundleSavedInstanceState, FragmentOneBinding binding, FragmentActivity activity) {

        // Four config values fill the texts, and a missing key shows as "null".
        binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 123))));
        binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 123))));
        binding.text.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 123))));
        binding.gdtz.setContent(String.valueOf(StartActivity.config.get(stringDecrypt("", 123))));
        // cardOne gets the values 12, 12, 0, 0 and cardTwo gets 24, 24, 0, 0 through
        // AppUtils.setCornerRadii.
        AppUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 0, 0);
        // One listener class serves both cards, with 0 for the icon card and 1 for the search
        // card.
        binding.iconCard.setOnClickListener(new OneFragmentClickListener(this, 0));
        binding.searchCard.setOnClickListener(new OneFragmentClickListener(this, 1));
    }
}
