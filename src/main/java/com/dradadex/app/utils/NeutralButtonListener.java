/*
 * Handles a dialog button click by acting on the factory's data string, picked by mode. Mode 0
 * copies the data to the clipboard and shows a toast. Mode 1 shows a loading dialog and sends an
 * asynchronous HTTP request for a URL built from the data. Any other mode opens the data as a URI
 * through an intent. Every branch closes the dialog afterwards.
 */
package com.dradadex.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.ResponseCallback;

public final class NeutralButtonListener implements View.OnClickListener {
    /**
     * 0 and 1 pick their own branches; every other value falls to the intent branch.
     */
    public final int mode;
    /**
     * Every branch casts host to AppDetailsActivity and data to String, so other types fail with
     * ClassCastException.
     */
    public final Networks.RequestFactory data;
    public final AlertDialog dialog;

    public NeutralButtonListener(Networks.RequestFactory requestFactory, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.data = requestFactory;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final  void  onClick(View view){
        Networks.RequestFactory requestFactory = this.data;
        AlertDialog alertDialog = this.dialog;
        switch (this.mode) {
            case 0:
                AppDetailsActivity appDetailsActivity = (AppDetailsActivity) requestFactory.host;
                // The service name, clip label and toast text come from decodeString.
                ClipboardManager clipboardManager = (ClipboardManager) appDetailsActivity.context.getSystemService(Networks.RequestFactory.decodeString("3a1f1509021d1e0306"));
                ClipData clip = ClipData.newPlainText(Networks.RequestFactory.decodeString("3d1b080912131e152b3a170e"), (String) requestFactory.data);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(appDetailsActivity.context, Networks.RequestFactory.decodeString("bc5139787d2e407e08657f05"), Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
                return;
            case 1:
                AppDetailsActivity appDetailsActivity2 = (AppDetailsActivity) requestFactory.host;
                AppUtils.showLoadingDialog(appDetailsActivity2);
                HttpRequest.Builder builder = new HttpRequest.Builder();
                // The URL is a decoded prefix with the data string appended directly, with no
                // encoding.
                builder.url = Networks.RequestFactory.decodeString("310c1014135905105e010957471c091215555d1d515e010956531d1f04050a5a5a170e41") + ((String) requestFactory.data);
                // The header value is the platform's default WebView user agent for this activity.
                builder.addHeader(Networks.RequestFactory.decodeString("0c3606074f7c36121b0a"), WebSettings.getDefaultUserAgent(appDetailsActivity2));
                // The response is handled later by ResponseCallback in mode 0 with the same
                // factory, and the dialog closes before the response arrives.
                builder.build().enqueue(new ResponseCallback(0, requestFactory));
                alertDialog.dismiss();
                return;
            default:
                AppDetailsActivity appDetailsActivity3 = (AppDetailsActivity) requestFactory.host;
                try {
                    // Any exception from starting the activity, such as no app handling the
                    // intent, is caught and shown as a toast instead.
                    appDetailsActivity3.startActivity(new Intent(Networks.RequestFactory.decodeString("381f1a060d161d5a57170a011b0a4a5f12070d161150680f1c02"), Uri.parse((String) requestFactory.data)));
                } catch (Exception e) {
                    Toast.makeText(appDetailsActivity3.context, Networks.RequestFactory.decodeString("bf7f0a66492c76432a775f3f7d6c215d5105494c01"), Toast.LENGTH_SHORT).show();
                }
                alertDialog.dismiss();
                return;
        }
    }
}
