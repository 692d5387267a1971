/*
 * A Runnable that does one of two jobs depending on mode. Mode 0 clears the fragment context's
 * internal cache. It also clears the external cache when the storage state equals a decoded value.
 * It then posts a new mode-1 task through runOnUiThread, so the report is queued only after
 * clearing has finished. Any other mode dismisses the shared loading dialog and shows a toast
 * built from a decoded prefix plus FourFragment.getStr.
 */
package com.dradadex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.fragment.FourFragment;

public final class CacheClearTask implements Runnable {

    /**
     * Its fragment field is cast to FourFragment and its activity field to Activity, so it must
     * carry those types.
     */
    public final Networks.RequestFactory callback;

    /**
     * Zero selects clearing; any other value selects reporting.
     */
    public final int mode;

    public CacheClearTask(Networks.RequestFactory callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Clears the caches in the background, then reports on the UI thread
                Networks.RequestFactory factory = this.callback;
                Context context = ((FourFragment) factory.fragment).context;
                FileUtils.TextCodec.clearDir(context.getCacheDir());
                // The external cache is cleared only when the storage state string equals the
                // decoded value.
                if (Environment.getExternalStorageState().equals(FileUtils.TextCodec.decodeString("323c2425242f3f"))) {
                    FileUtils.TextCodec.clearDir(context.getExternalCacheDir());
                }
                // Passes the same factory on, so the reporting step works with the same fragment
                // and activity.
                CacheClearTask task = new CacheClearTask(factory, 1);
                ((Activity) factory.activity).runOnUiThread(task);
                break;
            }
            default: {
                // AppUtils.loadingDialog must already be set, because it is dismissed without a
                // check.
                AppUtils.loadingDialog.dismiss();
                FourFragment fragment = (FourFragment) this.callback.fragment;
                FragmentActivity activity = fragment.context;
                StringBuilder str = new StringBuilder();
                String prefix;
                try {
                    // Uses the same hex-and-chained-XOR scheme as the other decode helpers, with
                    // its own constants and a fixed length of 9 bytes. If decoding fails, the
                    // prefix is empty and the toast still shows the getStr text.
                    char[] chars = "8e184c2f26451a0f6e".toCharArray();
                    byte[] bytes = new byte[9];
                    for (int i = 0; i < 9; i++) {
                        int pos = i * 2;
                        int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
                    }
                    byte k = 120;
                    byte lastByte = (byte) (bytes[0] ^ 0x6b);
                    bytes[0] = lastByte;
                    for (int i = 1; i < 9; i++) {
                        lastByte = (byte) (lastByte ^ bytes[i] ^ k);
                        bytes[i] = lastByte;
                    }
                    prefix = new String(bytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    prefix = "";
                }
                str.append(prefix);
                str.append(FourFragment.getStr(fragment));
                // The 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, str.toString(), 0).show();
                break;
            }
        }
    }
}
