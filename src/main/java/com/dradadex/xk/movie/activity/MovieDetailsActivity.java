/*
 * Shows a movie's details taken from Intent extras: an image, a name, an HTML description,
 * remarks, a date, and a list of entries parsed from one delimited extra. initActivity splits that
 * extra into listmap, with one map per piece, and hands it to MovieButtonAdapter.
 * showDetailsDialog has the shape of an item-click handler and opens a three-button dialog for one
 * map. The dialog's buttons only get their listeners in onDialogShow, and copyLink and playEpisode
 * then dismiss the dialog themselves before acting on the same map.
 */
package com.dradadex.xk.movie.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.sidesheet.MergedListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.activity.tools.ClickDispatcher;
import com.dradadex.app.activity.tools.PlayerActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMovieDetailsBinding;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.app.DialogShowListener;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callbacks.DownloadRunnable;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

	/**
	 * This holds one map per piece of the split extra, each with two entries. MovieButtonAdapter
	 * is given this list, and the map for a clicked item travels on into the dialog helpers.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, (float) 0.2);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, (float) 0.2);
		immersionBar.init();
		binding.toolbar.setTitle(stringDecrypt("", 80));
		setSupportActionBar(binding.toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(10, this));
		{
			// The insets callback is applied to the list so its content can respond to system
			// window insets while the status bar is transparent.
			com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.rv, new MergedListener(15, binding.rv));
		}
		// A cache this large keeps nearly every item view bound once created, so scrolling back
		// does not rebind rows.
		binding.rv.setItemViewCacheSize((int)9999);
		// Hide the header layout once the app bar is collapsed far enough
		binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appbar, v) -> {
			TransitionManager.beginDelayedTransition(binding.appbar, (new AutoTransition()).addTarget(binding.layout));
			// The offset is zero when the app bar is expanded and grows negative as it collapses.
			// For example, -75 gives 75 ≥ 60 and hides the layout, while -30 keeps it visible.
			// INVISIBLE keeps the space the layout occupies.
			if (Math.abs((int)v) >= 60) {
				binding.layout.setVisibility(View.INVISIBLE);
			} else {
				binding.layout.setVisibility(View.VISIBLE);
			}
		});
		android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 80))).centerCrop().dontAnimate()
		.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
		.priority(Priority.IMMEDIATE)).into(binding.image);
		binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 80)));
		// getStringExtra returns null for a missing extra, and replace would then throw. The
		// intent must therefore carry this extra, and the same holds for the split extra below.
		binding.content.setText(HtmlCompat.fromHtml(getIntent().getStringExtra(stringDecrypt("", 80)).replace(stringDecrypt("", 80), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
		binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 80)));
		binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 80)));
		// String.split treats its argument as a regular expression, so any regex metacharacters in
		// the separator are interpreted rather than matched literally.
		for (String interationValue : getIntent().getStringExtra(stringDecrypt("", 80)).split(stringDecrypt("", 80))) {
			HashMap<String, Object> map = new HashMap<>();
			map.put(stringDecrypt("", 80), (AppUtils.substringBetween(interationValue, "", stringDecrypt("", 80))));
			map.put(stringDecrypt("", 80), (AppUtils.substringBetween(interationValue, stringDecrypt("", 80), "")));
			listmap.add(map);
		}
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		MovieButtonAdapter adapter = new MovieButtonAdapter(listmap);
		// The click callback receives the map of the tapped entry from listmap.
		adapter.setOnItemClickListener(new ForwardingCallback(8, this));
		binding.rv.setAdapter(adapter);
	}

	// Decodes a hex-encoded string using a rolling XOR key.
	public static String stringDecrypt(String stringText, int timestamp) {
		try {
			int msk = 25;
			int sft = 0;
			int len = 0;
			StringBuilder txt = new StringBuilder();
			for (int i = 0; i < stringText.toCharArray().length; i++) {
				txt.append(stringText.charAt(i));
			}
			byte[] dat = new byte[txt.length() / 2];
			for (int i = 0; i < dat.length; i++) {
				int index = i * 2;
				dat[i] = (byte) (("".indexOf(txt.charAt(index)) << 4) | ("".indexOf(txt.charAt(index + 1))));
			}
			sft = 65;
			msk = timestamp ^ msk;
			dat[0] = (byte) (dat[0] ^ sft);
			len = dat.length;
			for (int i = 1; i < len; i++) {
				dat[i] = (byte) (dat[i] ^ dat[i - 1] ^ msk);
			}
			return new String(dat, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void onNavigationClick(MovieDetailsActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void openVideoUrl(MovieDetailsActivity activity, HashMap<String, Object> _data, View view) {
		try {
			Intent intent = new Intent();
			intent.setAction(stringDecrypt("", 80));
			// setDataAndType is used because setData on its own would clear the MIME type.
			intent.setDataAndType(Uri.parse(String.valueOf(_data.get(stringDecrypt("", 80)))), stringDecrypt("", 80));
			activity.startActivity(intent);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public static void onDialogShow(MovieDetailsActivity activity, AlertDialog dialog, HashMap<String, Object> _data, DialogInterface dialogInterface) {
		// An AlertDialog only returns its buttons once it has been shown, so they are fetched here
		// rather than when the dialog is built. Listeners set directly on the buttons replace the
		// default auto-dismiss.
		View button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		View button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		View button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		button1.setOnClickListener(new DownloadRunnable(activity, dialog, _data, 0));
		button2.setOnClickListener(new com.lxj.easyadapter.PairClickListener(10, activity, _data));
		button3.setOnClickListener(new DownloadRunnable(activity, dialog, _data, 1));
	}

	public static void copyLink(MovieDetailsActivity activity, AlertDialog dialog, HashMap<String, Object> _data, View view) {
		// The dialog is dismissed explicitly because button listeners attached after show no
		// longer close it.
		dialog.dismiss();
		((ClipboardManager) activity.context.getSystemService(stringDecrypt("", 80))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 80), String.valueOf(_data.get(stringDecrypt("", 80)))));
		Toast.makeText(activity.context, stringDecrypt("", 80), Toast.LENGTH_SHORT).show();
	}

	public static void playEpisode(MovieDetailsActivity activity, AlertDialog dialog, HashMap<String, Object> _data, View view) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra(stringDecrypt("", 80), String.valueOf(_data.get(stringDecrypt("", 80))));
		intent.putExtra(stringDecrypt("", 80), String.valueOf(_data.get(stringDecrypt("", 80))));
		// Both string extras go through String.valueOf, so a missing map key reaches
		// PlayerActivity as "null".
		intent.putExtra(stringDecrypt("", 80), false);
		intent.setClass(activity.context, PlayerActivity.class);
		activity.startActivity(intent);
	}

	public static void showDetailsDialog(MovieDetailsActivity activity, View view, HashMap<String, Object> _data, int _position) {
		// The null listeners only create the three buttons; the real handlers come from the show
		// listener.
		AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
		.setNeutralButton(stringDecrypt("", 80), null)
		.setNegativeButton(stringDecrypt("", 80), null)
		.setPositiveButton(stringDecrypt("", 80), null)
		.create();
		dialog.setTitle(stringDecrypt("", 80));
		dialog.setMessage(String.valueOf(_data.get(stringDecrypt("", 80))));
		// The show listener receives this dialog and the same map, so its button handlers act on
		// the entry that was tapped.
		dialog.setOnShowListener(new DialogShowListener(activity, dialog, _data, 9));
		dialog.show();
	}
}
