/*
 * Paged icon search whose state lives in this activity. keyword and page feed pageUrl, each
 * request goes through AppHelper.createParser, and a callback class answers it, reading and
 * writing map, listmap and morelistmap through the static accessors below. Refresh and a new
 * search reset page to 1, while loading more raises it first. Icon preview and PNG export run on
 * plain threads and return with runOnUiThread. The chosen colour and the icon's SVG source sit in
 * fields shared by the dialog, the colour picker and the save step.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.ExportImageRunnable;
import com.dradadex.app.ScanCompletionListener;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityIconSearchBinding;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.xk.widget.ColorPickerBuilder;
import com.dradadex.xk.widget.ColorPickerDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import dialogs.PermissionDialogs;

/**
 * Searches SVG icons. Pull to refresh loads the first page for the typed word, loading more
 * appends the next page, and the search icon of the text field starts a new search. A tapped icon
 * opens a dialog that can recolour it and save it as a PNG picture.
 * <p>
 * The program hides this screen's addresses and messages; they are blank here, as the hidden
 * strings of the other screens are at run time.
 */
public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {

    private static final String API = "";
    private static final String PAGE = "";
    /**
     * Edge in pixels of the saved PNG; the SVG is rendered into a square of this size.
     */
    private static final int ICON_SIZE = 512;

    /**
     * The last parsed response; getMap, getIconMap, getResponseMap and their setters all read or
     * replace this one field.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows of the current result list, read and replaced through the accessors below.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows fetched by load more, set through setItemList and read through getNewItems.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String keyword = "";
    /**
     * One-based page number, appended last by pageUrl.
     */
    private int page = 1;
    /**
     * Colour of the dialog's swatch and the picker's start value; the picker listener changes it
     * through setSelectedColor.
     */
    private int selectedColor = Color.BLACK;
    /**
     * SVG text of the icon in the open dialog; saveIcon renders from it, and saveIconSource lets
     * other classes replace it.
     */
    private String iconSource;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new IconSearchClickListener(this, 1));
        binding.textInputLayout.setEndIconOnClickListener(new IconSearchClickListener(this, 0));
        binding.rv.setItemViewCacheSize(9999);
        // Pull to refresh and load more use the same listener class, as separate instances.
        binding.srl.setOnRefreshListener(new IconSearchListener(this));
        binding.srl.setOnLoadMoreListener(new IconSearchListener(this));
        // Starts a refresh at once, so the first page loads without a pull.
        binding.srl.autoRefresh();
    }

    /**
     * The parts are joined with no separators: keyword "cat" on page 3 gives API + "cat" + PAGE +
     * "3".
     */
    private String pageUrl() {
        return API + keyword + PAGE + page;
    }

    /**
     * Always restarts at page 1. With a VPN connected no request is sent and the refresh ends as
     * failed, so the spinner stops.
     */
    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        if (!AppUtils.isVpnConnected()) {
            AppHelper.createParser(pageUrl(), null, null).enqueue(new IconSearchCallback(this));
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // page is only raised when the request is really sent, so a blocked load more does not
        // skip a page.
        if (!AppUtils.isVpnConnected()) {
            page++;
            AppHelper.createParser(pageUrl(), null, null).enqueue(new IconSearchResponseCallback(this));
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * An empty field only shows a dialog. Otherwise the text becomes the new keyword and page
     * resets before the request, so later load-more calls continue this search. With a VPN
     * connected nothing happens.
     */
    private void search(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            PermissionDialogs.showAlertDialog(context, "").show();
            return;
        }
        if (!AppUtils.isVpnConnected()) {
            keyword = String.valueOf(binding.textInputEditText.getText());
            page = 1;
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(pageUrl(), null, null).enqueue(new IconSearchCallback2(this));
        }
    }

    /**
     * Reads the SVG source and name from the row and wires the swatch, save and cancel buttons.
     * The SVG is parsed on a worker thread, and ExportImageRunnable sets the preview on the UI
     * thread, so the dialog can show before its image. A parse error only leaves the preview
     * empty.
     */
    private void showIconDialog(HashMap<String, Object> item) {
        iconSource = String.valueOf(item.get(IconColorPickListener.decodeString("7e021e0131351c08")));
        DialogIconSearchBinding dialogBinding = DialogIconSearchBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).create();
        dialogBinding.name.setText(String.valueOf(item.get(IconColorPickListener.decodeString("63161511"))));
        dialogBinding.color.setBackgroundColor(selectedColor);
        dialogBinding.color.setOnClickListener(new DialogClickListener(this, dialogBinding, item, 1));
        dialogBinding.button1.setOnClickListener(new ToolClickListener(this, dialog, dialogBinding, item, 0));
        dialogBinding.button2.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        // The worker captures this local reference, so a later change of iconSource does not
        // affect this render.
        String source = iconSource;
        new Thread(() -> {
            try {
                PictureDrawable drawable = new PictureDrawable(SVG.getFromString(source).renderToPicture());
                runOnUiThread(new ExportImageRunnable(this, drawable, dialogBinding, 4));
            } catch (SVGParseException e) {
                e.printStackTrace();
            }
        }).start();
        dialog.show();
    }

    /**
     * Opens the picker at the current colour with no alpha slider; the listener gets the open
     * dialog's binding and the row.
     */
    private void pickColor(DialogIconSearchBinding dialogBinding, HashMap<String, Object> item) {
        ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        builder.color = selectedColor;
        builder.showAlphaSlider = false;
        ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new IconColorPickListener(this, dialogBinding, item));
        colorPickerDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The dialog closes and the loading dialog shows before work starts on a worker thread. The
     * SVG is drawn onto a 512 by 512 ARGB_8888 bitmap and saved in a folder named after the app,
     * under a yyyyMMddHHmmss name ending in .png. With a path the media scanner indexes the file
     * and ScanCompletionListener continues. When no path comes back the loading dialog is
     * dismissed on the UI thread.
     */
    private void saveIcon(AlertDialog dialog) {
        dialog.dismiss();
        AppUtils.showLoadingDialog(context);
        String source = iconSource;
        new Thread(() -> {
            String path = null;
            try {
                Picture picture = SVG.getFromString(source).renderToPicture(ICON_SIZE, ICON_SIZE);
                Bitmap bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawPicture(picture);
                path = AppUtils.saveBitmap(bitmap, File.separator + getString(R.string.app_name) + File.separator,
                        new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + ".png");
            } catch (SVGParseException e) {
                e.printStackTrace();
            }
            if (path != null) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener(this, path, 2));
            } else {
                runOnUiThread(() -> AppUtils.loadingDialog.dismiss());
            }
        }).start();
    }

    /**
     * Also broadcasts a media scan for uri, then returns to the UI thread with path through
     * PostedAction.
     */
    private void onImageSaved(String path, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(17, this, path));
    }

    /**
     * Static entry points for the listener and callback classes, each forwarding to a private
     * method or field; despite its name, openIcon loads the next page.
     */
    public static void loadResults(IconSearchActivity activity, RefreshLayout refreshLayout) {
        activity.refresh(refreshLayout);
    }

    public static void openIcon(IconSearchActivity activity, RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    public static void handleIconSearch(IconSearchActivity activity, View view) {
        activity.search(view);
    }

    /**
     * Leaves the screen through onBackPressed.
     */
    public static void handleIconReset(IconSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Opens the icon dialog for a tapped row.
     */
    public static void handleResult(IconSearchActivity activity, HashMap item) {
        activity.showIconDialog(item);
    }

    public static void showIcon(IconSearchActivity activity, PictureDrawable drawable, DialogIconSearchBinding dialogBinding) {
        dialogBinding.icon.setImageDrawable(drawable);
    }

    public static void onIconDialogClick(IconSearchActivity activity, DialogIconSearchBinding dialogBinding, HashMap item, View view) {
        activity.pickColor(dialogBinding, item);
    }

    /**
     * Cancel button of the icon dialog: it only closes it.
     */
    public static void onConfirmClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onConfirmClick(IconSearchActivity activity, AlertDialog dialog, DialogIconSearchBinding dialogBinding, HashMap item, View view) {
        activity.saveIcon(dialog);
    }

    public static void onIconImageSaved(IconSearchActivity activity, String savedPath, String scannedPath, Uri uri) {
        activity.onImageSaved(savedPath, uri);
    }

    /**
     * Ends the loading state and shows a dialog built from the saved path.
     */
    public static void onSearchResult(IconSearchActivity activity, String path) {
        AppUtils.loadingDialog.dismiss();
        PermissionDialogs.createDialog(activity.context, path).show();
    }

    public static void setSelectedColor(IconSearchActivity activity, int color) {
        activity.selectedColor = color;
    }

    public static void saveIconSource(IconSearchActivity activity, String source) {
        activity.iconSource = source;
    }

    public static HashMap getMap(IconSearchActivity activity) {
        return activity.map;
    }

    public static void setMap(IconSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    public static HashMap getIconMap(IconSearchActivity activity) {
        return activity.map;
    }

    public static void setIconMap(IconSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    public static HashMap getResponseMap(IconSearchActivity activity) {
        return activity.map;
    }

    public static void setPageInfo(IconSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    /**
     * getListmap, getIconDatas and getItems all return listmap; both setters replace it.
     */
    public static ArrayList getListmap(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(IconSearchActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static ArrayList getIconDatas(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static void setIconDatas(IconSearchActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static ArrayList getItems(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static ArrayList getNewItems(IconSearchActivity activity) {
        return activity.morelistmap;
    }

    public static void setItemList(IconSearchActivity activity, ArrayList morelistmap) {
        activity.morelistmap = morelistmap;
    }
}
