/*
 * Callback given to MediaScannerConnection.scanFile that reacts once a saved file has been
 * scanned. In modes 0 and 1 it sends a broadcast carrying the scanned Uri, using a decoded action,
 * and dismisses the shared AppUtils loading dialog. Any other mode passes the path and Uri to
 * DownAdapter.handleScanCompleted. WallpaperSaveTask creates the mode 0 and mode 1 instances.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bumptech.glide.CommonUtils;
import com.dradadex.xk.adapter.DownAdapter;
import com.dradadex.app.utils.AppUtils;

public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Must be a Context in modes 0 and 1 and a DownAdapter otherwise, or the cast in
     * onScanCompleted throws ClassCastException.
     */
    public final Object mActivity;
    public final int mode;

    public ScanCompleteListener(int i, Object obj) {
        this.mode = i;
        this.mActivity = obj;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.mActivity;
                Intent intent = new Intent(CommonUtils.decodeXorHex("0b0f0a161d060d4a47071a110b1a5a4f02171d0601406308010d081e0c10020f000b170d0c10020f11190f0509"));
                intent.setData(uri);
                context.sendBroadcast(intent);
                // The loading dialog is dismissed here, after the scan, rather than when the save
                // finishes.
                AppUtils.loadingDialog.dismiss();
                break;
            case 1:
                Context context2 = (Context) this.mActivity;
                Intent intent2 = new Intent(CommonUtils.decodeXorHex("0b0f0a161d060d4a47071a110b1a5a4f02171d0601406308010d081e0c10020f000b170d0c10020f11190f0509"));
                intent2.setData(uri);
                context2.sendBroadcast(intent2);
                AppUtils.loadingDialog.dismiss();
                break;
            default:
                DownAdapter.handleScanCompleted((DownAdapter) this.mActivity, str, uri);
                break;
        }
    }
}
