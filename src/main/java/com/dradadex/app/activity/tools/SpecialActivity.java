/*
 * Turns input text into styled text by putting one combining mark after each character. The style
 * list is built by applying every entry of MARKS to "A", so list position i always stands for
 * MARKS[i]. Picking a style stores that mark in the mark field, and applying writes
 * applyMark(input, mark) into textview. Clear empties both views and copy puts the result on the
 * clipboard. The static methods at the end let SpecialClickListener reach the private handlers.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySpecialBinding;

import java.util.ArrayList;
import java.util.List;

import dialog.MessageDialog;

/**
 * Special text: puts a chosen combining mark (strike-through, underline, circle, ...) after every
 * character of the input.
 */
public class SpecialActivity extends BaseActivity<ActivitySpecialBinding> {

    /** The combining marks offered, in the order of the style list. */
    private static final int[] MARKS = {0x0336, 0x0332, 0x0333, 0x0305, 0x0338, 0x0334, 0x20DD, 0x20DE, 0x0489};

    /**
     * This starts at MARKS[0] to match samples.get(0), which is shown in the field before the user
     * picks anything.
     */
    private int mark = MARKS[0];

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
        // Each style is shown as a sample letter carrying its mark.
        List<String> samples = new ArrayList<>();
        // Samples are added in MARKS order, which the item listener below depends on when it uses
        // position as an index.
        for (int m : MARKS) {
            samples.add(applyMark("A", m));
        }
        binding.textInputEditText1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, samples));
        // The false argument keeps the dropdown from being filtered by this preset text, so all
        // styles stay listed and positions keep matching MARKS.
        binding.textInputEditText1.setText(samples.get(0), false);
        binding.textInputEditText1.setOnItemClickListener((parent, view, position, id) -> mark = MARKS[position]);
        binding.toolbar.setNavigationOnClickListener(new SpecialClickListener(this, 0));
        binding.button1.setOnClickListener(new SpecialClickListener(this, 1));
        binding.button2.setOnClickListener(new SpecialClickListener(this, 2));
        binding.copy.setOnClickListener(new SpecialClickListener(this, 3));
    }

    /** Appends the mark after each code point of text. */
    public static String applyMark(String text, int mark) {
        // Working on code points keeps a surrogate pair together, so an emoji gets one mark after
        // it rather than one between its halves. "ab" with 0x0336 becomes a, U+0336, b, U+0336,
        // four chars in all. Spaces and line breaks get a mark too, and empty text gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        text.codePoints().forEach(cp -> sb.appendCodePoint(cp).appendCodePoint(mark));
        return sb.toString();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onClearClick(View view) {
        AppHelper.animateLayout(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    private void onApplyClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, getString(R.string.tools_input_empty)).show();
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        // The current mark field is used, so the last style picked, or MARKS[0], applies.
        binding.textview.setText(applyMark(String.valueOf(binding.textInputEditText.getText()), mark));
    }

    private void onCopyClick(View view) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, binding.textview.getText().toString()));
        MessageDialog.createCopiedDialog(this, getString(R.string.tools_copied)).show();
    }

    // Accessors used by the click listener class.
    public static void onBackClick(SpecialActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onClearClick(SpecialActivity activity, View view) {
        activity.onClearClick(view);
    }

    public static void onApplyClick(SpecialActivity activity, View view) {
        activity.onApplyClick(view);
    }

    public static void onCopyClick(SpecialActivity activity, View view) {
        activity.onCopyClick(view);
    }
}
