/*
 * Hosts a video view with an ExoPlayer-backed standard controller, plus a text field whose content
 * drives a request for a video link. The source comes from the shared StartActivity.shortvideo_api
 * list. The api and position fields hold the selected entry, the options-menu dialog changes them
 * through selectSource, and startSearch reads the entry at position to build headers and form data
 * before getVideoUrl queues a request to a ShortVideoCallback. The static helpers at the end let
 * the listener and callback classes reach private members, and setVideoUrl and getVideoUrl2 share
 * videoUrl with them. The lifecycle overrides pause, resume and release the player along with the
 * screen.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.sidesheet.MergedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import NetworkApi.HttpRequest;
import Networks.RequestFactory;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

	/**
	 * Value read from the selected source entry, passed to getVideoUrl as the request url.
	 */
	private String api;
	/**
	 * No code in this class reads or writes this directly; it is reached only through setVideoUrl
	 * and getVideoUrl2.
	 */
	private String videoUrl;
	private StandardVideoController controller;
	/**
	 * Index into shortvideo_api; it starts at 0, so the first entry is used until a dialog choice
	 * changes it, and it is the preselected row in that dialog.
	 */
	private int position = 0;

	@SuppressLint("RestrictedApi")
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// titleBar pads the toolbar below the transparent status bar, and nothing takes effect
		// until init is called.
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// 33 is the night-mode value of uiMode on a normal device
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 108));
		binding.ctl.setSubtitle(stringDecrypt("", 108));
		// The integer passed to each listener selects its action; the static bridge methods below
		// are how such listeners reach this activity's private methods.
		binding.toolbar.setNavigationOnClickListener(new ShortVideoClickListener(this, 0));
		LinearLayoutCompat linear = binding.linear;
		ViewUtils.doOnApplyWindowInsets(linear, new MergedListener(10, linear));
		// The player factory and controller must be attached before anything plays; the components
		// are stacked in the order added.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new VodControlView(this));
		binding.videoview.setVideoController(controller);
		try {
			// An empty list makes get(0) throw, which is caught here and leaves api null until a
			// source is chosen; a null list is not caught.
			api = String.valueOf(StartActivity.shortvideo_api.get(0).get(stringDecrypt("", 108)));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		binding.textInputEditText.addTextChangedListener(new SearchTextWatcher(this, 1));
		binding.fab.setOnClickListener(new ShortVideoClickListener(this, 1));
		binding.textInputLayout.setEndIconOnClickListener(new ShortVideoClickListener(this, 2));
	}

	private void navigateBack(View v) {
		onBackPressed();
	}

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onBackPressed() {
		// In full screen, back rotates to portrait and leaves full screen instead of closing;
		// otherwise the activity finishes with its exit transition.
		if (!binding.videoview.isFullScreen()) {
			supportFinishAfterTransition();
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected matches to open the source dialog.
		menu.add(0, 0, 0, stringDecrypt("", 108))
				.setIcon(R.drawable.twotone_format_list_numbered_24)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			// Builds one label per entry, so dialog row i matches list index i, which selectSource
			// relies on.
			String[] itemsArray = new String[StartActivity.shortvideo_api.size()];
			for (int i = 0; i < StartActivity.shortvideo_api.size(); i++) {
				itemsArray[i] = String.valueOf(StartActivity.shortvideo_api.get(i).get(stringDecrypt("", 108)));
			}
			// The single-choice list has no listener, so the pick stays in the list view until
			// selectSource reads it through getCheckedItemPosition.
			AlertDialog dialog = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 108), new DialogClickListener(5, this))
					.setNegativeButton(stringDecrypt("", 108), null)
					.setSingleChoiceItems(itemsArray, position, null)
					.create();
			dialog.setTitle(stringDecrypt("", 108));
			dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releasing after super.onDestroy frees the player once the screen is gone.
		binding.videoview.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	
	private void startSearch(View view) {
		// The headers come from one JSON string of the entry. The form data comes from another,
		// after a marker is replaced with the URI-encoded input. The raw input is passed as
		// cookies, and isJapanese is false, so the body branch is never taken from here.
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			getVideoUrl(api, String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 108))), new Gson().fromJson(String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 108))), new TypeToken<HashMap<String, String>>(){}.getType()), new Gson().fromJson(String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 108))).replace(stringDecrypt("", 108), Uri.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>(){}.getType()), String.valueOf(binding.textInputEditText.getText()), false);
		} else {
			// Empty input sends no request and shows an error on the layout instead.
			binding.textInputLayout.setErrorEnabled(true);
			binding.textInputLayout.setError(stringDecrypt("", 108));
		}
	}

	private void getVideoUrl(String url, String parse, HashMap<String, String> headers, HashMap<String, String> data, String cookies, boolean isJapanese) {
		// Nothing happens while a VPN is connected; otherwise the current playback is released and
		// a loading dialog is shown before any request starts.
		if (!AppUtils.isVpnConnected()) {
			binding.videoview.release();
			AppUtils.showLoadingDialog(context);
			if (isJapanese) {
				// Send the data map serialized as the request body
				String requestBody = new Gson().toJson(data);
				String contentTypeName = stringDecrypt("", 108);
				MediaType contentType = MediaType.parse(contentTypeName);
				HttpRequest request = new HttpRequest(url, null, headers);
				request.content = requestBody;
				request.contentType = contentType;
				if (requestBody == null) {
					throw new IllegalArgumentException("");
				}
				if (contentType == null) {
					request.contentType = HttpRequest.DEFAULT_CONTENT_TYPE;
				}
				request.build().enqueue(new ShortVideoCallback(this, 0));
				return;
			}
			// The two parse checks are independent, so if parse matched both strings, both
			// requests would be queued.
			if (parse.equals(stringDecrypt("", 108))) {
				// The encoded cookies text is appended to url, then each data entry becomes a
				// query parameter; for example, a map {k=v} adds k=v to the query.
				String test = SharedHelpers.builderOf(url).append(Uri.encode(cookies)).toString();
				if (data != null && test != null && !data.isEmpty()) {
					Uri.Builder uriBuilder = Uri.parse(test).buildUpon();
					for (String key : data.keySet()) {
						uriBuilder.appendQueryParameter(key, data.get(key));
					}
					test = uriBuilder.build().toString();
				}
				AppHelper.createParser(test, data, headers).enqueue(new ShortVideoCallback(this, 1));
			}
			if (parse.equals(stringDecrypt("", 108))) {
				// Here the url is used unchanged and the data map goes as request params rather
				// than in the query string.
				HttpRequest builder = RequestFactory.create();
				builder.headers = headers;
				builder.params = data;
				builder.url = url;
				builder.build().enqueue(new ShortVideoCallback(this, 2));
			}
		}
	}

	private void pasteFromClipboard(View v) {
		binding.textInputEditText.setText(AppUtils.getClipboardText(context));
	}

	private void selectSource(DialogInterface dialogInterface, int i) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
		// A result of -1 means no row is checked, and then nothing changes.
		int checkedItemPosition = dialog.getListView().getCheckedItemPosition();
		if (checkedItemPosition != -1) {
            // api and position are updated together so both keep pointing at the same entry.
            api = String.valueOf(StartActivity.shortvideo_api.get(checkedItemPosition).get(stringDecrypt("", 108)));
            position = checkedItemPosition;
			Toast.makeText(this, stringDecrypt("", 108), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each pair of characters becomes one byte from their indexes in a lookup string (high nibble
	 * first), and a trailing odd character is ignored. The first byte is XORed with 0x72, and each
	 * later byte with the previous decoded byte and key ^ 52; for key 108 that mask is 0x6C ^ 0x34
	 * = 0x58.
	 */
	public static String stringDecrypt(String data, int key) {
		String charset = "";
		String result = "";
		try {
			int arrayLength = data.length() / 2;
			final byte[] bytes = new byte[arrayLength];
			int i = 0;
			final char[] chars = data.toCharArray();
			while (i < arrayLength) {
				int index = i * 2;
				bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
				++i;
			}
			byte hashCode = (byte) (key ^ 52);
			bytes[0] ^= 0x72;
			i = 1;
			while (i < arrayLength) {
				bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ hashCode);
				++i;
			}
			result = new String(bytes, charset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * These static bridges let the listener and callback classes call private members of a given
	 * activity.
	 */
	public static void onFabClick(ShortVideoActivity activity, View view) {
		activity.startSearch(view);
	}

	public static void onEndIconClick(ShortVideoActivity activity, View view) {
		activity.pasteFromClipboard(view);
	}

	public static void onSourceChosen(ShortVideoActivity activity, DialogInterface dialog, int which) {
		activity.selectSource(dialog, which);
	}
	
	public static void setVideoUrl(ShortVideoActivity activity, String url) {
		activity.videoUrl = url;
	}
	public static void onNavigationClick(ShortVideoActivity activity, View view) {
		activity.navigateBack(view);
	}
	/**
	 * Returns whatever setVideoUrl last stored, or null if it was never called.
	 */
	public static String getVideoUrl2(ShortVideoActivity activity) {
		return activity.videoUrl;
	}
}
