/*
 * Loads a paged list from the URL given in the starting intent into a refresh layout, and lets the
 * user copy a text field. initData registers pull-to-refresh and load-more handlers and starts a
 * refresh at once. loadFirstPage clears the three result lists and sends the request, and
 * loadNextPage increments page and sends the same request. Each hands the reply to
 * LanzouFolderCallback with mode 0 or 1. Tapping contentCard opens a bottom sheet that shows
 * binding.content with a copy button. Static accessors at the end expose the private fields and
 * lists to other code in the package.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLanzouFolderBinding;
import com.dradadex.xk.databinding.DialogTextBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * The fields below are not set by the lifecycle methods; apart from the lists cleared in
 * loadFirstPage they change only through the static setters.
 */
public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {

    /**
     * Current page number kept as decimal text; loadNextPage parses and increments it, so it must
     * hold a number, set through setPage, before load-more runs.
     */
    private String page;
    /**
     * This field and the six after it are held for other code through the static get and set pairs
     * below.
     */
    private String fid;
    private String uid;
    private String folderKey;
    private String token;
    private String linkType;
    private String reply;
    private String parentId;
    private String str;
    HashMap<String, Object> map = new HashMap<>();
    /**
     * listmap, list and folder are emptied on every first-page load so a refresh starts from empty
     * results; they are exposed through getListmap, getList and getFolder.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * map1 and listmap1 can be replaced whole through setMap1 and setListmap1, and loadFirstPage
     * does not clear them, so their contents persist across refreshes.
     */
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String vip;


    @Override
    public void initActivity(Bundle savedInstanceState) {
	   //沉浸式狀態欄設置
	   ImmersionBar bar = ImmersionBar.with(this);
	   bar.transparentNavigationBar();
	   bar.statusBarColor(R.color.blue);
	   bar.navigationBarColor(R.color.color_background);
	   bar.statusBarDarkFont(false, 0.2f);
	   // Same 33 check as in LanzouActivity: dark navigation icons except for a normal-type UI in
	   // night mode.
	   bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
	   bar.init();
	   binding.back.setOnClickListener(v -> onBackClick(v));
	   AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
	   AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
	   // Called after the views are set up because it calls autoRefresh on binding.srl.
	   initData();
	   // A new sheet is built on every tap, so its text reflects binding.content at that moment.
	   binding.contentCard.setOnClickListener(v -> onShowDialogClick(v));
    }

    private void initData() {
	   // A pull-down reloads from the first page; reaching the bottom asks for the next page.
	   binding.srl.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));
	   binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
	   // autoRefresh fires the refresh listener, so the first page loads as soon as the activity
	   // opens, without a user gesture.
	   binding.srl.autoRefresh();
    }

    private void onBackClick(View v) {
	   onBackPressed();
    }

    private void onBottomSheetShow(BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) {
	   FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
	   // A missing sheet container fails here with a NullPointerException instead of inside
	   // BottomSheetBehavior.from.
	   Objects.requireNonNull(frameLayout);
	   BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
	   // Opens the sheet fully expanded rather than at its peek height.
	   behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	   // The callback receives the sheet's own DialogTextBinding, because the parameter shadows
	   // the activity's binding field.
	   behavior.addBottomSheetCallback(new LanzouFolderSheetCallback(this, binding));
    }

    /**
     * Static because it needs nothing from the activity beyond the dialog it closes.
     */
    static void onCancelClick(BottomSheetDialog dialog, View v) {
	   dialog.dismiss();
    }

    private void onCopyClick(BottomSheetDialog dialog, View v) {
	   // Dismissed first, so the sheet closes even if the clipboard step throws.
	   dialog.dismiss();
	   ClipboardManager clip = (ClipboardManager) context.getSystemService(stringDecrypt("", 68));
	   // With no local binding in this method, binding is the activity's field, so the copied text
	   // is binding.content as currently shown.
	   ClipData clipData = ClipData.newPlainText(stringDecrypt("", 68), String.valueOf(binding.content.getText()));
	   clip.setPrimaryClip(clipData);
	   // A duration of 0 is Toast.LENGTH_SHORT.
	   Toast.makeText(context, stringDecrypt("", 68), 0).show();
    }

    private void onShowDialogClick(View v) {
	   // This local binding shadows the activity's binding within the method, which is why the
	   // subTitle line uses this.binding.
	   final DialogTextBinding binding = DialogTextBinding.inflate(LayoutInflater.from(context));
	   final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
	   dialog.setContentView(binding.getRoot());
	   dialog.setOnShowListener(dialog1 -> onBottomSheetShow(dialog, binding, dialog1));
	   dialog.show();
	   dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
	   AppUtils.setCornerRadii(context, binding.getRoot(), 24, 24, 0, 0);
	   // The sheet shows a snapshot of the text, so later changes to binding.content do not update
	   // a sheet that is already open.
	   binding.subTitle.setText(String.valueOf(this.binding.content.getText()));
	   // button1 only dismisses; button2 dismisses and copies.
	   binding.button1.setOnClickListener(v1 -> onCancelClick(dialog, v1));
	   binding.button2.setOnClickListener(v1 -> onCopyClick(dialog, v1));
    }

    private void loadFirstPage(com.scwang.smart.refresh.layout.api.RefreshLayout callback) {
	   // Emptied before the request so a refresh replaces earlier pages rather than adding to
	   // them; page itself is not reset here.
	   listmap.clear();
	   list.clear();
	   folder.clear();

	   try{
		  HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
		  // getStringExtra gives null if the starting intent lacks this extra.
		  builder.url = getIntent().getStringExtra(stringDecrypt("", 68));
		  // Sends the system WebView's default user agent as the header value.
		  builder.addHeader(stringDecrypt("", 68), WebSettings.getDefaultUserAgent(context));
		  // Mode 0 here versus 1 in loadNextPage is the only difference between the two requests,
		  // which share the URL and header.
		  builder.build().execute(new LanzouFolderCallback(this, 0));
	   }catch(Exception ignored){
		  // Any exception while building or starting the request is printed and nothing else
		  // happens.
		  ignored.printStackTrace();
	   }
    }

    private void loadNextPage(com.scwang.smart.refresh.layout.api.RefreshLayout callback) {
	   try{
		  // Because page is text, it is parsed, incremented and stored back before the request;
		  // for example "3" becomes "4", and a null or non-numeric page makes parseInt throw
		  // NumberFormatException so no request is sent.
		  page = String.valueOf(Integer.parseInt(page) + 1);

		  // The URL and header match loadFirstPage's; this method does not add page to the
		  // request.
		  HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
		  builder.url = getIntent().getStringExtra(stringDecrypt("", 68));
		  builder.addHeader(stringDecrypt("", 68), WebSettings.getDefaultUserAgent(context));
		  builder.build().execute(new LanzouFolderCallback(this, 1));
	   }catch(NumberFormatException ignored){
		  // Only NumberFormatException is caught here, unlike loadFirstPage, so other exceptions
		  // from the request reach the caller.
		  ignored.printStackTrace();
	   }
    }


    /**
     * Uses the same pair-to-byte scheme as LanzouActivity.stringDecrypt, but password is the chain
     * key as it stands and the first-byte mask is 0b110001 (49), so one string and key give
     * different text in the two classes.
     */
    public static String stringDecrypt(String user, int password) {
	   try{
		  int len = user.length() / 2;
		  char[] chars = user.toCharArray();
		  byte[] bytes = new byte[len];
		  for (int i = 0;i < len;i++) {
			 byte first = (byte) ("".indexOf(chars[2 * i]) << 4);
			 byte second = (byte) "".indexOf(chars[2 * i + 1]);
			 bytes[i] = (byte) (first | second);
		  }
		  // For password 68, used throughout this class, the chain key is simply 68.
		  byte d = (byte) (password);
		  bytes[0] = (byte) (bytes[0] ^ 0b110001);
		  for (int j = 1;j < len;j++) {
			 // Each byte is chained to the already transformed previous byte, as in
			 // LanzouActivity.
			 bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ d);
		  }
		  return new String(bytes, "");
	   } catch (Exception ignored) {
		  // Failures are printed and the method returns an empty string below.
		  ignored.printStackTrace();
	   }
	   return "";
    }

    // Static entry points used by the listener and callback classes.
    public static void onBackClick(LanzouFolderActivity activity, View v) {
        // Lets other classes run the back-button handler without access to the private method.
        activity.onBackClick(v);
    }

    public static void onShowDialogClick(LanzouFolderActivity activity, View v) {
        // Opens the same bottom sheet as tapping contentCard.
        activity.onShowDialogClick(v);
    }

    public static void onBottomSheetShow(LanzouFolderActivity activity, BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) {
        // Expands the given sheet and attaches LanzouFolderSheetCallback, just as the dialog's
        // show listener does.
        activity.onBottomSheetShow(dialog, binding, dialogInterface);
    }

    public static void loadFirstPage(LanzouFolderActivity activity, com.scwang.smart.refresh.layout.api.RefreshLayout callback) {
        // Starts the same request as a pull-down, including clearing the three lists.
        activity.loadFirstPage(callback);
    }

    public static void loadNextPage(LanzouFolderActivity activity, com.scwang.smart.refresh.layout.api.RefreshLayout callback) {
        // Starts the same request as load-more, including incrementing page.
        activity.loadNextPage(callback);
    }

    public static ArrayList<HashMap<String, Object>> getList(LanzouFolderActivity activity) {
        // Returns the activity's list itself, so changes made by callers show up here and are
        // wiped by the next loadFirstPage.
        return activity.list;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(LanzouFolderActivity activity) {
        return activity.listmap;
    }

    public static ArrayList<HashMap<String, Object>> getFolder(LanzouFolderActivity activity) {
        // Returns the live folder list, which loadFirstPage clears on every refresh.
        return activity.folder;
    }

    public static HashMap<String, Object> getMap1(LanzouFolderActivity activity) {
        return activity.map1;
    }

    public static void setMap1(LanzouFolderActivity activity, HashMap<String, Object> map1) {
        activity.map1 = map1;
    }

    public static ArrayList<HashMap<String, Object>> getListmap1(LanzouFolderActivity activity) {
        return activity.listmap1;
    }

    public static void setListmap1(LanzouFolderActivity activity, ArrayList<HashMap<String, Object>> listmap1) {
        activity.listmap1 = listmap1;
    }

    public static String getPage(LanzouFolderActivity activity) {
        return activity.page;
    }

    public static void setPage(LanzouFolderActivity activity, String page) {
        // Stores the text that loadNextPage later parses; it must be a decimal integer for
        // load-more to send a request.
        activity.page = page;
    }

    public static String getFid(LanzouFolderActivity activity) {
        return activity.fid;
    }

    public static void setFid(LanzouFolderActivity activity, String fid) {
        activity.fid = fid;
    }

    public static String getUid(LanzouFolderActivity activity) {
        return activity.uid;
    }

    public static void setUid(LanzouFolderActivity activity, String uid) {
        activity.uid = uid;
    }

    public static String getFolderKey(LanzouFolderActivity activity) {
        return activity.folderKey;
    }

    public static void setFolderKey(LanzouFolderActivity activity, String folderKey) {
        activity.folderKey = folderKey;
    }

    public static String getToken(LanzouFolderActivity activity) {
        return activity.token;
    }

    public static void setToken(LanzouFolderActivity activity, String token) {
        activity.token = token;
    }

    public static String getLinkType(LanzouFolderActivity activity) {
        return activity.linkType;
    }

    public static void setLinkType(LanzouFolderActivity activity, String linkType) {
        activity.linkType = linkType;
    }

    public static String getReply(LanzouFolderActivity activity) {
        return activity.reply;
    }

    public static void setReply(LanzouFolderActivity activity, String reply) {
        activity.reply = reply;
    }

    public static String getParentId(LanzouFolderActivity activity) {
        return activity.parentId;
    }

    public static void setParentId(LanzouFolderActivity activity, String parentId) {
        activity.parentId = parentId;
    }
}
