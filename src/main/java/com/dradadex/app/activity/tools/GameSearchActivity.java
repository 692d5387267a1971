/*
 * Searches for games by loading a query URL into an off-screen KWebView and scraping the HTML it
 * reports back into a list. The search icon checks the input, shows a loading dialog and loads the
 * URL. The web view's HTML callback dismisses the dialog and hands the page to parseResults on a
 * worker thread. Parsed rows, each a map of fields cut out between text markers, replace listmap
 * on the UI thread, and setupAdapter binds them to the RecyclerView. Tapping a row opens
 * GameBrowserActivity with an extra built from that row.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.adapter.GameSearchAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityGameSearchBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.widget.KWebView;

import dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Replaced as a whole on the UI thread, never mutated in place, so onItemClick indexes the
     * same list the current adapter shows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Built in code rather than from the layout; it serves only to load the search URL and hand
     * back the page HTML.
     */
    private KWebView webView;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        var lhStyle = ImmersionBar.with(this);
        lhStyle.titleBar(binding.toolbar);
        lhStyle.statusBarColor(android.R.color.transparent);
        lhStyle.navigationBarColor(R.color.md_theme_background);
        // Dark status bar text and navigation icons are requested whenever uiMode is anything
        // other than 0x21; 0.2f is the fallback alpha ImmersionBar uses where dark fonts are
        // unsupported.
        lhStyle.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21, 0.2f);
        lhStyle.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21, 0.2f);
        // init applies everything configured above, so any new style setter must come before it.
        lhStyle.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 99
                ));
        binding.ctl.setSubtitle(stringDecrypt("", 99
                ));

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        webView = new KWebView(this);

        // Keeps up to 9999 item views cached, so rows are not rebound while scrolling back and
        // forth.
        binding.rv.setItemViewCacheSize(9999);

        // Registered before any search can run, so the first page load already reports its HTML to
        // onEditorAction.
        webView.setHtmlCallback(this::onEditorAction);

        binding.textInputLayout.setEndIconOnClickListener(this::onSearchClick);

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        // isEmpty treats null and zero-length text alike, while whitespace-only input still passes
        // and is searched.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.create(context,
            stringDecrypt("", 99
                        )).show();
            return;
        }
        // The dialog stays open until onEditorAction dismisses it after the page HTML arrives.
        AppUtils.showLoadingDialog(context);
        // The typed text is appended to the base URL exactly as entered, with no encoding.
        webView.loadUrl(stringDecrypt("", 99)
                         +
        binding.textInputEditText.getText());
    }

    /**
     * Dismisses the shared AppUtils.loadingDialog opened by onSearchClick, then returns true to
     * the web view callback.
     */
    private boolean onEditorAction(String _s) {
        AppUtils.loadingDialog.dismiss();
        // Parsing runs off the UI thread into a new list; the list and its adapter are set on the UI thread.
        new Thread(() -> parseResults(_s)).start();
        return true;
    }

    /**
     * Narrows the page in steps: it cuts the text between two markers, narrows that again, then
     * splits it into items. From each item it takes three fields, two of them by nested cuts, and
     * one also gets a replace. Any exception drops the whole parse, leaving the previous list and
     * adapter as they were.
     */
    private void parseResults(String _s) {
        try {
            ArrayList<HashMap<String, Object>> results = new ArrayList<>();
            var tmp = AppUtils.substringBetween(_s,
            stringDecrypt("", 99)
                    ,
                    stringDecrypt("", 99)
                            );
            tmp = AppUtils.substringBetween(
                    tmp,
                    stringDecrypt("", 99
                            ),
                    stringDecrypt("", 99
                            ));
            for (String item : tmp.split(stringDecrypt("", 99))) {
                // A fresh map for each item, so rows never share field values; it shadows the
                // unrelated field of the same name.
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 99),
                        AppUtils.substringBetween(
                                item,
                                stringDecrypt("", 99),
                                stringDecrypt("", 99)));
                map.put(stringDecrypt("", 99),
                        AppUtils.substringBetween(
                                AppUtils.substringBetween(
                                        item,
                                        stringDecrypt("", 99
                                                        ),
                                        stringDecrypt("", 99
                                                        )),
                                stringDecrypt("", 99
                                                ),
                                stringDecrypt("", 99
                                                ))
                                .replace(
                                        stringDecrypt("", 99
                                                ),
                                        stringDecrypt("", 99
                                                )));
                map.put(stringDecrypt("", 99),
                        AppUtils.substringBetween(
                                AppUtils.substringBetween(
                                        item,
                                        stringDecrypt("", 99),
                                        stringDecrypt("", 99)),
                                stringDecrypt("", 99),
                                stringDecrypt("", 99)));
                results.add(map);
            }
            // Adapter and view changes must run on the UI thread, and assigning listmap here keeps
            // every write to it on that thread.
            runOnUiThread(() -> {
                listmap = results;
                setupAdapter();
            });
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    private void setupAdapter() {
        // Animates the layout change that the adapter swap below causes.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        var adapter = new GameSearchAdapter(listmap);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.rv.setAdapter(adapter);
    }

    private void onItemClick(View view,HashMap _item,int _position) {
        Intent intent = new Intent();
        // The value is a fixed prefix plus a field read from listmap at the clicked position; the
        // _item argument is not used.
        intent.putExtra(stringDecrypt("", 99),
        stringDecrypt("", 99
                )+listmap.get(_position).get(stringDecrypt("", 99
                                )));
        intent.setClass(context, GameBrowserActivity.class);
        startActivity(intent);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String _s, int _mode) {
        // Each pair of characters becomes one byte: the first character's index in the lookup
        // string gives the high nibble and the second gives the low one, so indices 3 and 10 give
        // 0x3A. Any failure is printed and "" is returned.
        try {
            int length = _s.length() / 2;
            char[] src = _s.toCharArray();
            byte[] tmp = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "".indexOf(src[j]) << 4;
                tmp[i] = (byte) ("".indexOf(src[j + 1]) | high);
            }
            // The key comes from _mode; for mode 99 (0x63) it is 0x63 ^ 0x73 = 0x10.
            byte a = (byte) (_mode ^ 0x73);
            byte c = (byte) (tmp[0] ^ 0x75);
            tmp[0] = c;
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the previous decoded byte and the key, so one wrong byte
                // corrupts every byte after it.
                c = (byte) (c ^ tmp[i] ^ a);
                tmp[i] = c;
            }
            return new String(tmp, "");
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return "";
    }

    /**
     * Static forwarders let other classes call the private handlers given an activity instance.
     */
    public static void onBackClick(GameSearchActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onSearchClick(GameSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static boolean onEditorAction(GameSearchActivity activity, String html) {
        return activity.onEditorAction(html);
    }

    /**
     * Unlike onEditorAction, this parses on the caller's thread and leaves the loading dialog
     * alone.
     */
    public static void onSearchResult(GameSearchActivity activity, String html) {
        activity.parseResults(html);
    }

    public static void setupAdapter(GameSearchActivity activity) {
        activity.setupAdapter();
    }

    public static void onItemClick(GameSearchActivity activity, View view, HashMap item, int position) {
        activity.onItemClick(view, item, position);
    }
}
