/*
 * Fetches an image URL from a selectable API entry, displays the image and lets the user save it
 * to external storage. The entries come from the shared static list
 * StartActivity.buyer_weifar_api; the chosen entry's address is kept in api and its index in
 * position, and the options menu offers a single-choice dialog to switch entries and refetch.
 * getImage sends a request with the device's default web user agent and either uses the response
 * directly or extracts a URL from JSON via extractImageUrl. Saving runs on a worker thread:
 * AppUtils.saveBitmap writes the file, the media scanner is notified, and a dialog reports the
 * saved path.
 */
package com.dradadex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBuyerWeifareBinding;
import com.dradadex.app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BuyerWeifareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {

    /**
     * Address of the selected entry; stays null if the shared list is empty when the activity
     * starts.
     */
    private String api;
    /**
     * Index of the selected entry, used to preselect it the next time the choice dialog opens.
     */
    private int position = 0;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // uiMode 33 is night mode with the normal UI type, so dark status and navigation icons are
        // used in every other mode.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        bar.init();
        binding.toolbar.setTitle(stringDecrypt("", 57));
        binding.toolbar.setSubtitle(stringDecrypt("", 57));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//显示返回按钮
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        try {
            // Starts from the first entry; an empty list throws IndexOutOfBoundsException, which
            // is caught so the screen still opens with api unset.
            api = String.valueOf(StartActivity.buyer_weifar_api.get(0).get(stringDecrypt("", 57)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.button1.setOnClickListener(this::onGetImageClick);
        binding.button2.setOnClickListener(this::downloadImageAsync);
        getImage();
    }

    private void getImage() {
        // When a VPN is active the method returns before showing the loading dialog, so no request
        // is made and nothing needs dismissing.
        if (AppUtils.isVpnConnected()) {
            return;
        }
        AppUtils.showLoadingDialog(context);
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url = api;
        // The header value is WebView's default user agent for this device.
        builder.addHeader(stringDecrypt("", 57), WebSettings.getDefaultUserAgent(context));
        builder.build().execute(new http.TextCallback() {
            @Override
            public void onSuccess(String response) {
                // The UI work is posted to the main thread because it touches views and the
                // loading dialog; the failure branch does the same.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.loadingDialog.dismiss();
                        String url = response;
                        // The raw response is used as-is only when it already starts with the
                        // expected prefix, without trimming; anything else, including the same
                        // text with leading spaces, goes through extractImageUrl.
                        if (!url.startsWith(stringDecrypt("", 57))) {
                            url = extractImageUrl(url);
                        }
                        if (url != null) {
                            AppUtils.loadGlideImage(context, url, binding.img);
                            binding.button2.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(BuyerWeifareActivity.this, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    AppUtils.loadingDialog.dismiss();
                    Toast.makeText(BuyerWeifareActivity.this, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Tries three sources in order: the whole trimmed text, JSON values under known keys, then any
     * JSON value; returns null when none starts with the expected prefix, which getImage reports
     * with a toast.
     */
    private String extractImageUrl(String json) {
        // 方法1: 直接检查是否是图片URL
        if (json.trim().startsWith(stringDecrypt("", 57))) {
            return json.trim();
        }
        try {
            // 方法2: 使用Gson解析
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
            HashMap<String, Object> map = gson.fromJson(json, type);
            // Keys are checked in this fixed order, so when several hold a matching value the
            // earliest key in the array wins.
            String[] keys = {stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57)};
            for (String key : keys) {
                Object obj = map.get(key);
                if (obj != null) {
                    String value = obj.toString().trim();
                    if (value.startsWith(stringDecrypt("", 57))) {
                        return value;
                    }
                }
            }
            // Fallback over every value; HashMap iteration order is unspecified, so if several
            // values match, which one is returned is not defined.
            for (Object obj : map.values()) {
                if (obj == null) continue;
                String value = obj.toString().trim();
                if (value.startsWith(stringDecrypt("", 57))) {
                    return value;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (json.trim().startsWith(stringDecrypt("", 57))) {
            return json.trim();
        }
        return null;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onGetImageClick(View view) {
        getImage();
    }

    /**
     * Despite the toast wording, the result is shown as a dialog whose message is a fixed prefix
     * plus the path as returned by AppUtils.substringBetween against the external storage root.
     */
    private void showSavedToast(String path) {
        dialogs.PermissionDialogs.createDialog(context,
                stringDecrypt("", 57) + AppUtils.substringBetween(path, com.bumptech.glide.StorageUtils.getExternalStoragePath(), "")).show();
    }
    private void onImageScanned(String path, String scannedPath, Uri uri) {
        // The broadcast carries the URI the scanner reported; the loading dialog is dismissed
        // here, while the result dialog is posted to the main thread.
        Intent mediaScanIntent = new Intent(stringDecrypt("",57));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        AppUtils.loadingDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSavedToast(path);
            }
        });
    }
    // 保存图片并通知媒体库扫描
    private void saveBitmapAndScan() {
        // A drawable that is not a BitmapDrawable, for example when no image has loaded yet,
        // passes null to saveBitmap; the file name embeds the current time formatted by
        // SimpleDateFormat.
        String path = AppUtils.saveBitmap(
                binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null,
                stringDecrypt("", 57) + context.getString(R.string.app_name) + stringDecrypt("", 57),
                stringDecrypt("",57) + new SimpleDateFormat(stringDecrypt("", 57)).format(new Date()) + stringDecrypt("",57));
        // A null path means the save failed, so only the loading dialog is closed and no scan or
        // result dialog follows.
        if (path != null) {
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{path},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String scannedPath, Uri uri) {
                            onImageScanned(path, scannedPath, uri);
                        }
                    });
        } else {
            AppUtils.loadingDialog.dismiss();
        }
    }
    private void downloadImageAsync(View view) {
        AppUtils.showLoadingDialog(context);
        // Saving runs on a new thread so bitmap encoding and file writing stay off the main
        // thread.
        new Thread(this::saveBitmapAndScan).start();
    }
    private void onApiSelected(DialogInterface dialog, int which) {
        AlertDialog _dialog = (AlertDialog) dialog;
        // The checked row is read from the dialog's list when OK is pressed; INVALID_POSITION
        // means nothing was selected and the current entry is kept.
        int pos = _dialog.getListView().getCheckedItemPosition();
        if (pos != ListView.INVALID_POSITION) {
            // api and position are updated together so a later choice dialog preselects this
            // entry, then the image is fetched again from it.
            api = String.valueOf(StartActivity.buyer_weifar_api.get(pos).get(stringDecrypt("",57)));
            position = pos;
            Toast.makeText(BuyerWeifareActivity.this, stringDecrypt("",57), Toast.LENGTH_SHORT).show();
            getImage();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the values onOptionsItemSelected compares against: 0 opens the
        // entry picker, 1 opens DownActivity.
        menu.add(0, 0, 0, stringDecrypt("",57)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("",57)).setIcon(R.drawable.twotone_file_download_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // Names are read from the same shared list, so row i in the dialog corresponds to
            // entry i used by onApiSelected.
            String[] api_name = new String[StartActivity.buyer_weifar_api.size()];
            for (int i = 0; i < StartActivity.buyer_weifar_api.size(); i++) {
                api_name[i] = String.valueOf(StartActivity.buyer_weifar_api.get(i).get(stringDecrypt("",57)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("",57), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onApiSelected(dialog, which);
                        }
                    })
                    .setNegativeButton(stringDecrypt("",57), null)
                    .setSingleChoiceItems(api_name, position, null)
                    .create();
            dialog.setTitle(stringDecrypt("",57));
            dialog.show();
        }
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same two-stage decoding as in BrowserActivity but with different constants: with key 57
     * (0x39) the mixing byte is 0x39 ^ 0x19 = 0x20, and the first byte is masked with 0x1c.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            //解码
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                        | "".indexOf(chars[i * 2 + 1]));
            }
            //解混淆
            byte data = (byte) (key ^ 0x19);
            byte pData = (byte) (bytes[0] ^ 0x1c);    //解密第一个元素
            bytes[0] = pData;
            for (int i = 1; i < bytes.length; i++) {
                pData = (byte) (pData ^ bytes[i] ^ data);
                bytes[i] = pData;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";//解密失败返回空
    }

    /**
     * Static forwarders let code holding only an activity reference reach the private handlers and
     * the api field.
     */
    public static void onBackClick(BuyerWeifareActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onGetImageClick(BuyerWeifareActivity activity, View view) {
        activity.onGetImageClick(view);
    }

    public static void downloadImageAsync(BuyerWeifareActivity activity, View view) {
        activity.downloadImageAsync(view);
    }

    public static void onApiSelected(BuyerWeifareActivity activity, DialogInterface dialog, int which) {
        activity.onApiSelected(dialog, which);
    }

    public static String getApi(BuyerWeifareActivity activity) {
        return activity.api;
    }

    public static String extractImageUrlOf(BuyerWeifareActivity activity, String json) {
        return activity.extractImageUrl(json);
    }

    public static void saveBitmapAndScan(BuyerWeifareActivity activity) {
        activity.saveBitmapAndScan();
    }

    public static void onImageScanned(BuyerWeifareActivity activity, String path, String scannedPath, Uri uri) {
        activity.onImageScanned(path, scannedPath, uri);
    }

    public static void onAssetSaved(BuyerWeifareActivity activity, String path) {
        activity.showSavedToast(path);
    }
}
