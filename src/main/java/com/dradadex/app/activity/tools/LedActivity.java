/*
 * Configures a scrolling LED text screen. initActivity sets up the bars and a live preview, mv,
 * from the current colours and the two seek bars, and attaches tagged listener objects. Each
 * colour picker hands its result to a LedColorListener, tagged 0 from the text picker and 1 from
 * the background picker. startLedShow packs the typed text, both colours and both seek bar values
 * into an Intent for LedShowActivity.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.SearchTextWatcher;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLedBinding;
import com.dradadex.xk.music.notification.MusicNotificationHandler;
import com.dradadex.xk.widget.ColorPickerBuilder;
import com.dradadex.xk.widget.ColorPickerDialog;

import dialogs.MessageDialog;
import app.exposure.LogSender;

public class LedActivity extends BaseActivity<ActivityLedBinding> {

    /**
     * Defaults to white text on black. These values seed the preview and are the pickers' starting
     * colours.
     */
    private int textColor = Color.WHITE;
    private int backColor = Color.BLACK;

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the picker preset to the current textColor, with the alpha slider hidden so the chosen
     * colour comes back fully opaque, and preset swatches allowed.
     */
    private void pickTextColor(View view) {
        ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        builder.dialogId = 0;
        builder.showAlphaSlider = false;
        builder.color = textColor;
        builder.allowPresets = true;
        ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new LedColorListener(this,0));
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 0x1e));
    }

    /**
     * Works the same as pickTextColor, but starts from backColor and tags its listener 1. The tag
     * is the only thing that tells the two results apart.
     */
    private void pickBackColor(View view) {
        ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        builder.dialogId = 0;
        builder.showAlphaSlider = false;
        builder.color = backColor;
        builder.allowPresets = true;
        ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new LedColorListener(this,1));
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 0x1e));
    }

    /**
     * Refuses to start with empty text: it shows a message dialog and returns before any Intent is
     * built.
     */
    private void startLedShow(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.showMessage(context, stringDecrypt("", 0x1e)).show();
            return;
        }
        final Intent intent = new Intent(context, LedShowActivity.class);
        intent.putExtra(stringDecrypt("", 0x1e), String.valueOf(binding.textInputEditText.getText()));
        intent.putExtra(stringDecrypt("", 0x1e), backColor);
        intent.putExtra(stringDecrypt("", 0x1e), textColor);
        // seekbar2 carries the speed and seekbar1 the size, matching how initActivity feeds the
        // preview.
        intent.putExtra(stringDecrypt("", 0x1e), binding.seekbar2.getProgress());
        intent.putExtra(stringDecrypt("", 0x1e), binding.seekbar1.getProgress());
        startActivity(intent);
    }

    // Accessors used by the listener classes of this screen
    public static void navigateBack(LedActivity activity, View view) {
        activity.navigateBack(view);
    }

    public static void pickTextColor(LedActivity activity, View view) {
        activity.pickTextColor(view);
    }

    public static void pickBackColor(LedActivity activity, View view) {
        activity.pickBackColor(view);
    }

    public static void startLedShow(LedActivity activity, View view) {
        activity.startLedShow(view);
    }

    public static int getTextColor(LedActivity activity) {
        return activity.textColor;
    }

    public static void setTextColor(LedActivity activity, int color) {
        activity.textColor = color;
    }

    public static int getBackColor(LedActivity activity) {
        return activity.backColor;
    }

    public static void setBackColor(LedActivity activity, int color) {
        activity.backColor = color;
    }

    /**
     * Uses the same byte-pair and chained-XOR scheme as the copies in the other screens, with its
     * own two constants.
     */
    public static String stringDecrypt(String code,int keys){
        try {
            int code_length = code.length() / 2;
            char[] codes = code.toCharArray();
            byte[] intCodes = new byte[code_length];
            for (int i = 0; i < code_length; i++) {
                intCodes[i] = (byte) (("".indexOf(codes[i * 2]) << 4) | "".indexOf(codes[i * 2 + 1]));
            }
            keys = (byte) (keys ^ 64);
            intCodes[0] = (byte) (intCodes[0] ^ 45);
            for (int i = 1; i < code_length; i++){
                intCodes[i] =(byte)(intCodes[i] ^ keys ^ intCodes[i-1]);
            }
            return new String(intCodes, "");
        }catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(binding.toolbar);
        mImmersionBar.statusBarColor(android.R.color.transparent);
        mImmersionBar.navigationBarColor(R.color.md_theme_background);
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x1e));
        binding.ctl.setSubtitle(stringDecrypt("", 0x1e));
        // The second argument tells LedClickListener which action to run: 0 for the toolbar here,
        // 1 and 2 for the two colour buttons, and 3 for the start button.
        binding.toolbar.setNavigationOnClickListener(new LedClickListener(this,0));
        binding.mv.setContent(stringDecrypt("", 0x1e));
        binding.mv.setTextColor(textColor);
        // The right shift halves the progress and drops any odd remainder; for example, progress
        // 61 gives a text size of 30.
        binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
        binding.mv.setTextSpeed(binding.seekbar2.getProgress());
        binding.mv.setBackgroundColor(backColor);
        binding.textInputEditText.addTextChangedListener(new SearchTextWatcher(this,5));
        binding.selectColor1.setOnClickListener(new LedClickListener(this,1));
        binding.selectColor2.setOnClickListener(new LedClickListener(this,2));
        // These seek bar listeners are attached after the preview is first set, so the preview
        // starts from the initial progress values, and later changes arrive only through these
        // listeners.
        binding.seekbar1.setOnProgressChangeListener(new LogSender(6,this));
        binding.seekbar2.setOnProgressChangeListener(new MusicNotificationHandler(6,this));
        binding.button.setOnClickListener(new LedClickListener(this,3));
    }

}
