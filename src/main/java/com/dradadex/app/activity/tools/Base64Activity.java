/*
 * Converts between plain text and Base64. The encode and decode handlers read the input field,
 * pass the text through base64Encode or base64Decode with a charset name, and show the result in
 * textview; the copy handler puts that result on the clipboard. initActivity styles the bars and
 * attaches Base64ClickListener instances tagged 0 to 3 to the toolbar navigation, button1, button2
 * and copy, and the static dispatch methods route those listeners to the private handlers.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBase64Binding;

import java.io.UnsupportedEncodingException;

import dialog.MessageDialog;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {
    private String base64Decode(String str, String str2) {
        // An empty charset name falls back to a default taken from stringDecrypt.
        if (TextUtils.isEmpty(str2)) {
            str2 = stringDecrypt("", 42);
        }
        // Flag 0 is Base64.DEFAULT; malformed input makes decode throw IllegalArgumentException,
        // which is not caught here but in onDecodeClick.
        byte[] decode = Base64.decode(str, 0);
        try {
            return new String(decode, str2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String base64Encode(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            str2 = stringDecrypt("", 42);
        }
        try {
            // DEFAULT encoding wraps long lines and ends with a newline: "hi" (bytes 0x68 0x69)
            // becomes "aGk=" followed by a newline.
            return Base64.encodeToString(str.getBytes(str2), 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onDecodeClick(View view) {
        // Empty input shows a message dialog, and nothing is converted.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, stringDecrypt("", 42)).show();
            return;
        }
        // The layout change is animated before the result text is replaced.
        AppHelper.animateLayout(binding.getRoot());
        try {
            binding.textview.setText(base64Decode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 42)));
        } catch (Exception e) {
            // Any decode failure, such as invalid Base64, replaces the output with a fixed message
            // instead of crashing.
            e.printStackTrace();
            binding.textview.setText(stringDecrypt("", 42));
        }
    }

    private void onEncodeClick(View view) {
        // Same empty-input guard as the decode path.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, stringDecrypt("", 42)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        try {
            binding.textview.setText(base64Encode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 42)));
        } catch (Exception e) {
            e.printStackTrace();
            binding.textview.setText(stringDecrypt("", 42));
        }
    }

    /**
     * Copies whatever textview currently shows, even an empty string, and then shows a
     * confirmation dialog.
     */
    private void onCopyClick(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 42))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 42), this.binding.textview.getText().toString()));
        MessageDialog.createCopiedDialog(this, stringDecrypt("", 42)).show();
    }

    // Decodes a hex-encoded string with a chained XOR key.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                int i4 = i3 * 2;
                bArr[i3] = (byte) (("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1]));
            }
            // With i = 42 the key byte is 42 ^ 99 = 73.
            byte b = (byte) (i ^ 99);
            // Masking with 0 leaves the first byte unchanged in this class.
            bArr[0] = (byte) (bArr[0] ^ 0);
            // Each later byte is XORed with the decoded byte before it and with the key.
            while (i2 < length - 1) {
                int i5 = i2 + 1;
                bArr[i5] = (byte) (bArr[i5] ^ (bArr[i2] ^ b));
                i2 = i5;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the click listener class.
    public static void dispatchDecodeClick(Base64Activity activity, View view) {
        activity.onDecodeClick(view);
    }

    public static void dispatchCopyClick(Base64Activity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void dispatchEncodeClick(Base64Activity activity, View view) {
        activity.onEncodeClick(view);
    }

    public static void dispatchBackClick(Base64Activity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont((getResources().getConfiguration().uiMode != 0x21), 0.2f);
        with.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 0x21), 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 42));
        binding.ctl.setSubtitle(stringDecrypt("", 42));
        binding.toolbar.setNavigationOnClickListener(new Base64ClickListener(this, 0));
        binding.button1.setOnClickListener(new Base64ClickListener(this, 1));
        binding.button2.setOnClickListener(new Base64ClickListener(this, 2));
        binding.copy.setOnClickListener(new Base64ClickListener(this, 3));
    }
}
