/*
 * One TextWatcher shared by many screens, where the integer kind fixed at construction decides
 * what each text callback does. Most kinds clear an input error as the user types; others filter a
 * list, update a preview or redraw a marquee. The activity passed in must be the type that its
 * kind expects, because every branch casts it directly. The class also holds a hex-and-XOR decoder
 * for the labels shown by kind 0.
 */
package com.dradadex.app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.view.View;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.app.activity.tools.DateCalculatorActivity;
import com.dradadex.app.activity.tools.IptvActivity;
import com.dradadex.app.activity.tools.LedActivity;
import com.dradadex.app.activity.tools.MusicKgActivity;
import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.app.activity.tools.PictureTextActivity;
import com.dradadex.app.activity.tools.PictureWaterActivity;
import com.dradadex.app.activity.tools.SearchToolActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLedBinding;
import com.dradadex.xk.databinding.ActivityMusicKgBinding;
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding;
import com.dradadex.xk.databinding.ActivityMusicQqBinding;
import com.dradadex.xk.databinding.ActivityPictureTextBinding;
import com.dradadex.xk.databinding.ActivityPictureWaterBinding;
import com.dradadex.xk.databinding.ActivitySearchBinding;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;
import com.dradadex.xk.databinding.ActivityVideoParsseBinding;

public final class SearchTextWatcher implements TextWatcher {
    /**
     * 0 is SearchActivity, 1 is ShortVideo, 2 is VideoParse, 3 is DateCalculator, 4 is Iptv, 5 is
     * Led, 6 is MusicKg, 7 is MusicNetease, 8 is MusicQq, 9 is PictureText, 10 is PictureWater,
     * and any larger value is SearchToolActivity.
     */
    public final int kind;
    public final BaseActivity activity;

    public SearchTextWatcher(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only kind 10 acts here, clearing the watermark input's error before the edit lands;
        // onTextChanged then rebuilds the watermark for that same kind.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return;
            case 10:
                ((ActivityPictureWaterBinding) ((PictureWaterActivity) this.activity).binding).textInputLayout.setErrorEnabled(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.activity;
                // An empty query switches the label to one decoded text and animates the app bar
                // while hiding the tabs and pager. Any other text switches it to a second decoded
                // text and leaves the result views as they are.
                if (TextUtils.isEmpty(s)) {
                    searchActivity.binding.searchText.setText(decode("ce1360092947"));
                    // beginDelayedTransition must run before the visibility changes so that
                    // AutoTransition captures the layout from before they are hidden.
                    TransitionManager.beginDelayedTransition(searchActivity.binding.appBarLayout, new AutoTransition());
                    searchActivity.binding.tabs.setVisibility(View.GONE);
                    searchActivity.binding.viewpager.setVisibility(View.GONE);
                    return;
                }
                searchActivity.binding.searchText.setText(decode("cd0f75022a6f"));
                return;
            case 1:
                ((ActivityShortVideoBinding) ((ShortVideoActivity) this.activity).binding).textInputLayout.setErrorEnabled(false);
                return;
            case 2:
                ((ActivityVideoParsseBinding) ((VideoParseActivity) this.activity).binding).textInputLayout.setErrorEnabled(false);
                return;
            case 3:
                // Recalculates the date on every keystroke; it does not check whether the text
                // parses.
                DateCalculatorActivity.dispatchAddDaysToDate((DateCalculatorActivity) this.activity);
                return;
            case 4:
                IptvActivity iptvActivity = (IptvActivity) this.activity;
                // Non-empty text filters the channel list, and clearing the field resets the
                // adapter to the full list returned by getListmap, so deleting the query restores
                // every item.
                if (!TextUtils.isEmpty(s)) {
                    iptvActivity.filter(String.valueOf(s));
                    return;
                }
                IptvActivity.getIptvAdapter(iptvActivity).refreshData(IptvActivity.getListmap(iptvActivity));
                return;
            case 5:
                // The LED screen is updated in afterTextChanged instead, where the complete
                // Editable is available.
                return;
            case 6:
                ((ActivityMusicKgBinding) ((MusicKgActivity) this.activity).binding).textInputLayout1.setErrorEnabled(false);
                return;
            case 7:
                ((ActivityMusicNeteaseBinding) ((MusicNeteaseActivity) this.activity).binding).textInputLayout1.setErrorEnabled(false);
                return;
            case 8:
                ((ActivityMusicQqBinding) ((MusicQqActivity) this.activity).binding).textInputLayout1.setErrorEnabled(false);
                return;
            case 9:
                ((ActivityPictureTextBinding) ((PictureTextActivity) this.activity).binding).textInputLayout.setErrorEnabled(false);
                return;
            case 10:
                PictureWaterActivity.updateWatermark((PictureWaterActivity) this.activity);
                return;
            default:
                SearchToolActivity searchToolActivity = (SearchToolActivity) this.activity;
                // Same pattern as kind 4, applied to the tool list for any kind above 10.
                if (!TextUtils.isEmpty(s)) {
                    searchToolActivity.filter(String.valueOf(s));
                    return;
                }
                SearchToolActivity.getToolAdapter(searchToolActivity).refreshData(SearchToolActivity.getListmap(searchToolActivity));
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            case 5:
                LedActivity ledActivity = (LedActivity) this.activity;
                // The whole current text replaces the marquee content each time, not just the part
                // that changed.
                ledActivity.binding.mv.setContent(s.toString());
                return;
            default:
                return;
        }
    }

    /**
     * Decodes lowercase hex pairs to bytes, then XORs each byte with the previous output byte and
     * 0x79. It is called on every keystroke for kind 0. "2b79" would give 0x2b ^ 0x2b = 0, then
     * 0x79 ^ 0 ^ 0x79 = 0. Empty input yields "" through the catch.
     */
    public static String decode(String hexString) {
        try {
            String chars = "0123456789abcdef";
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = chars.indexOf(hexChars[i * 2]) << 4;
                int low = chars.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // 首字节异或 0x2B，后续字节与前一结果及 0x79 异或
            byte key = 0x2B;
            byte prev = (byte) (bytes[0] ^ key);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (bytes[i] ^ prev ^ 0x79);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
