/*
 * Shows one app's detail screen built from Intent extras: name, description, size, icon, favorite
 * state and a random set of recommended apps. initData fills the views, then requests the app's
 * page over HTTP with the device's WebView user agent. fallbackToWebView and retryWithCookies give
 * a second route that loads the page in a hidden WebView and requests it again with cookies, and
 * parseHtmlContent turns page HTML into the download label, info text and info image. Listener and
 * callback classes reach the private methods through the static call* methods, passing this
 * activity in. The fields url, name, image and currentAppInfo are filled during initActivity and
 * read later by those callbacks.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.adapter.HomeTools1Adapter;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityAppDetailsBinding;
import com.dradadex.xk.databinding.DialogDownBinding;
import com.dradadex.app.utils.NeutralButtonListener;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.FavoriteUtils;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Full recommendation list parsed from the Intent JSON in initRecommend; openRecommendedApp
     * serializes it again for the next details screen.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Random subset of list, with five fields copied per entry, that backs the rv adapter, so
     * adapter positions index this list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Set from the Intent in initData, then replaced by the download URL in showDownloadOptions;
     * getUrl returns whichever was set last.
     */
    private String url;
    /**
     * name and image come from the Intent in initData and stay null if initData returned early
     * because the URL was missing.
     */
    private String name;
    private String image;

    /**
     * Record of this app built from five Intent extras; toggleFavorite stores it unchanged in the
     * favorites list.
     */
    private HashMap<String, Object> currentAppInfo;
    /**
     * Mirrors whether the app is in the saved favorites; checkFavoriteStatus sets it and every
     * toggleFavorite call flips it.
     */
    private boolean isFav = false;

    /**
     * Styles the status and navigation bars, then loads data in a fixed order: currentAppInfo must
     * exist before any favorite toggle, and checkFavoriteStatus sets the heart icon before the
     * user can tap it. initRecommend runs last and does not depend on initData, so recommendations
     * are still attempted when the URL extra is missing.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {

        com.gyf.immersionbar.ImmersionBar barController = com.gyf.immersionbar.ImmersionBar.with(this);
        barController.transparentNavigationBar();
        barController.statusBarColor(R.color.blue);
        barController.navigationBarColor(R.color.color_background);
        barController.statusBarDarkFont(false, 0.2f);
        barController.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        barController.init();

        // A single AppDetailsClickListener2 class serves the back, favorite, share and download
        // views, told apart by the selector number passed with this activity.
        binding.back.setOnClickListener(new AppDetailsClickListener2(this, 1));
        AppUtils.setCornerRadii(context, binding.cardOne, 18, 18,0, 0);
        AppUtils.setCornerRadii(context,  binding.cardTwo, 24, 24, 24, 24);
        AppUtils.setCornerRadii(context,  binding.bottom, 24, 24,0, 0);

        initCurrentAppData();
        checkFavoriteStatus();
        initData();

        // DownloadStartListener receives this activity, so a download triggered inside
        // binding.webview can be routed back to it.
        binding.webview.setDownloadListener(new DownloadStartListener(this, 0));
        binding.webview.setWebViewClient(new InlineWebViewClient());
        binding.loveCard.setOnClickListener(new AppDetailsClickListener2(this, 2));
        binding.shareCard.setOnClickListener(new AppDetailsClickListener2(this, 3));
        binding.download.setOnClickListener(new AppDetailsClickListener2(this, 0));

        initRecommend();
    }

    /**
     * Turns an encoded string back into text in two stages. First each pair of characters becomes
     * one byte: the first character's position in dict gives the high four bits and the second's
     * the low four, and an odd trailing character is ignored. Then the bytes are unchained: byte 0
     * is XORed with 87, and each later byte becomes the previous output XOR the input XOR keyByte.
     * Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String source, int key) {
        try {
            String dict = "";
            int dataLength = source.length() / 2;
            char[] sourceArray = source.toCharArray();
            byte[] byteResult = new byte[dataLength];
            for (int index = 0; index < dataLength; index++) {
                int highNibble = (dict.indexOf(sourceArray[2 * index]) << 4);
                byteResult[index] = (byte) (highNibble | (dict.indexOf(sourceArray[2 * index + 1])));
            }
            // keyByte mixes the caller's key with 59; for key 120 that is 59 XOR 120 = 67 (0x43).
            byte keyByte = (byte) (59 ^ key);
            byte currentByte = (byte) (byteResult[0] ^ 87);
            byteResult[0] = currentByte;

            // Each output feeds the next step, so one wrong input byte corrupts everything after
            // it. Example with input bytes 0x10, 0x20 and key 120: byte 0 becomes 0x10^0x57 =
            // 0x47, and byte 1 becomes 0x47^0x20^0x43 = 0x24.
            for (int index = 1; index < dataLength; index++) {
                currentByte = (byte) ((currentByte ^ byteResult[index]) ^ keyByte);
                byteResult[index] = currentByte;
            }
            return new String(byteResult, "");
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }
    /**
     * Copies five Intent extras into a fresh map so toggleFavorite can save this app without
     * reading the Intent again.
     */
    private void initCurrentAppData() {
        currentAppInfo = new HashMap<>();
        currentAppInfo.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
        currentAppInfo.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
        currentAppInfo.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
        currentAppInfo.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
        currentAppInfo.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
    }
    /**
     * Counts the app as a favorite when any saved entry's field, converted with String.valueOf,
     * equals the URL extra; a missing field compares as the text "null", and a null URL extra
     * never matches. The loop stops at the first match, then the heart icon is refreshed.
     */
    private void checkFavoriteStatus() {
        String appUrl = getIntent().getStringExtra(stringDecrypt("", 120));
        ArrayList<HashMap<String, Object>> favorites = FavoriteUtils.getFavorites();
        boolean favorite = false;
        for (HashMap<String, Object> info : favorites) {
            if (String.valueOf(info.get(FavoriteUtils.decode(""))).equals(appUrl)) { favorite = true; break; }
        }
        isFav = favorite;
        updateLoveIcon(isFav);
    }
    @SuppressLint("")
    private void initData() {
        // Without a URL there is nothing to fetch, so the method only shows a toast and leaves the
        // name, texts, image, rv1 adapter and request untouched.
        url = getIntent().getStringExtra(stringDecrypt("", 120));
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
            return;
        }
        name = getIntent().getStringExtra(stringDecrypt("", 120));
        image = getIntent().getStringExtra(stringDecrypt("", 120));
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 120)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 120)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 120)));
        // The download label starts as prefix plus an Intent extra plus suffix; parseHtmlContent
        // may later replace it with the link texts found on the page.
        binding.download.setText(stringDecrypt("", 120) + getIntent().getStringExtra(stringDecrypt("", 120)) + stringDecrypt("", 120));
        // Integer.MIN_VALUE is Glide's original-size value, so the icon is fetched at full
        // resolution and only cropped by centerCrop; IMMEDIATE priority puts it ahead of other
        // queued loads.
        android.support.v4.media.SharedHelpers.crossFade(com.bumptech.glide.Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 120))).centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(com.bumptech.glide.Priority.IMMEDIATE))
                .into(binding.image);
        // rv1 shows the shared StartActivity.app_details_recommend list, not the random picks in
        // listmap.
        BaseAdapter<HashMap<String, Object>> list1adapter = new HomeTools1Adapter(StartActivity.app_details_recommend);
        list1adapter.setOnItemClickListener(new DetailsItemListener(this, 1));
        binding.rv1.setAdapter(list1adapter);
        // The network request starts only after every view has been filled from the Intent.
        attemptDirectFetch(url);
    }

    /**
     * Shows the loading dialog and requests the page with the default WebView user agent, the same
     * client string the WebView route uses; ResponseHandler receives this activity and the URL.
     */
    private void attemptDirectFetch(String targetUrl) {
        AppUtils.showLoadingDialog(this);
        HttpRequest.HttpRequestBuilder request = new HttpRequest.HttpRequestBuilder();
        request.url = targetUrl;
        request.addHeader(stringDecrypt("", 120), WebSettings.getDefaultUserAgent(this));
        request.build().execute(new ResponseHandler(this, targetUrl, 0));
    }

    /**
     * Loads the page in an invisible WebView with JavaScript, DOM storage and cookies, including
     * third-party ones, enabled, and with the same user agent as the direct request.
     * CookieWebViewClient is given the CookieManager, which gives it the cookies the page sets;
     * callRetryWithCookies lets a callback send the request again with them.
     */
    private void fallbackToWebView(String targetUrl) {
        WebView webView = new WebView(this);
        webView.setVisibility(View.GONE);
        // Adding the view to the layout root attaches it to the window, while GONE keeps it from
        // taking space or being seen.
        binding.getRoot().addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(WebSettings.getDefaultUserAgent(this));
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new CookieWebViewClient(this, cookieManager));
        webView.loadUrl(targetUrl);
    }

    /**
     * Parses the recommendation JSON from the Intent and copies five fields of randomly chosen
     * entries into listmap: one pick per entry when the list has fewer than five, otherwise five
     * picks. The adapter is attached afterwards with whatever listmap holds, even after a failure.
     */
    private void initRecommend() {
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 120)), new RecommendListTypeToken().getType());
        try {
            if (list.size() < 5) {
                int[] rndarray = new int[list.size()];
                rndarray[0] = 0;
                for (int i2 = 0; i2 < list.size(); i2++) {
                    // Math.random() is below 1, so rnd runs from 0 to size-1; with 3 entries it is
                    // 0, 1 or 2, which keeps list.get(rndarray[i3]) in range.
                    int rnd = (int) (Math.random() * list.size());
                    for (int i3 = 0; i3 <= i2 && rndarray[i3] != rnd; i3++) {
                        rndarray[i2] = rnd;
                    }
                }
                for (int i3 = 0; i3 < list.size(); i3++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    listmap.add(map);
                }
            } else {
                // Caps the picks at five however long the list is; each pick is an index into list
                // drawn the same way.
                int[] rndarray = new int[5];
                rndarray[0] = 0;
                for (int i2 = 0; i2 < 5; i2++) {
                    int rnd = (int) (Math.random() * list.size());
                    for (int i3 = 0; i3 <= i2 && rndarray[i3] != rnd; i3++) {
                        rndarray[i2] = rnd;
                    }
                }
                for (int i3 = 0; i3 < 5; i3++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    map.put(stringDecrypt("", 120), list.get(rndarray[i3]).get(stringDecrypt("", 120)));
                    listmap.add(map);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException exc) {
            exc.printStackTrace();
            // Gson returns null for a missing extra, so list.size() throws NullPointerException;
            // an empty list makes rndarray zero-length, so rndarray[0] throws
            // ArrayIndexOutOfBoundsException. Either way the hot section is hidden.
            binding.hot.setVisibility(View.GONE);
        }
        AppListAdapter list1adapter = new AppListAdapter(listmap);
        // One preference chooses both the adapter's linear mode and the layout manager below, so
        // item views and layout agree: true gives one column, false a two-column grid.
        list1adapter.setLinear(Application.preferences.getBoolean(stringDecrypt("", 120), false));
        list1adapter.setOnItemClickListener(new DetailsItemListener(this, 0));
        // Nested scrolling is off so the list scrolls with the surrounding page instead of on its
        // own.
        binding.rv.setNestedScrollingEnabled(false);
        if (Application.preferences.getBoolean(stringDecrypt("", 120), false)) {
            LinearLayoutManager recyclerLms = new LinearLayoutManager(context);
            binding.rv.setLayoutManager(recyclerLms);
        } else {
            GridLayoutManager recyclerLms = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(recyclerLms);
        }
        binding.rv.setAdapter(list1adapter);
    }

    /**
     * Loads the info image from the StartActivity.lanzou entry at the Intent's position extra
     * (default 0), using a second field when the first is null or empty. Does nothing when lanzou
     * is null or the position is past its end.
     */
    private void loadFallbackImage() {
        int position = getIntent().getIntExtra(stringDecrypt("", 120), 0);
        ArrayList<HashMap<String, Object>> lanzou = StartActivity.lanzou;
        if (lanzou != null && position < lanzou.size()) {
            String imageUrl = (String) StartActivity.lanzou.get(position).get(stringDecrypt("", 120));
            if (imageUrl == null || imageUrl.isEmpty()) {
                imageUrl = (String) StartActivity.lanzou.get(position).get(stringDecrypt("", 120));
            }
            android.support.v4.media.SharedHelpers.crossFade(com.bumptech.glide.Glide.get(this).getRequestManagerRetriever()
                    .get(this)
                    .load(imageUrl)
                    .centerCrop()
                    .priority(com.bumptech.glide.Priority.IMMEDIATE))
                    .into(binding.infoImage);
        }
    }

    /**
     * Loads into infoImage the image whose address AppUtils.substringBetween cuts out of infoLink.
     */
    private void loadImageIntoInfo(String infoLink) {
        android.support.v4.media.SharedHelpers.crossFade(com.bumptech.glide.Glide.get(this).getRequestManagerRetriever()
                .get(this)
                .load(AppUtils.substringBetween(infoLink, "", stringDecrypt("", 120)))
                .centerCrop()
                .priority(com.bumptech.glide.Priority.IMMEDIATE))
                .into(binding.infoImage);
    }

    @SuppressLint("")
    private void parseHtmlContent(String html) {
        // Animates the layout changes made below (download label, info text, image) instead of
        // letting them jump into place.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        try {
            Elements links = Jsoup.parse(html).select(stringDecrypt("", 120));
            if (!links.isEmpty()) {
                // Joins the text of every matched element with single spaces, so "A" and "B" give
                // "A B"; the builder comes from jsoup's pool, and releaseBuilder returns its
                // string and gives it back to the pool. When nothing matches, the label set in
                // initData stays.
                StringBuilder downloads = StringUtil.borrowBuilder();
                for (Object item : links) {
                    Element linkItem = (Element) item;
                    if (downloads.length() != 0) {
                        downloads.append(" ");
                    }
                    downloads.append(linkItem.text());
                }
                binding.download.setText(StringUtil.releaseBuilder(downloads));
            }
            String content = stringDecrypt("", 120);
            // A page without the content marker gets no info text, only the fallback image.
            if (!html.contains(content)) {
                loadFallbackImage();
                return;
            }
            String contentPart = AppUtils.substringBetween(html, stringDecrypt("", 120), stringDecrypt("", 120));
            // The info text is the extracted section with its embedded link removed, trimmed, cut
            // once more with substringBetween and rendered as compact HTML.
            binding.info.setText(HtmlCompat.fromHtml(AppUtils.substringBetween(contentPart.replace(stringcodec.StringTransform.extract(contentPart), "").trim(),
                    stringDecrypt("", 120), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
            String infoLink = stringcodec.StringTransform.extract(contentPart);
            // A link of the expected form supplies the info image; otherwise the lanzou entry's
            // image is used.
            if (infoLink.contains(stringDecrypt("", 120))) {
                loadImageIntoInfo(infoLink);
            } else {
                loadFallbackImage();
            }
        } catch (Exception exc) {
            // A parse failure is only printed, so any updates already applied above stay on
            // screen.
            exc.printStackTrace();
        }
    }

    /**
     * Same request as attemptDirectFetch plus a second header carrying the cookies, handled by
     * ResponseCallback with selector 5 instead of ResponseHandler.
     */
    private void retryWithCookies(String targetUrl, String cookies) {
        AppUtils.showLoadingDialog(this);
        HttpRequest.HttpRequestBuilder callScreening = new HttpRequest.HttpRequestBuilder();
        callScreening.url = targetUrl;
        callScreening.addHeader(stringDecrypt("", 120), WebSettings.getDefaultUserAgent(this));
        callScreening.addHeader(stringDecrypt("", 120), cookies);
        callScreening.build().execute(new ResponseCallback(5, this));
    }

    /**
     * icon_love2 marks a favorite and icon_love1 a non-favorite; the null check skips the update
     * when the layout has no loveIcon view.
     */
    private void updateLoveIcon(boolean isFavorite) {
        if (binding.loveIcon != null) {
            if (isFavorite) {
                binding.loveIcon.setImageResource(R.drawable.icon_love2);
            } else {
                binding.loveIcon.setImageResource(R.drawable.icon_love1);
            }
        }
    }

    private void goBack(View _view) {
        onBackPressed();
    }

    /**
     * Stores the download URL in url, replacing the page URL, and closes the loading dialog; the
     * try covers a loadingDialog that is null or no longer showing. The three buttons get null
     * listeners here and are wired later through setupDialogButtons.
     */
    private void showDownloadOptions(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.url = downloadUrl;
        try {
            AppUtils.loadingDialog.dismiss();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setPositiveButton(stringDecrypt("", 120), null)
                .setNegativeButton(stringDecrypt("", 120), null)
                .setNeutralButton(stringDecrypt("", 120), null).create();
        dialog.setTitle(stringDecrypt("", 120));
        dialog.setMessage(stringDecrypt("", 120));
        dialog.setOnShowListener(new DialogShowListener(this, dialog, downloadUrl, 0));
        dialog.show();
        WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
        // Width is 90% of the screen, computed in integer steps: 1080 px gives 1080/10*9 = 972,
        // and 1085 px also gives 972 because the division truncates first.
        layoutparams.width = getResources().getDisplayMetrics().widthPixels / (int) 10 * (int) 9;
        dialog.getWindow().setAttributes(layoutparams);

    }

    /**
     * Closes the options dialog and queues an Aria download of targetUrl. The file path is built
     * from external storage, the app name and the name shown on screen, and the download is tagged
     * with an Intent extra. DownActivity opens afterwards.
     */
    private void startDownload(AlertDialog dialog, String targetUrl, View v) {
        dialog.dismiss();
        // ignoreCheckPermissions and ignoreFilePathOccupy make Aria skip its own permission and
        // existing-path checks; the permission check and folder creation happen in
        // showDownloadDialog.
        Aria.download(context).load(targetUrl).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("", 120))).setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 120) + getString(R.string.app_name) + stringDecrypt("", 120) + (binding.name.getText().toString()) + stringDecrypt("", 120)).create();
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * Closes the dialog, then hands targetUrl to another app through an Intent built from a
     * decoded action and the parsed URI.
     */
    private void openExternalLink(AlertDialog dialog, String targetUrl, View v) {
        dialog.dismiss();
        Uri uri = Uri.parse(targetUrl);
        Intent external = new Intent();
        external.setAction(stringDecrypt("", 120));
        external.setData(uri);
        startActivity(external);
    }

    /**
     * Puts an Intent extra, not the dialog's URL, on the clipboard as plain text and confirms with
     * a toast.
     */
    private void copyLinkToClipboard(AlertDialog dialog, View v) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 120));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 120),
                getIntent().getStringExtra(stringDecrypt("", 120)));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
    }

    /**
     * getButton returns the buttons only after the dialog has been shown, so this must run after
     * show(). Setting their click listeners replaces the automatic dismiss, which is why each
     * handler closes the dialog itself. Positive and negative share AppDetailsClickListener with
     * selectors 0 and 1, and neutral uses PairClickListener with 1.
     */
    private void setupDialogButtons(AlertDialog dialog, String url, DialogInterface _di) {
        View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        positive.setOnClickListener(new AppDetailsClickListener(this, dialog, url, 0));
        negative.setOnClickListener(new AppDetailsClickListener(this, dialog, url, 1));
        neutral.setOnClickListener(new com.lxj.easyadapter.PairClickListener(1, this, dialog));
    }

    /**
     * Adds currentAppInfo to the front of the favorites and saves the whole list as JSON, or
     * removes the app by a field of currentAppInfo. A duplicate is not added but still shows the
     * add toast, and in both branches isFav and the icon flip afterwards.
     */
    private void toggleFavorite(View _view) {
        if (!isFav) {
            HashMap<String, Object> app = currentAppInfo;
            ArrayList<HashMap<String, Object>> favs = FavoriteUtils.getFavorites();
            boolean exists = false;
            for (HashMap<String, Object> item : favs) {
                if (String.valueOf(item.get(FavoriteUtils.decode(""))).equals(String.valueOf(app.get(FavoriteUtils.decode(""))))) {
                    exists = true; break;
                }
            }
            if (!exists) {
                favs.add(0, app);
                String json = new Gson().toJson(favs);
                // apply() writes asynchronously, so saving does not block the UI thread.
                Application.preferences.edit().putString(FavoriteUtils.decode(""), json).apply();
            }
            Toast.makeText(context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
        } else {
            FavoriteUtils.removeFavorite(String.valueOf(currentAppInfo.get(stringDecrypt("", 120))));
            Toast.makeText(context, stringDecrypt("", 120), Toast.LENGTH_SHORT).show();
        }
        isFav = !isFav;
        updateLoveIcon(isFav);
    }

    /**
     * Shares a text taken from StartActivity.config through the system chooser; the text does not
     * depend on this app's data.
     */
    private void shareApp(View _view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(stringDecrypt("", 120));
        shareIntent.putExtra(stringDecrypt("", 120), String.valueOf(StartActivity.config.get(stringDecrypt("", 120))));
        shareIntent.setType(stringDecrypt("", 120));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 120)));
    }

    /**
     * Without the required permission only the permission dialog is shown. Otherwise four folders
     * under external storage are created, a check may send the user to TaskActivity, and then a
     * dialog with five title and subtitle pairs and three buttons is built.
     */
    private void showDownloadDialog(View _view) {
        if (!Permissions.PermissionChecker.hasPermission(context, stringDecrypt("", 120))) {
            AppUtils.showPermissionDialog(context); return;
        }
        com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 120) + getString(R.string.app_name) + stringDecrypt("", 120));
        com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 120) + getString(R.string.app_name) + stringDecrypt("", 120));
        com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 120) + getString(R.string.app_name) + stringDecrypt("", 120));
        com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 120) + getString(R.string.app_name) + stringDecrypt("", 120));
        // When the lanzou entry at the position extra has the matching flag, downloading needs a
        // file in the app's files directory named by a config value; if that file is missing or
        // not a regular file, TaskActivity opens instead and no dialog appears.
        if (stringDecrypt("", 120).equals(StartActivity.lanzou.get((int) getIntent().getIntExtra(stringDecrypt("", 120), 0)).get(stringDecrypt("", 120)))) {
            String localFilePath = context.getFilesDir() + stringDecrypt("", 120) + StartActivity.config.get(stringDecrypt("", 120));
            // fileExists is checked first and isFile second, so a directory of that name also
            // counts as invalid.
            boolean isLocalFileValid = com.bumptech.glide.StorageUtils.fileExists(localFilePath) ? new File(localFilePath).isFile() : false;
            if (!isLocalFileValid) {
                startActivity(new Intent(context, TaskActivity.class));
                return;
            }
        }
        String appUrl = getIntent().getStringExtra(stringDecrypt("", 120));
        // All three buttons share one RequestFactory built with selector 6 and the app URL, and
        // differ only in the index passed to NeutralButtonListener.
        Networks.RequestFactory screeningRequest = new Networks.RequestFactory(6, this, appUrl);
        DialogDownBinding dialogBinding = DialogDownBinding.inflate(LayoutInflater.from(context));
        AlertDialog downloadDialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).create();
        downloadDialog.show();
        dialogBinding.title1.setText(AppUtils.decryptString(""));
        dialogBinding.subtitle1.setText(AppUtils.decryptString(""));
        dialogBinding.title2.setText(AppUtils.decryptString(""));
        dialogBinding.subtitle2.setText(AppUtils.decryptString(""));
        dialogBinding.title3.setText(AppUtils.decryptString(""));
        dialogBinding.subtitle3.setText(AppUtils.decryptString(""));
        dialogBinding.title4.setText(AppUtils.decryptString(""));
        dialogBinding.subtitle4.setText(AppUtils.decryptString(""));
        dialogBinding.title5.setText(AppUtils.decryptString(""));
        dialogBinding.subtitle5.setText(AppUtils.decryptString(""));
        dialogBinding.button1.setText(AppUtils.decryptString(""));
        dialogBinding.button2.setText(AppUtils.decryptString(""));
        dialogBinding.button3.setText(AppUtils.decryptString(""));
        dialogBinding.button1.setOnClickListener(new NeutralButtonListener(screeningRequest, downloadDialog, 0));
        dialogBinding.button2.setOnClickListener(new NeutralButtonListener(screeningRequest, downloadDialog, 1));
        dialogBinding.button3.setOnClickListener(new NeutralButtonListener(screeningRequest, downloadDialog, 2));
        dialogBinding.title.setText(AppUtils.decryptString(""));
        downloadDialog.show();
        downloadDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Items whose field matches a marker open in BrowserActivity with two extras. All others go to
     * an external Intent, and a failure there, such as no app handling the URI, is printed instead
     * of crashing.
     */
    private void openItemLink(View _view, HashMap<String, Object> item, int position) {
        if (String.valueOf(item.get(stringDecrypt("", 120))).equals(stringDecrypt("", 120))) {
            Intent browser = new Intent(context, BrowserActivity.class);
            browser.putExtra(stringDecrypt("", 120), String.valueOf(item.get(stringDecrypt("", 120))));
            browser.putExtra(stringDecrypt("", 120), String.valueOf(item.get(stringDecrypt("", 120))));
            startActivity(browser);
            return;
        }
        try {
            Uri uri = Uri.parse(String.valueOf(item.get(stringDecrypt("", 120))));
            Intent open = new Intent();
            open.setAction(stringDecrypt("", 120));
            open.setData(uri);
            startActivity(open);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens another instance of this activity for a recommended app. It passes the item's fields,
     * a value built from the current Intent extra and the listmap entry at position, and the full
     * list as JSON so the new screen can pick its own recommendations. position must index
     * listmap, since the rv adapter is built from it.
     */
    private void openRecommendedApp(View _view, HashMap<String, Object> item, int position) {
        Intent details = new Intent(context, AppDetailsActivity.class);
        details.putExtra(stringDecrypt("", 120), String.valueOf(item.get(stringDecrypt("", 120))).replace(stringDecrypt("", 120), ""));
        details.putExtra(stringDecrypt("", 120), String.valueOf(item.get(stringDecrypt("", 120))));
        details.putExtra(stringDecrypt("", 120), String.valueOf(item.get(stringDecrypt("", 120))));
        details.putExtra(stringDecrypt("", 120), stringDecrypt("", 120) + item.get(stringDecrypt("", 120)));
        details.putExtra(stringDecrypt("", 120), stringDecrypt("", 120) + AppUtils.substringBetween(getIntent().getStringExtra(stringDecrypt("", 120)), stringDecrypt("", 120), stringDecrypt("", 120)) + stringDecrypt("", 120) + listmap.get((int) position).get(stringDecrypt("", 120)));
        details.putExtra(stringDecrypt("", 120), new Gson().toJson(list));
        startActivity(details);
    }

    // Static entry points used by the listener and callback classes.

    public static void callToggleFavorite(AppDetailsActivity activity, View view) {
        activity.toggleFavorite(view);
    }

    public static void callRetryWithCookies(AppDetailsActivity activity, String targetUrl, String cookies) {
        activity.retryWithCookies(targetUrl, cookies);
    }

    public static void callShowDownloadOptions(AppDetailsActivity activity, String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.showDownloadOptions(downloadUrl, userAgent, contentDisposition, mimeType, contentLength);
    }

    public static void callCopyLinkToClipboard(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.copyLinkToClipboard(dialog, view);
    }

    /**
     * image is null when initData returned early because the URL was missing.
     */
    public static String getImage(AppDetailsActivity activity) {
        return activity.image;
    }

    public static void callShareApp(AppDetailsActivity activity, View view) {
        activity.shareApp(view);
    }

    public static String getName(AppDetailsActivity activity) {
        return activity.name;
    }

    /**
     * Returns the page URL until showDownloadOptions overwrites it with the download URL.
     */
    public static String getUrl(AppDetailsActivity activity) {
        return activity.url;
    }

    public static void callStartDownload(AppDetailsActivity activity, AlertDialog dialog, String targetUrl, View view) {
        activity.startDownload(dialog, targetUrl, view);
    }

    public static void callOpenExternalLink(AppDetailsActivity activity, AlertDialog dialog, String targetUrl, View view) {
        activity.openExternalLink(dialog, targetUrl, view);
    }

    public static void callOpenRecommendedApp(AppDetailsActivity activity, View view, HashMap map, int position) {
        activity.openRecommendedApp(view, map, position);
    }

    public static void callParseHtmlContent(AppDetailsActivity activity, String html) {
        activity.parseHtmlContent(html);
    }

    public static void callShowDownloadDialog(AppDetailsActivity activity, View view) {
        activity.showDownloadDialog(view);
    }

    public static void callOpenItemLink(AppDetailsActivity activity, View view, HashMap map, int position) {
        activity.openItemLink(view, map, position);
    }

    public static void callSetupDialogButtons(AppDetailsActivity activity, AlertDialog dialog, String url, DialogInterface di) {
        activity.setupDialogButtons(dialog, url, di);
    }

    public static void callFallbackToWebView(AppDetailsActivity activity, String targetUrl) {
        activity.fallbackToWebView(targetUrl);
    }

    public static void callGoBack(AppDetailsActivity activity, View view) {
        activity.goBack(view);
    }
}
