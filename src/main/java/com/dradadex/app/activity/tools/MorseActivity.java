/*
 * Screen with one input field and one output text. Encode and decode read the field, refuse it
 * when empty, animate the layout and write MorseCodec's result to the output. Copy puts that
 * output on the clipboard. The toolbar and three buttons each get a MorseClickListener told apart
 * by an integer, which reaches the private handlers through the static methods at the end.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.MorseCodec;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMorseBinding;

import dialog.MessageDialog;

/**
 * Morse code: text to dots and dashes ('/' after each symbol) and back, through MorseCodec.
 */
public class MorseActivity extends BaseActivity<ActivityMorseBinding> {

    /**
     * One codec for the screen's whole life, used for both directions.
     */
    private final MorseCodec codec = new MorseCodec();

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
        binding.toolbar.setNavigationOnClickListener(new MorseClickListener(this, 3));
        binding.button1.setOnClickListener(new MorseClickListener(this, 0));
        binding.button2.setOnClickListener(new MorseClickListener(this, 1));
        binding.copy.setOnClickListener(new MorseClickListener(this, 2));
    }

    private void onEncodeClick(View view) {
        // Only a truly empty field is refused; spaces pass and are encoded as typed, without
        // trimming.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, getString(R.string.tools_input_empty)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        binding.textview.setText(codec.encode(String.valueOf(binding.textInputEditText.getText())));
    }

    private void onDecodeClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, getString(R.string.tools_input_empty)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        try {
            // Leading and trailing whitespace is trimmed before decoding, unlike encode.
            binding.textview.setText(codec.decode(String.valueOf(binding.textInputEditText.getText()).trim()));
        } catch (Exception e) {
            // A symbol that is neither in the table nor binary cannot be read.
            e.printStackTrace();
            binding.textview.setText(R.string.tools_failed);
        }
    }

    /**
     * Copies whatever the output shows, even an empty or failure text; the clip has no label.
     */
    private void onCopyClick(View view) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, binding.textview.getText().toString()));
        MessageDialog.createCopiedDialog(this, getString(R.string.tools_copied)).show();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Accessors used by the click listener class.
    public static void onEncodeClick(MorseActivity activity, View view) {
        activity.onEncodeClick(view);
    }

    public static void onDecodeClick(MorseActivity activity, View view) {
        activity.onDecodeClick(view);
    }

    public static void onCopyClick(MorseActivity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void onBackClick(MorseActivity activity, View view) {
        activity.onBackClick(view);
    }
}
