/*
 * Turns the HTTP response into text in parseResponse and then reports it on one of two paths:
 * onSuccess shows the text in a plain dialog with an OK button, and onFailure shows a fixed error
 * message. Both paths dismiss AppUtils.loadingDialog first, so that field must be set when either
 * callback runs.
 */
package app.dialog;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import java.io.IOException;

import message.MessageDialog;
import network.HttpCallback;
import okhttp3.Response;

/**
 * Receives the page that a tool of the menu (handleMenuAction) fetches after showing the loading
 * dialog: the dialog is dismissed either way, then the page's text is shown in a dialog, or the
 * error in a message. Modes 0 and 1 (the two tools) handle it alike.
 */
public final class XorDecodeCallback extends HttpCallback {
    public final Context context;
    public final int mode;

    public XorDecodeCallback(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Object parseResponse(Response response) throws IOException {
        // Any status outside 200 to 299 throws with only the numeric code as its message, so a 404
        // gives the message "404".
        if (!response.isSuccessful()) {
            throw new IOException(String.valueOf(response.code()));
        }
        // OkHttp's string() reads the whole body into memory and closes it.
        return response.body().string();
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.loadingDialog.dismiss();
        // The result goes through String.valueOf, so a null result would display as the text
        // "null".
        new MaterialAlertDialogBuilder(context)
                .setMessage(String.valueOf(result))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.loadingDialog.dismiss();
        MessageDialog.error(context, context.getString(R.string.rest_request_failed)).show();
    }
}
