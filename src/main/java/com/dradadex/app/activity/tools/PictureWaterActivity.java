/*
 * Lets the user pick a picture, stamp a text watermark onto it and save the result to shared
 * storage. initActivity wires every control. Each change to the text, the suffix toggle or any of
 * the three seek bars calls setWater, which builds a WatermarkConfig from the current controls and
 * the chosen colour and redraws the preview. The picked picture lives in the bitmap field, which
 * the picker callback, setWater and the save check all share. Saving reads the bitmap back from
 * the preview ImageView on a worker thread and reports completion through a media scan, and the
 * static helpers repeat these actions with the activity passed in explicitly.
 */
package com.dradadex.app.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.ScanCompletionListener;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureWaterBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.widget.ColorPickerBuilder;
import com.dradadex.xk.widget.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import message.MessageDialog;
import painter.WatermarkPainter;
import watermark.ShadowConfig;
import watermark.WatermarkConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding>{

	/**
	 * Holds the config built by the latest setWater call; each redraw replaces it with a new
	 * object.
	 */
	private WatermarkConfig watermarkText;
	/**
	 * A mutable ARGB_8888 copy of the picked picture, null until a picture is chosen; the save
	 * button checks it before writing anything.
	 */
	private Bitmap bitmap = null;
	/**
	 * The text last drawn. It keeps its old value when no toggle button is checked, so that case
	 * redraws the previous text, which is empty at start.
	 */
	private String string = "";
	/**
	 * The watermark colour as an ARGB int: -1 is 0xFFFFFFFF, opaque white, until the picker
	 * reports a choice. It also seeds the picker's starting colour.
	 */
	private int syys = -1;

	@Override
	public void initActivity(Bundle b) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(R.color.md_theme_background);
		// 33 = night mode with a normal UI type
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 110));
		binding.ctl.setSubtitle(stringDecrypt("", 110));
		binding.toolbar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		// GetContent hands back null when the user backs out, and then nothing changes. If
		// decoding fails, the layout is already visible but the previous bitmap stays.
		var activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
			if (uri!=null) {
				AppHelper.animateLayout(binding.getRoot());
				binding.constraint.setVisibility(View.VISIBLE);
				Bitmap picked = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, uri));
				if (picked == null) return;
				// The mutable copy is needed because setWater hands this bitmap to the painter as
				// its canvas.
				bitmap = picked.copy(Bitmap.Config.ARGB_8888, true);
				binding.img.setImageBitmap(bitmap);
				setWater();
			}
		});
		binding.button1.setOnClickListener(v -> {
			activityResultLauncher.launch(stringDecrypt("", 110));
		});
		binding.button2.setOnClickListener(v -> {
			if (bitmap==null) {
				MessageDialog.error(this, stringDecrypt("", 110)).show();
			}else{
				AppUtils.showLoadingDialog(context);
				// Writing the file happens off the UI thread, and the loading dialog shown just
				// before is dismissed on both the scan path and the null-path branch.
				var thread = new Thread(() -> {
					// The cast to BitmapDrawable holds because the preview is only ever set
					// through setImageBitmap. The file name embeds the current time formatted by
					// SimpleDateFormat.
					String path = AppUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 110) + context.getString(R.string.app_name) + stringDecrypt("", 110), stringDecrypt("", 110) + new SimpleDateFormat(stringDecrypt("", 110)).format(new Date())+ stringDecrypt("", 110));
					if (path != null) {
						MediaScannerConnection.scanFile(context, new String[] {
							path
						}, null, (scannedPath, uri) -> {
									Intent mediaScanIntent = new Intent(stringDecrypt("", 110));
									mediaScanIntent.setData(uri);
									context.sendBroadcast(mediaScanIntent);
									AppUtils.loadingDialog.dismiss();
									runOnUiThread(() -> {
										MessageDialog.success(context, stringDecrypt("", 110)+ AppUtils.substringBetween(path, StorageUtils.getExternalStoragePath(), "")).show();
									});
								}
						);
					} else {
						AppUtils.loadingDialog.dismiss();
					}
				});
				thread.start();
			}
		});
		binding.selectColor.setOnClickListener(v -> {
			ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
			builder.dialogId = 0;
			builder.showAlphaSlider = false;
			// The picker opens on the current colour with presets on and the alpha slider hidden.
			// onColorSelected only stores the colour, so the preview changes on the next setWater
			// trigger.
			builder.color = syys;
			builder.allowPresets = true;
			var dialog = builder.create();
			dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
				@Override
				public void onColorSelected(int dialogId, int color) {
					syys = color;
				}

				@Override
				public void onDialogDismissed(int dialogId) {}
			});
			dialog.show(getSupportFragmentManager(), stringDecrypt("", 110));
		});
		binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
			setWater();
		});
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				// Empty text flags the field and shows the plain bitmap, the same result setWater
				// gives for empty input.
				if (TextUtils.isEmpty(text)) {
					binding.textInputLayout.setError(stringDecrypt("", 110));
					binding.textInputLayout.setErrorEnabled(true);
					binding.img.setImageBitmap(bitmap);
				} else {
					setWater();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});
		binding.seekbar1.setOnProgressChangeListener((seekBar, progress, fromUser) -> {
			setWater();
		});
		binding.seekbar2.setOnProgressChangeListener((seekBar, progress, fromUser) -> {
			setWater();
		});
		binding.seekbar3.setOnProgressChangeListener((seekBar, progress, fromUser) -> {
			setWater();
		});
	}
	/**
	 * Empty input takes the same error path as the text watcher. Otherwise the field's text is
	 * used as is for toggle button b1, or with a fixed suffix for b2 or b3. It is drawn with
	 * seekbar1 as alpha, seekbar2 as shadow radius and seekbar3 as size. The painter gets the same
	 * bitmap as background, canvas and output, so it draws into the picked bitmap itself.
	 */
	private void setWater() {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError(stringDecrypt("", 110));
			binding.textInputLayout.setErrorEnabled(true);
			binding.img.setImageBitmap(bitmap);
		} else {
			if (binding.toggle.getCheckedButtonId() == R.id.b1) {
				string = String.valueOf(binding.textInputEditText.getText());
			} else if (binding.toggle.getCheckedButtonId() == R.id.b2) {
				string = binding.textInputEditText.getText() + stringDecrypt("", 110);
			} else if (binding.toggle.getCheckedButtonId() == R.id.b3) {
				string = binding.textInputEditText.getText() + stringDecrypt("", 110);
			}
			// config and watermarkText name the same new object; the braces below only group its
			// assignments.
			WatermarkConfig config = watermarkText = new WatermarkConfig();
			{
				config.text = string;
				config.color = syys;
				config.size = binding.seekbar3.getProgress();
				config.alpha = binding.seekbar1.getProgress();
				watermarkText.shadow = new ShadowConfig();
				{
					watermarkText.shadow.radius = binding.seekbar2.getProgress();
				}
			}
			// Draws the watermark text onto the selected bitmap
			WatermarkPainter painter = new WatermarkPainter();
			painter.context = this;
			painter.backgroundBitmap = bitmap;
			painter.watermarkText = watermarkText;
			painter.canvasBitmap = bitmap;
			painter.outputBitmap = bitmap;
			painter.drawText((WatermarkConfig) painter.watermarkText);
			binding.img.setImageBitmap((Bitmap) painter.outputBitmap);
		}
	}
	// Accessors used by the listener classes of this screen
	public static void onNavigationClick(PictureWaterActivity activity, View view) {
		activity.onBackPressed();
	}

	/** The save button's action. */
	public static void onProcessClick(PictureWaterActivity activity, View view) {
		activity.binding.button2.performClick();
	}

	/** The colour button's action. */
	public static void onColorPickClick(PictureWaterActivity activity, View view) {
		activity.binding.selectColor.performClick();
	}

	/**
	 * Launches the picker with the same argument button1 uses; for GetContent that argument is the
	 * content type filter.
	 */
	public static void onPickImageClick(ActivityResultLauncher<String> launcher, View view) {
		launcher.launch(stringDecrypt("", 110));
	}

	/**
	 * Repeats the picker callback from initActivity, with the activity passed in explicitly.
	 */
	public static void onImagePicked(PictureWaterActivity activity, Uri uri) {
		if (uri != null) {
			AppHelper.animateLayout(activity.binding.getRoot());
			activity.binding.constraint.setVisibility(View.VISIBLE);
			activity.bitmap = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(activity.context, uri)).copy(Bitmap.Config.ARGB_8888, true);
			activity.binding.img.setImageBitmap(activity.bitmap);
			activity.setWater();
		}
	}

	/** Writes the shown picture to the gallery folder; the scan reports to onImageSaved. */
	public static void saveImage(PictureWaterActivity activity) {
		// Does the file write on whichever thread calls it.
		Context context = activity.context;
		String path = AppUtils.saveBitmap(((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap(), stringDecrypt("", 110) + context.getString(R.string.app_name) + stringDecrypt("", 110), stringDecrypt("", 110) + new SimpleDateFormat(stringDecrypt("", 110)).format(new Date()) + stringDecrypt("", 110));
		if (path != null) {
			MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener(activity, path, 8));
		} else {
			AppUtils.loadingDialog.dismiss();
		}
	}

	/**
	 * Broadcasts the scanned URI and dismisses the loading dialog. It then posts the success
	 * message to the UI thread because the scanner calls back off it.
	 */
	public static void onImageSaved(PictureWaterActivity activity, String savedPath, String scannedPath, Uri uri) {
		Intent mediaScanIntent = new Intent(stringDecrypt("", 110));
		mediaScanIntent.setData(uri);
		activity.context.sendBroadcast(mediaScanIntent);
		AppUtils.loadingDialog.dismiss();
		activity.runOnUiThread(() -> onImageProcessed(activity, savedPath));
	}

	/** Tells where the picture was saved. */
	public static void onImageProcessed(PictureWaterActivity activity, String path) {
		MessageDialog.success(activity.context, stringDecrypt("", 110) + AppUtils.substringBetween(path, StorageUtils.getExternalStoragePath(), "")).show();
	}

	/**
	 * The group, id and checked state are ignored, so any toggle change simply redraws.
	 */
	public static void onToggleChecked(PictureWaterActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		activity.setWater();
	}

	public static void setColor(PictureWaterActivity activity, int color) {
		activity.syys = color;
	}

	public static void updateWatermark(PictureWaterActivity activity) {
		activity.setWater();
	}

	public static void updatePreview(PictureWaterActivity activity) {
		activity.setWater();
	}

	// Decodes a string constant stored as character pairs with a chained XOR
	public static String stringDecrypt(String s, int key) {
		try {
			// Two input characters form one byte, so an odd trailing character is ignored.
			int length = s.length()/2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i<length; i++) {
				// The first character's index in the lookup string gives the high four bits, the
				// second the low four.
				bytes[i]=(byte) (("".indexOf(chars[i*2])<<4)|"".indexOf(chars[i*2+1]));
			}
			// Only the low eight bits of key XOR the constant survive the byte cast.
			byte mask = (byte) (key ^ 0x6b);
			byte previous = (byte) (bytes[0] ^ 0x6c);
			bytes[0] = previous;
			// Each byte is XORed with the already decoded previous byte and the mask, so decoding
			// must run left to right.
			for (int i = 1; i<length; i++){
				previous = (byte) (previous ^ bytes[i] ^ mask);
				bytes[i] = previous;
			}
			return new String(bytes, "");
		}catch (Exception e){
			// Any exception is logged and turned into an empty result.
			e.printStackTrace();
			return "";
		}
	}
}
