/*
 * Lets the user pick a video, preview it and apply it as a wallpaper. initActivity sets up the
 * player with an Exo factory and control components and registers a GetContent launcher with a
 * CallbackRouter as its callback. It sends a wallpaper broadcast with the flag true, deletes a
 * path under external storage and then wires the toggle, pick and apply buttons. loadSelectedVideo
 * records the chosen file's path and plays it. handleApplyWallpaper copies that file into external
 * storage and calls WallpaperBroadcast.apply. Toggle button b1 repeats the start-up broadcast and
 * delete, while b2 sends false and creates the path. Player pause, resume and release follow the
 * activity lifecycle.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoWallpaperBinding;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.app.activity.tools.VideoWallpaperClickListener;
import com.dradadex.app.activity.tools.ActivityLauncherClick;

import dialogs.PermissionDialogs;
import wallpaper.WallpaperBroadcast;

import java.io.UnsupportedEncodingException;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoWallpaperActivity extends BaseActivity<ActivityVideoWallpaperBinding> {

    private StandardVideoController controller;
    
    /**
     * Null until a video has been picked, and handleApplyWallpaper checks it before copying.
     */
    private String path;
    
    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void loadSelectedVideo(Uri uri) {
        path = StorageUtils.getPathFromUri(context, uri);
        // Releasing first stops any previous playback before the player takes the new URL.
        binding.videoview.release();
        binding.videoview.setUrl(stringDecrypt("", 17) + StorageUtils.getPathFromUri(context, uri));
        binding.videoview.start();
    }
    
    private void handleToggleChange(MaterialButtonToggleGroup group, int checkdId, boolean selected) {
        // Each branch runs only when selected is true, so unchecking a button sends nothing.
        if (checkdId == R.id.b1 && selected) {
            int mID = WallpaperBroadcast.requestCode;
            Intent intent = new Intent(WallpaperBroadcast.action(""));
            intent.putExtra(WallpaperBroadcast.action(""), true);
            sendBroadcast(intent);
            // b1 sends the flag true and deletes the path, the same as initActivity does on start.
            StorageUtils.deleteRecursively(StorageUtils.getExternalStoragePath() + stringDecrypt("", 17));
        }
        if (checkdId == R.id.b2 && selected) {
            int mID = WallpaperBroadcast.requestCode;
            Intent intent = new Intent(WallpaperBroadcast.action(""));
            intent.putExtra(WallpaperBroadcast.action(""), false);
            sendBroadcast(intent);
            // b2 sends the flag false and creates the path together with any missing parent
            // folders.
            StorageUtils.createFileWithParents(StorageUtils.getExternalStoragePath() + stringDecrypt("", 17));
        }
    }

    private static void handleLaunchPicker(ActivityResultLauncher activityResultLauncher, View v) {
        // GetContent takes a MIME type as its input, so this decoded string limits what the picker
        // offers.
        activityResultLauncher.launch(stringDecrypt("", 17));
    }

    private void handleApplyWallpaper(View view) {
        if (path != null) {
            try {
                // apply runs only if copyFile returns without throwing. A failed copy is just
                // printed, and the user sees no message.
                StorageUtils.copyFile(path, StorageUtils.getExternalStoragePath() + stringDecrypt("", 17));
                WallpaperBroadcast.apply(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Shown when no video has been picked yet.
            PermissionDialogs.showAlertDialog(this, stringDecrypt("", 17)).show();
        }
    }

    /**
     * Same hex-to-bytes, chained-XOR and charset steps as in the other screens, with this class's
     * constants.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            byte[] bytes = stringHex(input);
            byte[] after_b = stringToBytes(bytes, (byte) key);
            return stringBytes(after_b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each pair of characters becomes one byte, with the first character as the high nibble. An
     * odd trailing character is dropped.
     */
    private static byte[] stringHex(String hex) {
        int size = hex.length() / 2;
        char[] arr = hex.toCharArray();
        byte[] bytes = new byte[size];
        for ( int n = 0; n < size; n++ )
            bytes[n] = (byte)((stringIndexOf((arr[n*2]))<<4) | stringIndexOf(arr[n*2+1]) );

        return bytes;
    }

    private static int stringIndexOf(char ch) {
        final String data = "";
        return data.indexOf(ch);
    }

    /**
     * Example with key 17: 0x11 ^ 0x74 = 0x65, and input {0x10, 0x20} gives 65 ^ 0x10 = 0x51, then
     * 0x51 ^ 0x20 ^ 0x65 = 0x14.
     */
    private static byte[] stringToBytes(byte[] bytes, byte b) {
        byte[] after_b = new byte[bytes.length];
        b = (byte) (b ^ 0x74);
        after_b[0] = (byte) (65 ^ bytes[0]);
        for ( int i = 1; i < bytes.length; i++ )
            after_b[i] = (byte) (after_b[i-1] ^ bytes[i] ^ b);
        
        return after_b;
    }

    private static String stringBytes(byte[] after_b) {
        try {
            return new String(after_b, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Static entry points used by the listener classes of this screen.
    public static void onToggleChanged(VideoWallpaperActivity activity, MaterialButtonToggleGroup group, int checkdId, boolean selected) {
        activity.handleToggleChange(group, checkdId, selected);
    }

    public static void onVideoSelected(VideoWallpaperActivity activity, Uri uri) {
        activity.loadSelectedVideo(uri);
    }

    public static void onBackClick(VideoWallpaperActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void launchPicker(ActivityResultLauncher activityResultLauncher, View view) {
        handleLaunchPicker(activityResultLauncher, view);
    }

    public static void onApplyClick(VideoWallpaperActivity activity, View view) {
        activity.handleApplyWallpaper(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 17));
        binding.ctl.setSubtitle(stringDecrypt("", 17));
        binding.toolbar.setNavigationOnClickListener(new VideoWallpaperClickListener(this, 0));
        // The player factory is set before the controller is attached.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it is done here in initActivity.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackRouter(11, this));
        int mID = WallpaperBroadcast.requestCode;
        // Each time the screen opens, it starts from the same state as toggle b1: the broadcast
        // flag is true and the path is deleted.
        Intent intent = new Intent(WallpaperBroadcast.action(""));
        intent.putExtra(WallpaperBroadcast.action(""), true);
        sendBroadcast(intent);
        StorageUtils.deleteRecursively(StorageUtils.getExternalStoragePath() + stringDecrypt("", 17));
        binding.toggle.addOnButtonCheckedListener(new ToggleCheckListener(this, 3));
        // The pick button launches the picker through the launcher registered above, with code 14.
        binding.button1.setOnClickListener(new ActivityLauncherClick(launcher, 14));
        // Code 1 routes the apply button to onApplyClick, and code 0 on the toolbar routes to
        // onBackClick.
        binding.button2.setOnClickListener(new VideoWallpaperClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // In full screen, back does nothing here, and since handleBackClick calls this method, the
        // toolbar back follows the same rule.
        if (!binding.videoview.isFullScreen()) {
            finish();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy so its resources are freed when the screen
        // goes away.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and continues in onResume.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }
}
