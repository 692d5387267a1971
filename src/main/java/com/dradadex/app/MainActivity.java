/*
 * Builds the app's main screen: a bottom navigation bar that drives a four-page ViewPager2, plus
 * up to two bottom-sheet dialogs whose text, buttons, image and links are all read from the shared
 * StartActivity.config map. initActivity does everything in one pass: it styles the system bars,
 * wires the pages, checks a permission and creates folders, picks a starting tab from config, then
 * shows the notice sheet and the version sheet if their config conditions hold. Config keys and
 * several literals go through stringDecrypt before use. Button handlers open config-supplied links
 * with an Intent and decide whether to dismiss their sheet. onBackPressed first steps back inside
 * the web page on tab 2, then needs two presses within two seconds to close the task.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMainBinding;
import com.dradadex.xk.databinding.DialogInformBinding;
import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.HomeToolsFragment;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.ThreeFragment;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.app.utils.AppUtils;

import imageload.LoadOptionValue;
import imageload.LoadOptions;
import permission.PermissionCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Page order here is the ViewPager2 index order that selectNavItem and onBackPressed depend
     * on: index 2 must stay the ThreeFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always count as a first tap, because the current time is far more than 2000 ms after the
     * epoch.
     */
    private long firstTime = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Colours, icon tints and the transparent navigation bar are only collected by the builder
        // calls below and take effect when init() runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.navigationBarColor(R.color.color_background);
        immersionBar.statusBarDarkFont(false, 0.2F);
        // dark navigation bar icons unless the night ui mode is active
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        AppUtils.setRoundedShadowBackground(context, binding.navigation, 16777215, 16, 24, 24);
        OneFragment oneFragment = new OneFragment();
        TwoFragment twoFragment = new TwoFragment();
        ThreeFragment threeFragment = new ThreeFragment();
        FourFragment fourFragment = new FourFragment();
        HomeToolsFragment toolsFragment = new HomeToolsFragment();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
        // A limit equal to the page count (4) keeps every page alive, so switching tabs never
        // recreates a fragment and the web page on tab 2 keeps its history.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(adapter);
        // Swiping is disabled so the page can only change through the navigation bar, keeping the
        // two in step.
        binding.viewpager.setUserInputEnabled(false);
        binding.navigation.setOnItemSelectedListener(this::selectNavItem);

        // Without the permission the folders are not created here; the dialog from AppUtils is
        // shown instead.
        if (!PermissionCheck.isGranted(this, stringDecrypt("", 52))) {
            AppUtils.showPermissionDialog(this);
        } else {
            com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
            com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
            com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
            com.bumptech.glide.StorageUtils.createDirectories(com.bumptech.glide.StorageUtils.getExternalStoragePath() + stringDecrypt("", 52) + getString(R.string.app_name) + stringDecrypt("", 52));
        }

        // The digits-only check keeps parseInt away from blank or "null" values; a digit string
        // too large for an int would still make parseInt throw.
        if (String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).matches("\\d+")) {
            int commit = Integer.parseInt(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            // Selecting a menu item calls selectNavItem, so 0 to 3 open pages 0 to 3; any other
            // number leaves the default selection in place.
            if (commit == 0) {
                binding.navigation.setSelectedItemId(R.id.home);
            }
            if (commit == 1) {
                binding.navigation.setSelectedItemId(R.id.tools);
            }
            if (commit == 2) {
                binding.navigation.setSelectedItemId(R.id.find);
            }
            if (commit == 3) {
                binding.navigation.setSelectedItemId(R.id.about);
            }
        }

        // String.valueOf turns a missing key into the text "null", which is not empty, so the
        // notice sheet is skipped only when the key holds an empty value.
        if (!TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
            DialogInformBinding inflate = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            sheetDialog.setContentView(inflate.getRoot());
            sheetDialog.setOnShowListener(dialogInterface -> setupBottomSheet(sheetDialog, inflate, dialogInterface));
            sheetDialog.show();
            // The window is read after show(), once the dialog has created it, so the custom
            // animation applies from then on.
            sheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
            AppUtils.setCornerRadii(context, inflate.getRoot(), 24, 24, 0, 0);
            inflate.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.subTitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button1.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button1.setOnClickListener(v -> dismissDialog(sheetDialog, v));
            inflate.button2.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button2.setOnClickListener(v -> dismissSheet(sheetDialog, v));
            inflate.button3.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button3.setOnClickListener(v -> dismissSheetAlt(sheetDialog, v));
            // Each button is hidden only when its label value is empty; as above, a missing key
            // still leaves the button visible with the text "null".
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
                inflate.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
                inflate.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
                inflate.button3.setVisibility(View.GONE);
            }
            // A view keeps a single click listener, so these three calls replace the plain dismiss
            // handlers set above, and the link handlers are what actually run.
            inflate.button1.setOnClickListener(v -> openUrlOrDismiss(sheetDialog, v));
            inflate.button2.setOnClickListener(v -> openLinkOrDismiss(sheetDialog, v));
            inflate.button3.setOnClickListener(v -> openConfigLink(v));
            // Integer.MIN_VALUE for both sides is Glide's original-size marker, so the image is
            // not scaled down before display; IMMEDIATE priority puts this load ahead of other
            // pending requests.
            android.support.v4.media.SharedHelpers.crossFade((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))
                    .set(LoadOptions.OPTION, new LoadOptionValue()))
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .priority(Priority.IMMEDIATE))
                    .into(inflate.image);
        }

        // getVersionName returns null when the package lookup fails, and equals then gives false,
        // so the version sheet is shown in that case too.
        if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(getVersionName(context))) {
            DialogInformBinding inflate = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            sheetDialog.setContentView(inflate.getRoot());
            // When the two config values match, the sheet cannot be closed by back press or an
            // outside tap; only the button handlers can close it.
            sheetDialog.setCancelable(!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52)));
            sheetDialog.setOnShowListener(dialogInterface -> setupSheetCallback(sheetDialog, inflate, dialogInterface));
            sheetDialog.show();
            sheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
            AppUtils.setCornerRadii(context, inflate.getRoot(), 24, 24, 0, 0);
            // The image card is hidden because this sheet shows text and buttons only.
            inflate.imageCard.setVisibility(View.GONE);
            inflate.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.subTitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button1.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button2.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            inflate.button3.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))));
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
                inflate.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
                inflate.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.config.get(stringDecrypt("", 52))))) {
                inflate.button3.setVisibility(View.GONE);
            }
            // These handlers dismiss the sheet only when starting the activity fails and the
            // config check inside them passes; a successful start leaves the sheet open.
            inflate.button1.setOnClickListener(v -> openLinkIfSet(sheetDialog, v));
            inflate.button2.setOnClickListener(v -> openLinkWithFallback(sheetDialog, v));
            inflate.button3.setOnClickListener(v -> openLinkAndDismiss(sheetDialog, v));
        }
    }

    /**
     * Maps each menu id to its fixed page index and always returns true, so the bar marks the
     * tapped item as selected even when no id matches.
     */
    private boolean selectNavItem(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home) {
            binding.viewpager.setCurrentItem(0);
        }
        if (item.getItemId() == R.id.tools) {
            binding.viewpager.setCurrentItem(1);
        }
        if (item.getItemId() == R.id.find) {
            binding.viewpager.setCurrentItem(2);
        }
        if (item.getItemId() == R.id.about) {
            binding.viewpager.setCurrentItem(3);
        }
        return true;
    }

    /**
     * Runs from the show listener, once the internal sheet frame exists, so findViewById can find
     * it; requireNonNull throws if the style lacks that frame.
     */
    private void setupBottomSheet(BottomSheetDialog sheetDialog, DialogInformBinding binding_, DialogInterface dialogInterface) {
        FrameLayout sheetInternal = sheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(sheetInternal));
        // Forces the sheet fully open on first show rather than stopping at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The corner radius shrinks as the sheet opens: an offset of 1 (fully expanded)
                // gives 24 × 0 = 0, an offset of 0 gives 24, and an offset of -0.5 while hiding
                // gives 24 × 1.5 = 36.
                final float roundAmount = 1 - slideOffset;
                binding_.imageCard.setRadius(24 * roundAmount);
            }
        });
    }

    /**
     * The action and the link both come from config; any failure, including a missing handler app
     * or an unparsable value, is caught so the tap cannot crash the screen.
     */
    private void openLinkIfSet(BottomSheetDialog sheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 52));
            intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The dismiss after a failure depends on a config value, so a sheet that must stay
            // open still stays open when the link cannot be opened.
            if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
                sheetDialog.dismiss();
            }
        }
    }

    private void openLinkWithFallback(BottomSheetDialog sheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 52));
            intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
                sheetDialog.dismiss();
            }
        }
    }

    private void openLinkAndDismiss(BottomSheetDialog sheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 52));
            intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(StartActivity.config.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
                sheetDialog.dismiss();
            }
        }
    }

    /**
     * Used by the notice sheet: unlike the version-sheet handlers, a failure here always dismisses
     * the sheet, and a successful start leaves it open.
     */
    private void openLinkOrDismiss(BottomSheetDialog sheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 52));
            intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            sheetDialog.dismiss();
        }
    }

    /**
     * Same pattern as openLinkOrDismiss but reads the link for the first button.
     */
    private void openUrlOrDismiss(BottomSheetDialog sheetDialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 52));
            intent.setData(Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            sheetDialog.dismiss();
        }
    }

    /**
     * The target is a prefix joined to a config value; the intent carries data but no action, and
     * if no activity can handle it the exception is dropped with no log.
     */
    private void openConfigLink(View v) {
        Uri uri = Uri.parse(AppUtils.decryptString("").concat(String.valueOf(StartActivity.config.get(stringDecrypt("", 52)))));
        Intent intent = new Intent();
        intent.setData(uri);
        try {
            this.context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the versionName of this app's own package; the method returns null when the lookup
     * throws.
     */
    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * These three static helpers were the first click handlers of the notice sheet; each just
     * closes the given sheet.
     */
    static void dismissDialog(BottomSheetDialog sheetDialog, View v) {
        sheetDialog.dismiss();
    }

    static void dismissSheet(BottomSheetDialog sheetDialog, View v) {
        sheetDialog.dismiss();
    }

    static void dismissSheetAlt(BottomSheetDialog sheetDialog, View v) {
        sheetDialog.dismiss();
    }

    /**
     * Same setup as setupBottomSheet for the version sheet, where the image card is hidden but its
     * radius is still animated.
     */
    private void setupSheetCallback(BottomSheetDialog sheetDialog, DialogInformBinding binding_, DialogInterface dialogInterface) {
        FrameLayout sheetInternal = sheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(sheetInternal));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                final float roundAmount = 1 - slideOffset;
                binding_.imageCard.setRadius(24 * roundAmount);
            }
        });
    }

    // Decodes an obfuscated string: each pair of characters forms one byte, the bytes are then XOR-chained.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Two input characters make one byte: the index of the first character in the lookup
            // string gives the high four bits, the second gives the low four bits.
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] input = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                input[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }

            // With seed 52 the per-byte mask is 52 ^ 34 = 22.
            byte layers = (byte) (seed ^ 34);
            // The first byte is XORed with 74; every later output byte is the previous output XOR
            // the current input XOR the mask, so input bytes a, b give a ^ 74, then (a ^ 74) ^ b ^
            // 22.
            byte last = (byte) (input[0] ^ 74);
            input[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ input[i] ^ layers);
                input[i] = last;
            }

            // Any failure in parsing, indexing or charset lookup is printed and an empty string is
            // returned instead of a result.
            return new String(input, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps back inside the web view on tab 2 when it has history; only then does
        // the double-press exit rule apply.
        if ((ThreeFragment) fragments.get(2) != null) {
            if (binding.viewpager.getCurrentItem() == 2 && ((ThreeFragment) fragments.get(2)).mAgentWeb != null && ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                long secondTime = System.currentTimeMillis();
                // Example: a press at 10000 ms with firstTime 0 shows the toast and stores 10000;
                // a press at 11500 ms (gap 1500) closes the task, while a press at 12500 ms (gap
                // 2500) only shows the toast again.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    // finishAffinity closes this activity and every activity below it in the same
                    // task, not only this screen.
                    finishAffinity();
                }
            }
        } else {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Static entry points used by InformDialogShowListener.
    public static void setupSheetCallback(MainActivity activity, BottomSheetDialog sheetDialog, DialogInformBinding binding, DialogInterface dialogInterface) {
        // Public static wrappers let code outside this class reach the private sheet setup methods
        // of a given MainActivity instance.
        activity.setupSheetCallback(sheetDialog, binding, dialogInterface);
    }

    public static void setupBottomSheet(MainActivity activity, BottomSheetDialog sheetDialog, DialogInformBinding binding, DialogInterface dialogInterface) {
        activity.setupBottomSheet(sheetDialog, binding, dialogInterface);
    }

}
