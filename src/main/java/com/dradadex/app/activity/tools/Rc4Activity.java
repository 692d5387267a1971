/*
 * Encrypts and decrypts text with RC4 using the key the user types, and can fill in a random key.
 * Encrypt and decrypt both pass checkInput first, then write into textview: encryption runs the
 * local rc4Encrypt, and decryption hands text, key and the UTF-8 charset name to
 * CommonUtils.rc4Decrypt. Any exception from decryption turns into the failure text. The static
 * methods at the end let Rc4ClickListener call the private handlers.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRc4Binding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import dialog.MessageDialog;

/**
 * RC4 text cipher: encryption gives the cipher bytes as lowercase hex, decryption reads such hex
 * back with the app's RC4 decoder.
 */
public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar with = ImmersionBar.with(this);
        with.titleBar(binding.toolbar);
        with.statusBarColor(android.R.color.transparent);
        with.navigationBarColor(R.color.md_theme_background);
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        with.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Each button gets an Rc4ClickListener with its own number from 0 to 3, bound to this
        // activity.
        binding.button1.setOnClickListener(new Rc4ClickListener(this, 0));
        binding.button2.setOnClickListener(new Rc4ClickListener(this, 1));
        binding.button3.setOnClickListener(new Rc4ClickListener(this, 2));
        binding.button4.setOnClickListener(new Rc4ClickListener(this, 3));
    }

    /** Checks that both the text and the key are given; tells the user otherwise. */
    private boolean checkInput() {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, getString(R.string.tools_input_empty)).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            MessageDialog.createDialog(context, getString(R.string.tools_key_empty)).show();
            return false;
        }
        return true;
    }

    private void onEncryptClick(View view) {
        if (!checkInput()) {
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        binding.textview.setText(rc4Encrypt(String.valueOf(binding.textInputEditText.getText()),
                String.valueOf(binding.textInputEditText1.getText())));
    }

    private void onDecryptClick(View view) {
        if (!checkInput()) {
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        try {
            // The charset name is passed as a string, taken from StandardCharsets so it matches
            // the UTF-8 used by rc4Encrypt for the text.
            binding.textview.setText(CommonUtils.rc4Decrypt(String.valueOf(binding.textInputEditText.getText()),
                    String.valueOf(binding.textInputEditText1.getText()), StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            // Text that is not hex cannot be decrypted.
            e.printStackTrace();
            binding.textview.setText(R.string.tools_failed);
        }
    }

    /** Puts a random key of 16 hex digits in the key field. */
    private void onKeyClick(View view) {
        // Eight random bytes become 16 hex digits. rc4Encrypt uses the bytes of those 16
        // characters as the key, not the 8 random bytes.
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        binding.textInputEditText1.setText(toHex(bytes));
    }

    private void onResetClick(View view) {
        AppHelper.animateLayout(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textInputEditText1.setText("");
        binding.textview.setText("");
    }

    /**
     * The counterpart of the app's rc4Decrypt: the key is taken in the default charset as there,
     * the text as UTF-8, and the cipher bytes are written as hex.
     */
    public static String rc4Encrypt(String text, String key) {
        // The key must not be empty: with zero key bytes the modulo below would throw
        // ArithmeticException. On this screen checkInput rules that case out before any call.
        byte[] keyBytes = key.getBytes(Charset.defaultCharset());
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // The state array starts as the identity permutation 0..255 and is then shuffled by the
        // key.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Masking the key byte with 0xff turns a negative Java byte into 0..255 (byte -1
            // counts as 255), and masking the sum keeps j inside the array.
            j = (j + s[i] + (keyBytes[i % keyBytes.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        int x = 0;
        int y = 0;
        // Each step swaps two entries and XORs one data byte with s[(s[x]+s[y]) & 0xff]. Running
        // the same key again gives the same stream, and XOR with it undoes the cipher. The output
        // has one byte per UTF-8 byte, so "é" (two bytes) becomes four hex digits.
        for (int k = 0; k < data.length; k++) {
            x = (x + 1) & 0xff;
            y = (y + s[x]) & 0xff;
            int t = s[x];
            s[x] = s[y];
            s[y] = t;
            out[k] = (byte) (data[k] ^ s[(s[x] + s[y]) & 0xff]);
        }
        return toHex(out);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble comes first, and the & 0xf removes the sign that >> carries. For the
            // byte 0xAB (-85), b >> 4 is -6, and masking gives 10, which is 'a'; the low nibble is
            // 'b', so the result is "ab". forDigit always yields lowercase.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    // Accessors used by the click listener class.
    public static void onEncryptClick(Rc4Activity activity, View view) {
        activity.onEncryptClick(view);
    }

    public static void onDecryptClick(Rc4Activity activity, View view) {
        activity.onDecryptClick(view);
    }

    public static void onKeyClick(Rc4Activity activity, View view) {
        activity.onKeyClick(view);
    }

    public static void onResetClick(Rc4Activity activity, View view) {
        activity.onResetClick(view);
    }
}
