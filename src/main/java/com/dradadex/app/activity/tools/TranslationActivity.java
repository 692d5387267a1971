/*
 * Translates the input through a request built by UrlBuilder and can read the result aloud. The
 * names and codes arrays come from resources and are read with the same index. The source dropdown
 * lists every name, while the target dropdown leaves out entry 0, so a target position is one less
 * than its index. Translate shows the shared AppUtils.loadingDialog and sends the request
 * asynchronously. Both outcomes dismiss that dialog and go through showResult, which
 * parseTranslation feeds. TextToSpeech is created on first use and shut down in onDestroy.
 */
package com.dradadex.app.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.UrlBuilder;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityTranslationBinding;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.Locale;

import dialog.MessageDialog;
import http.TextCallback;

/**
 * Translation: the text goes to the translation address that UrlBuilder makes from the source
 * language, the target language and the text; the answer is a JSON array whose first element lists
 * the translated sentences.
 */
public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {

    /**
     * Both arrays are indexed by source and target, so they must list the languages in the same
     * order and have the same length.
     */
    private String[] names;
    private String[] codes;
    /** Index into codes of the source language (0 detects it). */
    private int source = 0;
    /** Index into codes of the target language; never 0. */
    private int target = 1;
    private TextToSpeech tts;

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
        names = getResources().getStringArray(R.array.tools_translation_names);
        codes = getResources().getStringArray(R.array.tools_translation_codes);
        binding.source.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The target list leaves out automatic detection.
        binding.target.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                Arrays.copyOfRange(names, 1, names.length)));
        // Shows the starting pair, names[0] and names[1], before any listener can change the
        // indices.
        showLanguages();
        // Each control gets a TranslationClickListener with its own number; the two dropdowns also
        // get a TranslationItemClickListener each, numbered 0 and 1.
        binding.source.setOnClickListener(new TranslationClickListener(this, 0));
        binding.target.setOnClickListener(new TranslationClickListener(this, 1));
        binding.swap.setOnClickListener(new TranslationClickListener(this, 2));
        binding.clear.setOnClickListener(new TranslationClickListener(this, 3));
        binding.copy.setOnClickListener(new TranslationClickListener(this, 4));
        binding.speak.setOnClickListener(new TranslationClickListener(this, 5));
        binding.button.setOnClickListener(new TranslationClickListener(this, 6));
        binding.source.setOnItemClickListener(new TranslationItemClickListener(this, 0));
        binding.target.setOnItemClickListener(new TranslationItemClickListener(this, 1));
    }

    private void showLanguages() {
        // The false argument stops the dropdown being filtered by the text just set, so every
        // language stays listed.
        binding.source.setText(names[source], false);
        binding.target.setText(names[target], false);
    }

    private void onSourceClick(View view) {
        binding.source.showDropDown();
    }

    private void onTargetClick(View view) {
        binding.target.showDropDown();
    }

    /** Swaps the languages (a detected source becomes the current target's partner) and the texts. */
    private void onSwapClick(View view) {
        int oldSource = source;
        source = target;
        // The old target becomes the source. Target takes the old source, unless that was
        // detection at 0, in which case it becomes 1, or 2 when the new source is already 1. For
        // example, source 0 and target 3 give 3 and 1; source 0 and target 1 give 1 and 2; source
        // 2 and target 5 give 5 and 2. Target therefore never becomes 0.
        target = oldSource == 0 ? (source == 1 ? 2 : 1) : oldSource;
        showLanguages();
        CharSequence result = binding.textview.getText();
        // The texts are swapped only when there is a result, so an input that was never translated
        // is not moved into the result view.
        if (!TextUtils.isEmpty(result)) {
            binding.textview.setText(binding.textInputEditText.getText());
            binding.textInputEditText.setText(result);
        }
    }

    private void onClearClick(View view) {
        AppHelper.animateLayout(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    private void onCopyClick(View view) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, binding.textview.getText().toString()));
        MessageDialog.createCopiedDialog(this, getString(R.string.tools_copied)).show();
    }

    /** Reads the translation aloud in the target language. */
    private void onSpeakClick(View view) {
        String text = binding.textview.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // The engine is made once, on the first tap, and that tap's text is spoken from the init
        // callback when it reports success. Later taps reuse the engine and speak at once.
        if (tts == null) {
            tts = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    speak(text);
                }
            });
        } else {
            speak(text);
        }
    }

    private void speak(String text) {
        // The language is read at speaking time, so changing the target before tapping changes the
        // voice without translating again.
        tts.setLanguage(Locale.forLanguageTag(codes[target]));
        // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the reading
        // rather than queuing it.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    private void onTranslateClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            MessageDialog.createDialog(context, getString(R.string.tools_input_empty)).show();
            return;
        }
        AppUtils.showLoadingDialog(context);
        // codes[source] may be the entry at index 0 when the source is left on detection; the text
        // is passed to UrlBuilder as typed.
        String url = UrlBuilder.buildUrl(codes[source], codes[target], String.valueOf(binding.textInputEditText.getText()));
        AppHelper.createParser(url, null, null).enqueue(new TextCallback() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed on both paths before anything else, so it never stays up
                // after an answer or an error.
                AppUtils.loadingDialog.dismiss();
                showResult(parseTranslation(response));
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                AppUtils.loadingDialog.dismiss();
                showResult(null);
            }
        });
    }

    private void showResult(String result) {
        // An answer can come back after the user has left the screen; returning here avoids
        // touching views or showing a dialog on a finishing activity.
        if (isFinishing()) {
            return;
        }
        AppHelper.animateLayout(binding.getRoot());
        // Null means the request failed or the answer was not the expected shape; the old result
        // is cleared and the failure dialog is shown.
        if (result == null) {
            binding.textview.setText("");
            MessageDialog.createDialog(context, getString(R.string.tools_failed)).show();
        } else {
            binding.textview.setText(result);
        }
    }

    /** The translated sentences of the answer joined, or null when it is not of that shape. */
    public static String parseTranslation(String response) {
        try {
            // Any parse error ends in the catch and gives null. That happens when the text is not
            // a JSON array or its first element is not an array.
            JSONArray sentences = new JSONArray(response).getJSONArray(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sentences.length(); i++) {
                JSONArray sentence = sentences.optJSONArray(i);
                // Entries that are not arrays, or whose first element is JSON null, are skipped.
                // For [[["Hello","Hallo"],["World","Welt"]]] the result is "HelloWorld", since the
                // pieces are joined with no separator.
                if (sentence != null && !sentence.isNull(0)) {
                    sb.append(sentence.optString(0));
                }
            }
            // An empty sentence list gives "" rather than null, so showResult shows an empty
            // result with no failure dialog.
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The source list holds every name, so its position is already an index into names and
        // codes.
        source = position;
    }

    private void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The target list starts at the first real language.
        target = position + 1;
    }

    @Override
    protected void onDestroy() {
        // The engine exists only if speak was tapped; shutting it down here releases it when the
        // screen closes.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    // Accessors used by the listener classes of this screen.
    public static void onSourceClick(TranslationActivity activity, View view) {
        activity.onSourceClick(view);
    }

    public static void onTargetClick(TranslationActivity activity, View view) {
        activity.onTargetClick(view);
    }

    public static void onSwapClick(TranslationActivity activity, View view) {
        activity.onSwapClick(view);
    }

    public static void onClearClick(TranslationActivity activity, View view) {
        activity.onClearClick(view);
    }

    public static void onCopyClick(TranslationActivity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void onSpeakClick(TranslationActivity activity, View view) {
        activity.onSpeakClick(view);
    }

    public static void onTranslateClick(TranslationActivity activity, View view) {
        activity.onTranslateClick(view);
    }

    public static void onItemClick(TranslationActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }

    public static void onItemSelected(TranslationActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.onItemSelected(parent, view, position, id);
    }
}
