package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.PostedAction;
import androidx.viewbinding.ViewBinding;

import com.dradadex.app.ExportImageRunnable;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds each map to an ItemVideoSniffBinding row showing a name, a fixed content string, a
 * formatted size and a thumbnail. A thumbnail is built per bind. The bind hands an
 * ExportImageRunnable to a thread pool. Through runLoadThumbnail, a frame is pulled from the
 * item's URL away from the UI thread. It is then posted back with runOnUiThread and shown by way
 * of runShowBitmap.
 */
public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

	public VideoSniffAdapter(ArrayList<HashMap<String, Object>> data) {
		super(data);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		// Returning the position gives every row its own view type.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemVideoSniffBinding.class;
	}

	@SuppressLint({"CheckResult"})
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
		ItemVideoSniffBinding b = (ItemVideoSniffBinding) viewBinding;
		// The adapter, item and binding go to the runnable, so the frame work can call back into
		// this adapter.
		ExportImageRunnable mExportImageRunnable = new ExportImageRunnable(this, item, b, 6);

		// A new cached pool is created on every bind and used for one task.
		ExecutorService mThreadPool = Executors.newCachedThreadPool();
		mThreadPool.execute(mExportImageRunnable);

        b.name.setText(String.valueOf(item.get(stringDecrypt("", 69))));
b.content.setText(stringDecrypt("", 69));
// The map value is parsed as a double, has one substring replaced first, and is rounded to a long
// byte count. A non-numeric value throws NumberFormatException, which is not caught here.
b.size.setText(AppUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 69))).replace(stringDecrypt("", 69), stringDecrypt("", 69))))));

		
	}
	/**
	 * Touches a view, so it has to be called on the UI thread.
	 */
	private static void showBitmap(ItemVideoSniffBinding b, Bitmap bitmap) {
        b.image.setImageBitmap(bitmap);
    }

    /**
     * Runs off the UI thread. AppUtils.getVideoFrame is called on the item's URL, and the bitmap
     * is then posted to the UI thread. The context must be an Activity, or the cast throws.
     */
    private void loadThumbnail(HashMap item, ItemVideoSniffBinding b) {
        String url = String.valueOf(item.get(stringDecrypt("", 69)));
        Bitmap bp = AppUtils.getVideoFrame(url);
        ((Activity) context).runOnUiThread(new PostedAction(26, b, bp));
    }

    // Entry points used by the shared runnables
    public static void runShowBitmap(ItemVideoSniffBinding b, Bitmap bitmap) {
        // A static entry point that exposes the private showBitmap to code outside this class.
        showBitmap(b, bitmap);
    }

    public static void runLoadThumbnail(VideoSniffAdapter adapter, HashMap item, ItemVideoSniffBinding b) {
        // A static entry point that lets the runnable call the private loadThumbnail on a given
        // adapter.
        adapter.loadThumbnail(item, b);
    }
	public static String stringDecrypt(String enc, int seed) {
        try {
            int len = enc.length() / 2;
            byte[] out = new byte[len];
            char[] chars = enc.toCharArray();
            for (int i = 0; i < len; i++) {
                int h = "".indexOf(chars[2 * i]);
                int l = "".indexOf(chars[2 * i + 1]);
                out[i] = (byte)((h << 4) | l);
            }
            // Seed 69 gives key 69 ^ 115 = 54. The first byte is XORed with 94, and later bytes
            // chain on the previous output.
            byte key = (byte)(seed ^ 115);
            byte b3 = (byte)(out[0] ^ 94);
            out[0] = b3;
            for (int i = 1; i < len; i++) {
                b3 = out[i];
                out[i] = (byte)(out[i - 1] ^ b3 ^ key);
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
