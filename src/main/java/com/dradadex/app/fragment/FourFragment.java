/*
 * Fills a settings-style screen from the shared StartActivity.config map and the
 * StartActivity.fourItem list, then wires each tappable view to a FourFragmentClickListener
 * created with its own integer code. The listener classes reach the private handlers through the
 * static call* entry points, because those handlers are private. The handlers launch activities,
 * share text through a chooser, start a background request, open a list entry in BrowserActivity
 * or through an implicit intent, or show a dialog that switches which launcher alias in
 * ResourceKeys.keys is enabled. The only per-instance state is str, which startDownloadTask sets
 * and getStr exposes.
 */
package com.dradadex.app.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.sdlypro.R;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.DownActivity;
import com.dradadex.app.FavoritesActivity;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.adapter.IconsAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentFourBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.CacheClearTask;
import com.dradadex.app.utils.ResourceKeys;

import java.util.ArrayList;
import java.util.HashMap;

public class FourFragment extends BaseFragment<FragmentFourBinding> {

    /**
     * Holds text read by startDownloadTask; stays null until that handler has run once.
     */
    private String str;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        // String.valueOf turns a missing config entry (null) into the text "null" instead of
        // throwing, so a sparse config still renders.
        binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));
        binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));
        binding.name.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));
        binding.content.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));
        binding.size.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));

        // Set up card corner radii
        AppUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // The integer passed to each listener is distinct per view (0 to 9), and it is the only
        // thing that tells the shared listener class which handler to run.
        binding.one.setOnClickListener(new FourFragmentClickListener(this, 1));
        binding.two.setOnClickListener(new FourFragmentClickListener(this, 2));
        binding.three.setOnClickListener(new FourFragmentClickListener(this, 3));

        // Guards against fourItem being null or shorter than four; entries before the failing
        // index are filled and wired. For example, with two entries get(2) throws, so rows three
        // and four keep their layout text and get no click listener, which also means
        // openItemThree and openItemFour are only reachable when their index was readable here.
        try {
            binding.oneName.setText(String.valueOf(StartActivity.fourItem.get(0).get(stringDecrypt("", 46))));
            binding.oneContent.setText(String.valueOf(StartActivity.fourItem.get(0).get(stringDecrypt("", 46))));
            binding.itemOne.setOnClickListener(new FourFragmentClickListener(this, 4));

            binding.twoName.setText(String.valueOf(StartActivity.fourItem.get(1).get(stringDecrypt("", 46))));
            binding.twoContent.setText(String.valueOf(StartActivity.fourItem.get(1).get(stringDecrypt("", 46))));
            binding.itemTwo.setOnClickListener(new FourFragmentClickListener(this, 5));

            binding.threeName.setText(String.valueOf(StartActivity.fourItem.get(2).get(stringDecrypt("", 46))));
            binding.threeContent.setText(String.valueOf(StartActivity.fourItem.get(2).get(stringDecrypt("", 46))));
            binding.itemThree.setOnClickListener(new FourFragmentClickListener(this, 6));

            binding.fourName.setText(String.valueOf(StartActivity.fourItem.get(3).get(stringDecrypt("", 46))));
            binding.fourContent.setText(String.valueOf(StartActivity.fourItem.get(3).get(stringDecrypt("", 46))));
            binding.itemFour.setOnClickListener(new FourFragmentClickListener(this, 7));
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
        // Set outside the try so these buttons work even when the item list is short or missing.
        binding.four.setOnClickListener(new FourFragmentClickListener(this, 8));

        binding.five.setOnClickListener(new FourFragmentClickListener(this, 9));
        binding.iconCard.setOnClickListener(new FourFragmentClickListener(this, 0));
    }

    @Override
    public void lazyLoad() {
    }

    private void openDownloads(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void shareConfig(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(stringDecrypt("", 46));
        sendIntent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));
        sendIntent.setType(stringDecrypt("", 46));
        startActivity(Intent.createChooser(sendIntent, stringDecrypt("", 46)));
    }

    /**
     * The text is read into str before the request starts, so code reached from the request can
     * read it through getStr; a read failure is rethrown unchecked, and then neither the loading
     * dialog nor the thread is started.
     */
    private void startDownloadTask(View v) {
        try {
            str = FileUtils.TextCodec.readText(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        AppUtils.showLoadingDialog(context);
        // Code 7 and this fragment are handed to the request factory, and CacheClearTask runs it
        // on a new thread so the UI thread is not blocked.
        Networks.RequestFactory httpRequest2 = new Networks.RequestFactory(7, this, context);
        new Thread(new CacheClearTask(httpRequest2, 0)).start();
    }

    /**
     * Compares one field of item 0 with a fixed string to choose the target: on a match the entry
     * opens inside BrowserActivity with two of its fields as extras, otherwise another field is
     * parsed as a Uri and sent to whatever activity handles the implicit action.
     */
    private void openItemOne(View v) {
        if (String.valueOf(StartActivity.fourItem.get(0).get(stringDecrypt("", 46))).equals(stringDecrypt("", 46))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(0).get(stringDecrypt("", 46))));
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(0).get(stringDecrypt("", 46))));
            startActivity(intent);
        } else {
            // An implicit intent with no matching activity throws ActivityNotFoundException, which
            // this catch logs instead of crashing.
            try {
                Uri uri = Uri.parse(String.valueOf(StartActivity.fourItem.get(0).get(stringDecrypt("", 46))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 46));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same choice as openItemOne, applied to index 1.
     */
    private void openItemTwo(View v) {
        if (String.valueOf(StartActivity.fourItem.get(1).get(stringDecrypt("", 46))).equals(stringDecrypt("", 46))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(1).get(stringDecrypt("", 46))));
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(1).get(stringDecrypt("", 46))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(StartActivity.fourItem.get(1).get(stringDecrypt("", 46))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 46));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same choice as openItemOne, applied to index 2.
     */
    private void openItemThree(View v) {
        if (String.valueOf(StartActivity.fourItem.get(2).get(stringDecrypt("", 46))).equals(stringDecrypt("", 46))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(2).get(stringDecrypt("", 46))));
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(2).get(stringDecrypt("", 46))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(StartActivity.fourItem.get(2).get(stringDecrypt("", 46))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 46));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same choice as openItemOne, applied to index 3.
     */
    private void openItemFour(View v) {
        if (String.valueOf(StartActivity.fourItem.get(3).get(stringDecrypt("", 46))).equals(stringDecrypt("", 46))) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(3).get(stringDecrypt("", 46))));
            intent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.fourItem.get(3).get(stringDecrypt("", 46))));
            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(StartActivity.fourItem.get(3).get(stringDecrypt("", 46))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 46));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openFavorites(View v) {
        startActivity(new Intent(context, FavoritesActivity.class));
    }

    private void openIconSelector(View v) {
        showIconSelector();
    }

    private void shareApp(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(stringDecrypt("", 46));
        sendIntent.putExtra(stringDecrypt("", 46), String.valueOf(StartActivity.config.get(stringDecrypt("", 46))));
        sendIntent.setType(stringDecrypt("", 46));
        startActivity(Intent.createChooser(sendIntent, stringDecrypt("", 46)));
    }

    /**
     * Dismisses the dialog first so it closes even on failure; picking the already active position
     * changes nothing.
     */
    private void onIconSelected(AlertDialog dialog, int currentSelectedIcon, View view, HashMap item, int position) {
        dialog.dismiss();
        if (position != currentSelectedIcon) {
            try {
                Context context1 = context;
                String[] alias = ResourceKeys.keys;
                PackageManager pm = context1.getPackageManager();
                String pn = context1.getPackageName();
                // Enables only the alias at position and disables every other one, so at most one
                // alias stays enabled; with position 2, keys[2] becomes enabled and all other
                // entries disabled. DONT_KILL_APP keeps the running process alive while components
                // change.
                for (int i = 0; i < ResourceKeys.keys.length; i++) {
                    String className = ResourceKeys.keys[i];
                    ComponentName componentName = new ComponentName(pn, className);
                    pm.setComponentEnabledSetting(componentName, i == position ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
                Toast.makeText(context, stringDecrypt("", 46), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                // The exception message is appended to the toast text so the cause is visible on
                // the device.
                Toast.makeText(context, stringDecrypt("", 46) + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Paints a two-colour gradient from top-left to bottom-right; Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    private void setGradientDrawable(View view, String startColorHex, String endColorHex) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(startColorHex), Color.parseColor(endColorHex)});
        view.setBackground(gradientDrawable);
    }

    private void showIconSelector() {
        // info and icon are index-aligned, and each index is also the position used against
        // ResourceKeys.keys, so reordering one array without the others mismatches label, image
        // and alias.
        String[] info = {stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46)};
        int[] icon = {R.mipmap.ic_launcher, R.drawable.icon_xunfei, R.drawable.icon_lupin, R.drawable.icon_qianbao, R.drawable.icon_luyin, R.drawable.icon_youjian};
        ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
        int currentSelectedIcon = 0; // Default selected icon index
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 46), info[i]);
            map.put(stringDecrypt("", 46), icon[i]);
            listmap.add(map);
        }

        Context context = this.context;
        String[] alias = ResourceKeys.keys;
        PackageManager pm = context.getPackageManager();
        String pn = context.getPackageName();
        // Takes the first alias explicitly enabled through PackageManager; an alias left in its
        // manifest default state reports COMPONENT_ENABLED_STATE_DEFAULT, not ENABLED, so in that
        // case the selection stays at 0.
        for (int i = 0; i < ResourceKeys.keys.length; i++) {
            String className = ResourceKeys.keys[i];
            ComponentName componentName = new ComponentName(pn, className);
            int enabledSetting = pm.getComponentEnabledSetting(componentName);
            if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                currentSelectedIcon = i;
                break;
            }
        }

        RecyclerView recyclerView = new RecyclerView(this.context);
        // Three columns lay out the six entries as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        recyclerView.setPadding(20, 20, 20, 20);

        // The adapter receives the current index so it can mark the active icon.
        BaseAdapter<HashMap<String, Object>> iconAdapter = new IconsAdapter(listmap, currentSelectedIcon);
        recyclerView.setAdapter(iconAdapter);

        // Create AlertDialog with RecyclerView
        AlertDialog alertDialogBuilder = new MaterialAlertDialogBuilder(this.context).setTitle(stringDecrypt("", 46)).setView(recyclerView).setNegativeButton(stringDecrypt("", 46), null).create();

        // Set item click listener using PositionListenerAdapter
        iconAdapter.setOnItemClickListener(new PositionListenerAdapter(this, alertDialogBuilder, currentSelectedIcon));

        // The click listener is attached before show, and it carries the dialog and current index
        // so a tap can reach onIconSelected.
        alertDialogBuilder.show();
    }

    /**
     * Turns each pair of characters into one byte: the first character's index in chars becomes
     * the high nibble and the second's the low nibble. The bytes are then unmasked with constants
     * and with a chain through the previous byte. Any exception is logged and an empty string is
     * returned.
     */
    public static String stringDecrypt(String str, int key) {
        String chars = "";
        try {
            int count = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] result = new byte[count];

            for(int i = 0; i < count; ++i) {
                byte bl = (byte)chars.indexOf(charArray[i * 2]);
                bl = (byte)(bl << 4);
                byte br = (byte)chars.indexOf(charArray[i * 2 + 1]);
                result[i] = (byte)(bl | br);
            }
            // The caller's key is mixed with a fixed constant, so the same key gives different
            // results in classes that use a different constant.
            byte keyByte = (byte)(key ^ 65);
            result[0] = (byte)(result[0] ^ 22);

            // Each byte is unmasked using the already unmasked byte before it, so the bytes must
            // be processed in order from index 1 upward.
            for(int i = 1; i < count; ++i) {
                result[i] = (byte)(keyByte ^ result[i] ^ result[i - 1]);
            }
            return new String(result, chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry points used by the listener classes of this package
    public static void callOpenFavorites(FourFragment fragment, View view) {
        fragment.openFavorites(view);
    }

    public static void callOnIconSelected(FourFragment fragment, AlertDialog dialog, int currentSelectedIcon, View view, HashMap item, int position) {
        fragment.onIconSelected(dialog, currentSelectedIcon, view, item, position);
    }

    public static void callStartDownloadTask(FourFragment fragment, View view) {
        fragment.startDownloadTask(view);
    }

    public static void callOpenItemThree(FourFragment fragment, View view) {
        fragment.openItemThree(view);
    }

    public static void callOpenItemTwo(FourFragment fragment, View view) {
        fragment.openItemTwo(view);
    }

    /**
     * Returns null until startDownloadTask has stored text.
     */
    public static String getStr(FourFragment fragment) {
        return fragment.str;
    }

    public static void callShareConfig(FourFragment fragment, View view) {
        fragment.shareConfig(view);
    }

    public static void callOpenItemOne(FourFragment fragment, View view) {
        fragment.openItemOne(view);
    }

    public static void callShareApp(FourFragment fragment, View view) {
        fragment.shareApp(view);
    }

    public static void callOpenDownloads(FourFragment fragment, View view) {
        fragment.openDownloads(view);
    }

    public static void callOpenIconSelector(FourFragment fragment, View view) {
        fragment.openIconSelector(view);
    }

    public static void callOpenItemFour(FourFragment fragment, View view) {
        fragment.openItemFour(view);
    }
}
