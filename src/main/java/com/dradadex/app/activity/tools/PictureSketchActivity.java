/*
 * Lets the user pick an image, runs it through SketchTransformation into binding.img, and saves
 * the displayed result to shared storage. The picker result goes through onImagePicked into
 * applyImagePicked. That method keeps a mutable ARGB_8888 copy in the bitmap field and hands it to
 * Glide. Saving works only once that field is set: onSaveClick shows a loading dialog and starts a
 * background thread, which writes the drawable currently in binding.img and passes the path to the
 * media scanner. The static one-line helpers forward view callbacks and results to the private
 * instance methods.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.AppHelper;
import com.dradadex.app.ScanCompletionListener;
import com.dradadex.app.activity.tools.Notices.MessageDialog;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureSketchBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {

	/**
	 * Set only after a picked file decodes successfully; onSaveClick treats null here as "no image
	 * loaded yet" and refuses to save.
	 */
	private Bitmap bitmap = null;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
		bar.titleBar(binding.toolbar);
		bar.statusBarColor(android.R.color.transparent);
		bar.navigationBarColor(R.color.md_theme_background);
		// Dark status-bar text and navigation icons are used unless the configuration's uiMode
		// equals exactly 33.
		bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		bar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",42));
		binding.ctl.setSubtitle(stringDecrypt("",42));
		binding.toolbar.setNavigationOnClickListener(v-> {onNavigationClick(this, v);});
		// The launcher has to be registered during initialisation, before the activity reaches the
		// started state; registering later in a click handler would throw.
		ActivityResultLauncher<String> media = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {onImagePicked(this, result);});
		binding.button1.setOnClickListener(v-> {launchPicker(media, v);});
		binding.button2.setOnClickListener(v-> {onSaveClick(this, v);});
	}

	private void navigateBack(View v) {
		onBackPressed();
	}

	private  void applyImagePicked( Uri _data) {
		{
			// A cancelled pick delivers a null Uri, which leaves the card and any previous image
			// unchanged.
			if (_data != null) {
				AppHelper.animateLayout(binding.getRoot());
				binding.card.setVisibility(View.VISIBLE);
				Bitmap picked = BitmapFactory.decodeFile(StorageUtils.getPathFromUri(context, _data));
				// decodeFile yields null for an unreadable path or format; the card has already
				// been made visible by then, but the bitmap field keeps its old value.
				if (picked == null) return;
				// The copy is an independent, mutable ARGB_8888 bitmap, so the field never shares
				// pixels with the decoded original.
				bitmap = picked.copy(Bitmap.Config.ARGB_8888, true);
				// The source is an in-memory bitmap, so disk caching is turned off and nothing
				// about it is written to Glide's disk cache.
				com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.get(this).getRequestManagerRetriever().get(this).asBitmap().load(bitmap).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
				com.dradadex.app.utils.SketchTransformation transformation = new com.dradadex.app.utils.SketchTransformation();
				request.apply(new com.bumptech.glide.request.RequestOptions().transform(transformation)).into(binding.img);
			}
		}
	}
	public  static  void launchPicker( ActivityResultLauncher media,  View v) {
		{
			media.launch(stringDecrypt("",42));
		}
	}

	private  void showSavedPathDialog( String path2) {
		{
			MessageDialog.info(context, stringDecrypt("",42)+AppUtils.substringBetween(path2, StorageUtils.getExternalStoragePath(), "")).show();
		}
	}

	private  void handleSaved( String path2, String input, Uri input2) {
		{
			// The intent carries the Uri reported for the saved file. runOnUiThread is needed
			// because this may run off the main thread, and dialogs must be shown on it.
			Intent intent2 = new Intent(stringDecrypt("",42));
			intent2.setData(input2);
			context.sendBroadcast(intent2);
			AppUtils.loadingDialog.dismiss();
			runOnUiThread(() -> showSavedPath(this, path2));
		}
	}

	private  void saveBitmapToGallery() {
		// Runs on the save thread. It reads the drawable from binding.img, so what is saved is the
		// transformed image on screen, not the bitmap field. The folder name is built around the
		// app name, and the file name around a formatted timestamp of the save moment.
		String path2 = AppUtils.saveBitmap(((BitmapDrawable)binding.img.getDrawable()).getBitmap(), stringDecrypt("",42).concat(context.getString(R.string.app_name)).concat(stringDecrypt("",42)), stringDecrypt("",42)+new SimpleDateFormat(stringDecrypt("",42)).format(new Date())+stringDecrypt("",42));
		// A null path means the write failed; only then is the loading dialog dismissed here,
		// because on success the scan listener continues the flow.
		if (path2 != null) MediaScannerConnection.scanFile(context, new String[] {path2}, null, new ScanCompletionListener(this, path2, 7)); else {
			AppUtils.loadingDialog.dismiss();
		}
	}
	public  static  void onSaved( PictureSketchActivity action,  String input, String input2, Uri input3) {
		{
			action.handleSaved(input, input2, input3);
		}
	}
	public  static  void showSavedPath( PictureSketchActivity action,  String input) {
		{
			action.showSavedPathDialog(input);
		}
	}
	public  static  void saveBitmap( PictureSketchActivity action) {
		{
			action.saveBitmapToGallery();
		}
	}
	public static void onImageProcessed(PictureSketchActivity action, String path) {
		action.showSavedPathDialog(path);
	}
	public  static  void onNavigationClick( PictureSketchActivity action,  View _vw) {
		{
			action.navigateBack(_vw);
		}
	}

	public  static  void onImagePicked( PictureSketchActivity action,  Uri _paramValue2) {
		{
			action.applyImagePicked(_paramValue2);
		}
	}
	public  static  void onSaveClick( PictureSketchActivity action,  View _vw) {
		{
			if (action.bitmap == null) {
				MessageDialog.warning(action, stringDecrypt("",42)).show();
			}
			else {
				AppUtils.showLoadingDialog(action);
				// The bitmap is written off the main thread so the UI stays responsive while the
				// loading dialog is up.
				Thread saveThread = new Thread(() -> saveBitmap(action));
				saveThread.start();
			}
		}
	}
	// Decodes a hex string, then undoes a chained XOR over its bytes.
	public static String stringDecrypt(String encryptedText, int key) {
		String decryptedString = "";
		try {
			// Two text characters make one byte, so a trailing odd character is ignored.
			int length = encryptedText.length() / 2;
			char[] encryptedChars = encryptedText.toCharArray();
			byte[] decryptedBytes = new byte[length];
			for (int i = 0; i < length; i++) {
				// Each character's position in the lookup string is one nibble: the first
				// character gives the high four bits and the second the low four.
				int index = "".indexOf(encryptedChars[i * 2]) << 4;
				index |= "".indexOf(encryptedChars[i * 2 + 1]);
				decryptedBytes[i] = (byte) index;
			}
			byte xorKey = (byte) (key ^ 0x30);
			// The first byte is unmasked with a fixed constant alone. With fewer than two
			// characters there is no first byte, the index throws, and the catch returns the
			// initial empty result.
			byte previousByte = (byte) (decryptedBytes[0] ^ 0x5A);
			decryptedBytes[0] = previousByte;
			for (int i = 1; i < length; i++) {
				// Every later byte is XORed with the already decoded previous byte and with the
				// key mixed with a constant, so bytes must be decoded strictly in order.
				byte currentByte = (byte) (previousByte ^ decryptedBytes[i] ^ xorKey);
				decryptedBytes[i] = currentByte;
				previousByte = currentByte;
			}
			// The charset is looked up by name; a failed lookup lands in the catch, and the method
			// then returns an empty string.
			decryptedString = new String(decryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedString;
	}
}
