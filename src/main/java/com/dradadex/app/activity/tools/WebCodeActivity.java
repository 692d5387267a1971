/*
 * A screen that sends the text typed into its input field as the body of an HttpRequest2 call. The
 * call carries the device's default WebView user agent and is queued asynchronously, with
 * ResultHandler(10, this) taking the reply. Empty input shows a message dialog instead. Toolbar
 * and end-icon clicks reach private methods through WebCodeClickListener ids 0 and 1 and the
 * static bridge methods.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.dradadex.app.utils.AppUtils;

import dialog.MessageDialog;
import http.HttpRequest2;

/**
 * 网页代码获取
 */
public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.titleBar(binding.toolbar);
		mImmersionBar.statusBarColor(android.R.color.transparent);
		mImmersionBar.navigationBarColor(R.color.md_theme_background);
		// 33 equals UI_MODE_TYPE_NORMAL (0x01) | UI_MODE_NIGHT_YES (0x20). So dark status text is
		// used unless the mode is exactly normal plus night.
		mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		// The settings above apply only once init runs.
		mImmersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",110));
		binding.ctl.setSubtitle(stringDecrypt("",110));
		// Id 0 routes to the navigation handler, and id 1 routes to the end-icon handler.
		binding.toolbar.setNavigationOnClickListener(new WebCodeClickListener(this, 0));
		binding.textInputLayout.setEndIconOnClickListener(new WebCodeClickListener(this, 1));
	}

	private void navigateBack(View view){
		onBackPressed();
	}
	
	private void handleEndIconClick(View view){
		// Null or empty text counts as empty and shows a dialog instead of sending.
		if(TextUtils.isEmpty(binding.textInputEditText.getText())){
			MessageDialog.create(context,stringDecrypt("",110)).show();
		}else{
			AppUtils.showLoadingDialog(context);
			HttpRequest2 request  = new HttpRequest2();
			request.body = String.valueOf(binding.textInputEditText.getText());
			// The second argument is the platform's default WebView user agent for this context.
			request.request(stringDecrypt("",110), WebSettings.getDefaultUserAgent(context));
			// enqueue runs the request asynchronously, and the reply arrives in ResultHandler.
			request.build().enqueue(new ResultHandler(10, this));
		}
	}

	/**
	 * A static bridge, so the listener class can reach the private handler.
	 */
	public static void onEndIconClick(WebCodeActivity activity, View view) {
		activity.handleEndIconClick(view);
	}

	public static void onNavigationClick(WebCodeActivity activity, View view) {
		activity.navigateBack(view);
	}

	/**
	 * Same hex-pair and chained-XOR decoding as the callbacks, but the chain key comes from the
	 * argument. Every call here passes 110 (0x6E), giving a byteKey of 0x6E ^ 0x69 = 0x07. It
	 * returns "" on any exception.
	 */
	public static String stringDecrypt(String encryptedString, int key) {
		    try {
		        int byteCount = encryptedString.length() / 2;
		        char[] charArray = encryptedString.toCharArray();
		        byte[] byteArray = new byte[byteCount];
		        int index = 0;
		        for (int i = 0; i < byteCount; i++) {
		            index = i * 2;
		            int firstDigitValue = (("").indexOf(charArray[index]) << 4);
		            int secondDigitValue = ("").indexOf(charArray[index + 1]);
		            byteArray[i] = (byte) (firstDigitValue | secondDigitValue);
		        }
		        byte byteKey = (byte) (key ^ 0x69);
		        // The first byte uses a fixed constant; only the later bytes use byteKey.
		        byte previousByte = (byte) (byteArray[0] ^ 0x33);
		        byteArray[0] = previousByte;
		        for (int i = 1; i < byteCount; i++) {
		            previousByte = (byte) (previousByte ^ byteArray[i] ^ byteKey);
		            byteArray[i] = previousByte;
		        }
		        return new String(byteArray, "");
		    } catch (Exception e) {
		        e.printStackTrace();
		        return "";
		    }
	}


}
