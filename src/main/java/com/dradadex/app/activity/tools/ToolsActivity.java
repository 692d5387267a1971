/*
 * Shows seven collapsible sections, each made of a header, a card of chips and a rotating
 * indicator view. initActivity fills every section's ChipGroup from the matching static title
 * array, restores each card's expanded or collapsed state from SharedPreferences and attaches
 * click listeners. A header click runs showhide, which animates the card and indicator and writes
 * the new state back under that section's key, so the next launch restores it. Chip clicks hand
 * the chip's text to CommonUtils.handleMenuAction, and one toolbar menu title opens
 * SearchToolActivity. The static call methods let outside listener objects reach the private
 * handlers.
 */
package com.dradadex.app.activity.tools;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.CommonUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityToolsBinding;

public class ToolsActivity extends BaseActivity<ActivityToolsBinding> {
    /**
     * Each element becomes exactly one chip, in array order, so the array lengths (15, 9, 11, 8,
     * 6, 8 and 5) set the chip counts of sections one to seven. The arrays are built once at class
     * load and are public and static, so any change made elsewhere shows up the next time a screen
     * is built.
     */
    public static String[] title1 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};
    public static String[] title2 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};
    public static String[] title3 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};
    public static String[] title4 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};
    public static String[] title5 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};
    public static String[] title6 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};
    public static String[] title7 = {stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48), stringDecrypt("", 48)};

    /**
     * Each chip is inflated with attachToRoot false and then added by addView, so it is attached
     * exactly once. An empty title array leaves the group empty.
     */
    private void initChipGroup(ChipGroup chipGroup, String[] title) {
        for (String str : title) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chip, chipGroup, false);
            chip.setText(str);
            // Every chip gets its own listener instance, built with this activity and that chip.
            chip.setOnClickListener(new com.lxj.easyadapter.PairClickListener(8, this, chip));
            chipGroup.addView(chip);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Each section handler passes its card, its indicator and a preference key. visibilty only
     * restores what showhide stored if initActivity gives it the same key for that section.
     */
    private void onOneClick(View v) {
        showhide(this.binding.oneCard, this.binding.oneGo, stringDecrypt("", 48));
    }

    private void onTwoClick(View v) {
        showhide(this.binding.twoCard, this.binding.twoGo, stringDecrypt("", 48));
    }

    private void onThreeClick(View v) {
        showhide(this.binding.threeCard, this.binding.threeGo, stringDecrypt("", 48));
    }

    private void onFourClick(View v) {
        showhide(this.binding.fourCard, this.binding.fourGo, stringDecrypt("", 48));
    }

    private void onFiveClick(View v) {
        showhide(this.binding.fiveCard, this.binding.fiveGo, stringDecrypt("", 48));
    }

    private void onSixClick(View v) {
        showhide(this.binding.sixCard, this.binding.sixGo, stringDecrypt("", 48));
    }

    private void onSevenClick(View v) {
        showhide(this.binding.sevenCard, this.binding.sevenGo, stringDecrypt("", 48));
    }

    private boolean onToolbarMenuClick(MenuItem menuItem) {
        // getTitle returns a CharSequence, so this cast requires the title to be a String. Whether
        // or not the title matches, the method returns false.
        if (((String) menuItem.getTitle()).equals(stringDecrypt("", 48))) {
            startActivity(new Intent(this.context, SearchToolActivity.class));
            return false;
        }
        return false;
    }

    private void onChipClick(Chip chip, View v) {
        // The chip's displayed text is the only thing passed on, so two chips with the same text
        // trigger the same action.
        CommonUtils.handleMenuAction(this.context, String.valueOf(chip.getText()));
    }

    /**
     * v is the card, view is the indicator and str is the preference key. A card that is currently
     * visible collapses: the indicator turns from 90 to 0 over 400 ms, the card becomes GONE and
     * false is stored. A card that is GONE or INVISIBLE expands the opposite way and true is
     * stored.
     */
    private void showhide(View v, View view, String str) {
        if (v.getVisibility() == 0) {
            // The delayed transition must begin before the visibility change so that ChangeBounds
            // records the old layout and animates the root's resize.
            TransitionManager.beginDelayedTransition(this.binding.getRoot(), new ChangeBounds());
            ObjectAnimator rotate = ObjectAnimator.ofFloat(view, stringDecrypt("", 48), new float[]{90.0f, 0.0f});
            rotate.setDuration(400);
            rotate.start();
            v.setVisibility(View.GONE);
            // Mode 0 is MODE_PRIVATE, and apply writes the value asynchronously without blocking
            // the click.
            getSharedPreferences(stringDecrypt("", 48), 0).edit().putBoolean(str, false).apply();
            return;
        }
        TransitionManager.beginDelayedTransition(this.binding.getRoot(), new ChangeBounds());
        ObjectAnimator rotate2 = ObjectAnimator.ofFloat(view, stringDecrypt("", 48), new float[]{0.0f, 90.0f});
        rotate2.setDuration(400);
        rotate2.start();
        v.setVisibility(View.VISIBLE);
        getSharedPreferences(stringDecrypt("", 48), 0).edit().putBoolean(str, true).apply();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String stringDecrypt(String str, int i) {
        String str2 = "";
        try {
            // An odd final character is ignored because the length is halved with integer
            // division. Each byte is built from two characters, high nibble first.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            // The loop changes the array in place, so bArr[i4 - 1] already holds the decoded
            // previous byte. For example, i = 48 gives b = 0x30 ^ 0x48 = 0x78 (120), and each
            // later byte is XORed with its decoded predecessor and then with 120.
            byte b = (byte) (i ^ 72);
            bArr[0] = (byte) (bArr[0] ^ 18);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1]);
                bArr[i4] = (byte) (bArr[i4] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    /**
     * Restores a section at startup without visible motion: a duration of 0 snaps the indicator to
     * its end angle. A missing key defaults to true, so on a fresh install every section opens
     * expanded with its indicator at 90, and true is then written so the key exists from then on.
     */
    private void visibilty(View v, View view, String str) {
        SharedPreferences sp = getSharedPreferences(stringDecrypt("", 48), 0);
        if (sp.getBoolean(str, true)) {
            v.setVisibility(View.VISIBLE);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(view, stringDecrypt("", 48), new float[]{0.0f, 90.0f});
            rotate.setDuration(0);
            rotate.start();
            getSharedPreferences(stringDecrypt("", 48), 0).edit().putBoolean(str, true).apply();
            return;
        }
        v.setVisibility(View.GONE);
        ObjectAnimator rotate2 = ObjectAnimator.ofFloat(view, stringDecrypt("", 48), new float[]{90.0f, 0.0f});
        rotate2.setDuration(0);
        rotate2.start();
        getSharedPreferences(stringDecrypt("", 48), 0).edit().putBoolean(str, false).apply();
    }

    // Static entry points used by the listener classes.
    public static void callFourClick(ToolsActivity activity, View view) {
        activity.onFourClick(view);
    }

    public static void callBackClick(ToolsActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void callTwoClick(ToolsActivity activity, View view) {
        activity.onTwoClick(view);
    }

    public static void callSevenClick(ToolsActivity activity, View view) {
        activity.onSevenClick(view);
    }

    public static void callThreeClick(ToolsActivity activity, View view) {
        activity.onThreeClick(view);
    }

    public static void callFiveClick(ToolsActivity activity, View view) {
        activity.onFiveClick(view);
    }

    public static void callSixClick(ToolsActivity activity, View view) {
        activity.onSixClick(view);
    }

    public static boolean callToolbarMenuClick(ToolsActivity activity, MenuItem item) {
        // Passes the handler's boolean straight back to the menu listener that called it.
        return activity.onToolbarMenuClick(item);
    }

    public static void callChipClick(ToolsActivity activity, Chip chip, View view) {
        activity.onChipClick(chip, view);
    }

    public static void callOneClick(ToolsActivity activity, View view) {
        activity.onOneClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(this.binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // The check compares the whole uiMode bit field rather than a masked part of it, so dark
        // status text and navigation icons are requested for every uiMode value other than exactly
        // 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        this.binding.ctl.setTitle(stringDecrypt("", 48));
        this.binding.ctl.setSubtitle(stringDecrypt("", 48));
        this.binding.toolbar.setNavigationOnClickListener(new ToolsClickListener(this, 0));
        // A SharedPreferences handle is published through a static field on Application, so code
        // outside this activity can read it.
        Application.preferences = this.context.getSharedPreferences(stringDecrypt("", 48), 0);
        initChipGroup(this.binding.oneGroup, title1);
        initChipGroup(this.binding.twoGroup, title2);
        initChipGroup(this.binding.threeGroup, title3);
        initChipGroup(this.binding.fourGroup, title4);
        initChipGroup(this.binding.fiveGroup, title5);
        initChipGroup(this.binding.sixGroup, title6);
        initChipGroup(this.binding.sevenGroup, title7);
        // The chips are already in place at this point, and each card's saved state is applied
        // before any click listener is attached.
        visibilty(this.binding.oneCard, this.binding.oneGo, stringDecrypt("", 48));
        visibilty(this.binding.twoCard, this.binding.twoGo, stringDecrypt("", 48));
        visibilty(this.binding.threeCard, this.binding.threeGo, stringDecrypt("", 48));
        visibilty(this.binding.fourCard, this.binding.fourGo, stringDecrypt("", 48));
        visibilty(this.binding.fiveCard, this.binding.fiveGo, stringDecrypt("", 48));
        visibilty(this.binding.sixCard, this.binding.sixGo, stringDecrypt("", 48));
        visibilty(this.binding.sevenCard, this.binding.sevenGo, stringDecrypt("", 48));
        this.binding.one.setOnClickListener(new ToolsClickListener(this, 1));
        this.binding.two.setOnClickListener(new ToolsClickListener(this, 2));
        this.binding.three.setOnClickListener(new ToolsClickListener(this, 3));
        this.binding.four.setOnClickListener(new ToolsClickListener(this, 4));
        this.binding.five.setOnClickListener(new ToolsClickListener(this, 5));
        this.binding.six.setOnClickListener(new ToolsClickListener(this, 6));
        this.binding.seven.setOnClickListener(new ToolsClickListener(this, 7));
        // The toolbar menu clicks go to an outside router object built with this activity.
        this.binding.toolbar.setOnMenuItemClickListener(new CallbackRouter(7, this));
    }
}
