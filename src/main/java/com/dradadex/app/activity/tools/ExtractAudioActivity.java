/*
 * Lets the user pick a media file and extracts its audio track to a time-stamped file in an
 * app-named folder on external storage. The picker result fills the path field, and that text is
 * the only hand-off to the extract step. A click checks the path, shows the loading dialog,
 * ensures the folder exists and starts a worker thread. The worker extracts the track, has the
 * media scanner index the output, and then shows either a saved message or a failure warning. Each
 * outcome path dismisses the shared loading dialog.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.StorageUtils;
import com.bumptech.glide.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.activity.tools.Messages.MessageDialog;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityExtractAudioBinding;
import com.dradadex.app.utils.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {

    @Override
    public void initActivity(Bundle bundle) {
        // uiMode 33 is night mode on a normal device: dark bar icons otherwise
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 38));
        binding.ctl.setSubtitle(stringDecrypt("", 38));
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);

        // Registered during initActivity because result launchers must be registered before the
        // activity reaches STARTED; registering later throws IllegalStateException.
        final ActivityResultLauncher<String> filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                this::onFileSelected
        );

        // The launcher is a local, so the lambda captures it and hands it to the static
        // launchFilePicker.
        binding.button1.setOnClickListener((v) -> launchFilePicker(filePickerLauncher, v));
        binding.button2.setOnClickListener(this::onExtractClick);
    }

    private void onNavigateBack(View l) {
        onBackPressed();
    }

    /**
     * GetContent delivers null when the user backs out of the picker, so the card stays hidden and
     * the path is left as it was.
     */
    private void onFileSelected(Uri u) {
        if (u != null) {
            AppHelper.animateLayout(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // This text is what onExtractClick checks for emptiness and what scanExtractedFile
            // reads as the source file.
            binding.path.setText(StorageUtils.getPathFromUri(context, u));
        }
    }

    /**
     * The decoded argument is the content-type filter that GetContent passes to the picker; the
     * view is not used.
     */
    public static void launchFilePicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 38));
    }

    /**
     * onExtractDone passes the generated file name here, not the full path, so the message ends
     * with just the name.
     */
    private void showSaveToast(String path) {
        MessageDialog.createMessage(context, stringDecrypt("", 38) + context.getString(R.string.app_name) + stringDecrypt("", 38).concat(path)).show();
    }

    /**
     * Called from the media scanner callback, not from the UI thread, which is why the message
     * goes through runOnUiThread; the path parameter is not used.
     */
    private void onExtractDone(String name, String path, Uri contentUri) {
        final var scanIntent = new Intent(stringDecrypt("", 38));
        scanIntent.setData(contentUri);
        context.sendBroadcast(scanIntent);
        AppUtils.loadingDialog.dismiss();
        runOnUiThread(() -> showSaveToast(name));
    }
    /**
     * Runs on the worker thread from onExtractClick. The destination folder is built the same way
     * onExtractClick builds it, so the two expressions must change together.
     */
    private void scanExtractedFile(String finalFileName) {
        try {
            if (DeviceUtils.extractAudioTrack(binding.path.getText().toString(),
                    StorageUtils.getExternalStoragePath().concat(stringDecrypt("", 38) + context.getString(R.string.app_name) + stringDecrypt("", 38))
                            .concat(finalFileName))) {
                // Scanning happens only after a successful extraction; onExtractDone runs once the
                // scanner has indexed the new file and gives back its content URI.
                MediaScannerConnection.scanFile(context,
                        new String[]{StorageUtils.getExternalStoragePath().concat(stringDecrypt("", 38) + context.getString(R.string.app_name) + stringDecrypt("", 38))
                                .concat(finalFileName)},
                        null, (path, uri) -> onExtractDone(finalFileName, path, uri));
            } else {
                // A false result from the extractor and an IOException both end in
                // onExtractFailed, run on the UI thread so the warning dialog can be shown.
                runOnUiThread(this::onExtractFailed);
            }
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(this::onExtractFailed);
        }
    }

    private void onExtractFailed() {
        AppUtils.loadingDialog.dismiss();
        MessageDialog.createWarning(context, getString(R.string.tools_failed)).show();
    }

    /**
     * An empty path means no file was picked yet, so a warning is shown before any dialog or
     * thread is started.
     */
    private void onExtractClick(View whatever) {
        if (TextUtils.isEmpty(binding.path.getText())) {
            MessageDialog.createWarning(context, stringDecrypt("", 38)).show();
            return;
        }
        AppUtils.showLoadingDialog(context);
        // One timestamp per click, formatted with the default locale, so two clicks within the
        // pattern's resolution produce the same file name.
        final String timestamp = new SimpleDateFormat(stringDecrypt("", 38)).format(new Date());

        // Creates the output folder only when it is missing, so later extractions reuse it.
        if (!StorageUtils.fileExists(StorageUtils.getExternalStoragePath().concat(stringDecrypt("", 38) + context.getString(R.string.app_name) + stringDecrypt("", 38)))) {
            StorageUtils.createDirectories(StorageUtils.getExternalStoragePath().concat(stringDecrypt("", 38) + context.getString(R.string.app_name) + stringDecrypt("", 38)));
        }

        final String fileName = stringDecrypt("", 38) + timestamp + stringDecrypt("", 38);

        // Each click starts a new unmanaged thread; nothing keeps a reference to it, and the
        // loading dialog is the only sign that work is running.
        new Thread(() -> scanExtractedFile(fileName)).start();
    }

    // Accessors used by the listener classes of this screen
    public static void onNavigateBack(ExtractAudioActivity activity, View view) {
        activity.onNavigateBack(view);
    }

    public static void onExtractClick(ExtractAudioActivity activity, View view) {
        activity.onExtractClick(view);
    }

    public static void onFileSelected(ExtractAudioActivity activity, Uri uri) {
        activity.onFileSelected(uri);
    }

    public static void showSaveToast(ExtractAudioActivity activity, String path) {
        activity.showSaveToast(path);
    }

    /**
     * The first argument becomes the file name that onExtractDone shows, and the second is the
     * path reported by the scanner.
     */
    public static void onExtractDone(ExtractAudioActivity activity, String savedPath, String scannedPath, Uri uri) {
        activity.onExtractDone(savedPath, scannedPath, uri);
    }

    public static void scanExtractedFile(ExtractAudioActivity activity, String fileName) {
        activity.scanExtractedFile(fileName);
    }

    // Decodes a hex string whose bytes are chained by XOR with the given key
    public static String stringDecrypt(String str, int k) {
        try {
            var hexLen = str.length();
            var bLen = hexLen / 2;
            var hexChars = str.toCharArray();
            var bytes = new byte[bLen];

            for (var i = 0; i < bLen; i++) {
                var hi = "".indexOf(hexChars[i * 2]) << 4;
                var lo = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (hi | lo);
            }

            var v3 = (byte) (k ^ 32);
            // The loop reads bytes[j - 1] after it has already been decoded, so the bytes must be
            // processed front to back.
            bytes[0] = (byte) (bytes[0] ^ 38);
            for (int j = 1; j < bLen; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ v3);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
