/*
 * Plays videos fetched from a selectable list of remote APIs and lets the user download, open or
 * copy the current video's link. initActivity styles the bars and toolbar, picks the first API,
 * sets up the player and runs getVideo, which sends an asynchronous request through HttpRequest.
 * The url field is written only through the static setUrl, so it holds whatever the response
 * handling last stored and stays null until then. The save dialog and the API chooser reach the
 * private handlers through the static invoke bridge methods, which take the activity as their
 * first argument.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.StorageUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRandomBeautiesBinding;
import com.dradadex.app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {
    /**
     * Link of the current video, read by download, openInBrowser and copyLink; written only by
     * setUrl.
     */
    private String url;
    /**
     * Address that getVideo requests; set in initActivity and replaced by selectApi.
     */
    private String api;
    /**
     * Index of the chosen entry in StartActivity.random_beauties_api, used as the pre-checked row
     * when the chooser opens again.
     */
    private int position = 0;
    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // 33: night mode together with the normal UI type
        bar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33, 0.2f);
        // The test is exact equality, so only night mode with the normal UI type gets light icons;
        // night mode with any other UI type still counts as light and gets dark icons.
        bar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        binding.toolbar.setTitle(stringDecrypt("", 31));
        binding.toolbar.setSubtitle(stringDecrypt("", 31));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> this.onBackPressed());
        try {
            // Starts with the first configured API; if the list is empty the exception is only
            // logged and api keeps its previous value.
            api = String.valueOf(StartActivity.random_beauties_api.get(0).get(stringDecrypt("", 31)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The player must have its factory and controller set before the first getVideo call at
        // the end of this method.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        binding.videoview.setVideoController(controller);
        binding.button1.setOnClickListener(v -> getVideo());
        binding.button2.setOnClickListener(v -> saveVideo());
        getVideo();
    }

    private void getVideo() {
        // No request is sent while a VPN is connected, so the current video stays as it is.
        if (AppUtils.isVpnConnected()) return;
        // Releases the playing video before loading a new one, so two streams never overlap.
        binding.videoview.release();
        AppUtils.showLoadingDialog(context);
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.api = api;
        // Sends the WebView's default user-agent with the request.
        builder.addHeader(stringDecrypt("", 31), WebSettings.getDefaultUserAgent(context));
        builder.build().enqueue(new ResponseCallback(3, this));
    }

    private void saveVideo() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setPositiveButton(stringDecrypt("", 31), null)
                .setNegativeButton(stringDecrypt("", 31), null)
                .setNeutralButton(stringDecrypt("", 31), null).create();
        dialog.setTitle(stringDecrypt("", 31));
        dialog.setMessage(stringDecrypt("", 31));
        // Button listeners are attached when the dialog is shown, because AlertDialog.getButton
        // returns null before that.
        dialog.setOnShowListener(new DialogShowListener2(this, dialog, 0));
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Integer division comes first, so a 1080 px screen gives 108 * 9 = 972 px, and so does a
        // 1085 px screen.
        attributes.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(attributes);
    }

    private void onDialogShow(AlertDialog dialog) {
            View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            View neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            // Setting a button's own OnClickListener replaces the dialog's auto-dismiss, so each
            // handler calls dismiss itself; codes 0 to 2 tell the listener which button was
            // pressed.
            positive.setOnClickListener(new RandomBeautiesDialogClickListener(this, dialog, 0));
            negative.setOnClickListener(new RandomBeautiesDialogClickListener(this, dialog, 1));
            neutral.setOnClickListener(new RandomBeautiesDialogClickListener(this, dialog, 2));
    }

    private void download(AlertDialog dialog) {
                dialog.dismiss();
                // Queues the current url with Aria under a path made of the external storage root,
                // the app name and a timestamp taken at this moment, then opens DownActivity.
                Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(stringDecrypt("", 31))
                        .setFilePath(StorageUtils.getExternalStoragePath() + stringDecrypt("", 31)
                                + getString(R.string.app_name) + stringDecrypt("", 31)
                                + new SimpleDateFormat(stringDecrypt("", 31)).format(new Date())
                                + stringDecrypt("", 31)).create();
                startActivity(new Intent(context, DownActivity.class));
    }

    private void openInBrowser(AlertDialog dialog) {
                dialog.dismiss();
                // Nothing is launched before a link has been stored.
                if (url == null) return;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 31));
                intent.setData(uri);
                startActivity(intent);
    }

    private void copyLink(AlertDialog dialog) {
                dialog.dismiss();
                ((ClipboardManager) context.getSystemService(stringDecrypt("", 31)))
                        .setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 31), url));
                // Puts url on the clipboard as plain text and confirms with a short toast.
                Toast.makeText(context, stringDecrypt("", 31), Toast.LENGTH_SHORT).show();
    }

    // Decodes hex digit pairs, then undoes a running XOR chain keyed by i.
    public static String stringDecrypt(String s, int i) {
        try {
            // Every two input characters become one byte: the first gives the high nibble (shifted
            // left 4) and the second the low nibble.
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // With the key 31 used here, b = 0x1F ^ 0x4D = 0x52.
            byte b = (byte) (i ^ 0x4d);
            byte b1 = (byte) (bs[0] ^ 0x1e);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                // Each output byte is the previous output byte XOR the current byte XOR b, so an
                // error in one byte affects every byte after it.
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the ids that onOptionsItemSelected checks.
        menu.add(0, 0, 0, stringDecrypt("", 31)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 31)).setIcon(R.drawable.twotone_file_download_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // Builds one label per API entry; String.valueOf turns a missing value into the text
            // "null" instead of throwing.
            String[] strings = new String[StartActivity.random_beauties_api.size()];
            for (int i = 0; i < StartActivity.random_beauties_api.size(); i++)
                strings[i] = String.valueOf(StartActivity.random_beauties_api.get(i).get(stringDecrypt("", 31)));
            // The single-choice list has no listener, so the ListView tracks the checked row and
            // the positive button's listener reads it later.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 31), new DialogClickListener(3, this)).setNegativeButton(stringDecrypt("", 31), null).setSingleChoiceItems(strings, position, null).create();
            alertDialog.setTitle(stringDecrypt("", 31));
            alertDialog.show();
        }
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming follow the activity lifecycle, and onDestroy releases the player.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    private void selectApi(DialogInterface dialog, int which) {
                // getCheckedItemPosition returns -1 when no row is checked, and then nothing
                // changes.
                int id = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                if (id != -1) {
                    api = String.valueOf(StartActivity.random_beauties_api.get(id).get(stringDecrypt("", 31)));
                    // Storing the index lets the next chooser open with this row checked.
                    position = id;
                    Toast.makeText(this, stringDecrypt("", 31), Toast.LENGTH_SHORT).show();
                    // Loads a video from the new API right away.
                    getVideo();
                }
    }

    /**
     * These static methods take the activity as an explicit argument, so listener classes outside
     * this class can call its private handlers.
     */
    public static void invokeNavigateUp(RandomBeautiesActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void invokeGetVideo(RandomBeautiesActivity activity, View view) {
        activity.getVideo();
    }

    public static void invokeSaveVideo(RandomBeautiesActivity activity, View view) {
        activity.saveVideo();
    }

    public static void invokeDialogShow(RandomBeautiesActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        activity.onDialogShow(dialog);
    }

    public static void invokeDownload(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.download(dialog);
    }

    public static void invokeOpenInBrowser(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.openInBrowser(dialog);
    }

    public static void invokeCopyLink(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.copyLink(dialog);
    }

    public static void invokeSelectApi(RandomBeautiesActivity activity, DialogInterface dialog, int which) {
        activity.selectApi(dialog, which);
    }

    /**
     * Static accessors expose api and url to code outside the activity, and setUrl is the only
     * place in this class that writes url.
     */
    public static String getApi(RandomBeautiesActivity activity) {
        return activity.api;
    }

    public static String getUrl(RandomBeautiesActivity activity) {
        return activity.url;
    }

    public static void setUrl(RandomBeautiesActivity activity, String url) {
        activity.url = url;
    }
}
