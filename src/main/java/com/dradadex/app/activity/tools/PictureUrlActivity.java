/*
 * Lets the user pick a local file, shows its resolved path, and sends that file as a multipart
 * request; a separate button copies the text of binding.textview to the clipboard. The picked Uri
 * becomes a filesystem path written into binding.path. That text is the only state the request
 * reads: startDownload refuses when it is empty and otherwise builds a single file part from it.
 * The request is queued asynchronously with a ResultHandler. Static helpers forward clicks and
 * picker results to the private instance methods.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.AppHelper;
import com.dradadex.app.activity.tools.Notices.MessageDialog;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPictureUrlBinding;

import java.io.File;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
		bar.titleBar(binding.toolbar);
		bar.statusBarColor(android.R.color.transparent);
		bar.navigationBarColor(R.color.md_theme_background);
		bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		bar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",66));
		binding.ctl.setSubtitle(stringDecrypt("",66));
		binding.toolbar.setNavigationOnClickListener(v-> {onBackClick(this, v);});
		// The launcher must be registered here during initialisation, before the activity is
		// started, or registration throws.
		ActivityResultLauncher<String> media = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {onUriPicked(this, result);});
		binding.button1.setOnClickListener(v-> {launchPicker(media, v);});
		binding.button2.setOnClickListener(v-> {onDownloadClick(this, v);});
		binding.copy.setOnClickListener(v-> {onCopyClick(this, v);});
	}

	private void navigateBack(View v) {
		onBackPressed();
	}

	private  void applyPickedUri( Uri _data) {
		{
			// A cancelled pick delivers null, leaving the card hidden or the previous path in
			// place.
			if (_data != null) {
				AppHelper.animateLayout(binding.getRoot());
				binding.card.setVisibility(View.VISIBLE);
				// startDownload later reads this text, so whatever path is shown here is exactly
				// the file that gets sent.
				binding.path.setText(StorageUtils.getPathFromUri(context, _data));
			}
		}
	}
	public  static  void launchPicker( ActivityResultLauncher media,  View v) {
		{
			media.launch(stringDecrypt("",66));
		}
	}

	private void startDownload(View v) {
		// Nothing is sent and no loading dialog appears until a path has been picked.
		if (TextUtils.isEmpty(binding.path.getText())) {
			MessageDialog.warning(this, stringDecrypt("",66)).show();
		} else {
			AppUtils.showLoadingDialog(this);
			// The target URL and the form field key both come from decoded strings; the request
			// carries one file part.
			NetworkApi.HttpRequest network = Networks.RequestFactory.newRequest();
			network.url = stringDecrypt("",66);
			String file = stringDecrypt("",66);
			// The part's file name is the last path segment, so /sdcard/Pictures/a.jpg is sent as
			// a.jpg, while the same text also opens the File used as the body.
			String file2 = new File(String.valueOf(binding.path.getText())).getName();
			NetworkApi.FilePart part = new NetworkApi.FilePart();
			part.key = file;
			part.fileName = file2;
			part.file = new File(String.valueOf(binding.path.getText()));
			network.parts.add(part);
			// enqueue returns immediately, and the outcome is delivered to the ResultHandler.
			network.build().enqueue(new ResultHandler(6, this));
		}
	}

	private void copyToClipboard(View v) {
		// The service name is a decoded string, and the result is cast directly to
		// ClipboardManager.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("",66));
		// Copies the current text of binding.textview under a decoded label, replacing whatever
		// was on the clipboard.
		ClipData clip = ClipData.newPlainText(stringDecrypt("",66), String.valueOf(binding.textview.getText()));
		clipboard.setPrimaryClip(clip);
		MessageDialog.info(this, stringDecrypt("",66)).show();
	}
	public  static  void onCopyClick( PictureUrlActivity action,  View _vw) {
		{
			action.copyToClipboard(_vw);
		}
	}
	public  static  void onBackClick( PictureUrlActivity action,  View _vw) {
		{
			action.navigateBack(_vw);
		}
	}

	public  static  void onUriPicked( PictureUrlActivity action,  Uri _paramValue2) {
		{
			action.applyPickedUri(_paramValue2);
		}
	}
	public  static  void onDownloadClick( PictureUrlActivity action,  View _vw) {
		{
			action.startDownload(_vw);
		}
	}
	// Decodes a hex string, then undoes a chained XOR over its bytes.
	public static String stringDecrypt(String encryptedText, int key) {
		String decryptedString = "";
		try {
			// Same scheme as in PictureSketchActivity: two characters form one byte, and an odd
			// trailing character is dropped.
			int length = encryptedText.length() / 2;
			char[] encryptedChars = encryptedText.toCharArray();
			byte[] decryptedBytes = new byte[length];
			for (int i = 0; i < length; i++) {
				// The first character's index in the lookup string gives the high nibble and the
				// second character's index the low nibble.
				int index = "".indexOf(encryptedChars[i * 2]) << 4;
				index |= "".indexOf(encryptedChars[i * 2 + 1]);
				decryptedBytes[i] = (byte) index;
			}
			// This class mixes the key with different constants from the sketch activity, so a
			// string encoded for one class does not decode correctly in the other.
			byte xorKey = (byte) (key ^ 0x04);
			// The first byte is unmasked with a constant only. Input shorter than two characters
			// throws here, and the catch then returns the empty initial value.
			byte previousByte = (byte) (decryptedBytes[0] ^ 0x77);
			decryptedBytes[0] = previousByte;
			for (int i = 1; i < length; i++) {
				// Each byte depends on the previous decoded byte, so the loop has to run front to
				// back.
				byte currentByte = (byte) (previousByte ^ decryptedBytes[i] ^ xorKey);
				decryptedBytes[i] = currentByte;
				previousByte = currentByte;
			}
			decryptedString = new String(decryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedString;
	}
}
