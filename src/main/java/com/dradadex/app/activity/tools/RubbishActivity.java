/*
 * Screen where the user types text and submits it to a remote service. Setup styles the status and
 * navigation bars and the collapsing toolbar, then attaches RubbishClick listeners built with
 * codes 0 and 1 to the back arrow and the text field's end icon. A submit with empty text shows a
 * dialog instead of sending. Otherwise, unless a VPN is active, a loading dialog appears and
 * getData posts the text, with the reply going to ResultHandler under code 5. The static wrappers
 * let other classes in this package reach the private click handlers.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRubbishBinding;
import com.dradadex.app.utils.AppUtils;
import dialogs.PermissionDialogs;

import java.util.ArrayList;
import java.util.HashMap;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {
	
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(R.color.md_theme_background);
		// 33 = night mode on a normal-type screen
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 58));
		binding.ctl.setSubtitle(stringDecrypt("", 58));
		
		
		binding.toolbar.setNavigationOnClickListener(new RubbishClick(this, 0));
		
		binding.textInputLayout.setEndIconOnClickListener(new RubbishClick(this, 1));
	}
	
	private void handleNavigationClick(View v) {
				onBackPressed();
	}
	
	private void handleEndIconClick(View v) {
				if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
					PermissionDialogs.create(context, stringDecrypt("", 58)).show();
				} else {
					// While a VPN is connected the tap does nothing at all: no dialog, no request
					// and no message.
					if (!AppUtils.isVpnConnected()) {
						// The loading dialog opens before the request is queued; it is not
						// dismissed anywhere in this class.
						AppUtils.showLoadingDialog(context);
						
						getData();
					}
				}
	}
	
	public static void handleNavigationClick(RubbishActivity activity, View view) {
		activity.handleNavigationClick(view);
	}
	
	public static void handleEndIconClick(RubbishActivity activity, View view) {
		activity.handleEndIconClick(view);
	}
	
	private void getData() {
		NetworkApi.HttpRequest request = Networks.RequestFactory.create();
		request.url = stringDecrypt("", 58);
		// Concatenating with "" turns the field's Editable into a plain String; the text is known
		// to be non-empty at this point.
		request.addParam(stringDecrypt("", 58), "" + binding.textInputEditText.getText());
		// enqueue returns at once, so the reply is handled later by ResultHandler rather than in
		// this method.
		request.execute().enqueue(new ResultHandler(5, this));
	}
	
	// Decodes character pairs through the charset into bytes, then undoes a chained XOR.
	public static String stringDecrypt(String string, int seed) {
		// Each pair of input characters becomes one byte: the first character's position in the
		// charset gives the high four bits and the second gives the low four. Integer halving
		// drops an odd trailing character.
		try {
			final String charset = "";
			int stringLength = string.length();
			int resultLength = stringLength / 2;
			char[] stringChars = string.toCharArray();
			byte[] resultBytes = new byte[resultLength];
			
			for (int index = 0; index < resultLength; index++) {
				int highNibble = charset.indexOf(stringChars[index * 2]) << 4;
				int lowNibble = charset.indexOf(stringChars[index * 2 + 1]);
				resultBytes[index] = (byte) (lowNibble | highNibble);
			}
			
			// The first byte is unmasked with a fixed constant. Each later byte is XORed with the
			// byte decoded just before it and with a key derived from the seed, so decoding must
			// run front to back.
			byte ciphertext = (byte) (resultBytes[0] ^ 104);
			resultBytes[0] = ciphertext;
			byte key = (byte) (seed ^ 4);
			
			for (int index = 1; index < resultLength; index++) {
				byte element = (byte) (ciphertext ^ resultBytes[index] ^ key);
				resultBytes[index] = element;
				ciphertext = element;
			}
			
			return new String(resultBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
