/*
 * Handles a click in a single-choice AlertDialog list. When an entry is checked, it shows the
 * loading dialog and builds a URL from decoded pieces, the selected item string and one value from
 * params. It passes that URL through RequestBuilder.buildUrl, prefixes a decoded base, and
 * enqueues the request with a DownloadCallback that carries params, context, extras and view. The
 * handler passed to the constructor is not stored.
 */
package com.dradadex.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    /**
     * Indexed by the checked position and cast to String, so its elements must be strings.
     */
    public final ArrayList items;

    public final HashMap params;

    public final HashMap extras;

    public final View view;

    public DownloadClickListener(UpdateDialogHandler handler, Context context, ArrayList items, HashMap params, HashMap extras, View view) {
        this.context = context;
        this.items = items;
        this.params = params;
        this.extras = extras;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ListView listView;
        int position;
        Context ctx;
        String baseUrl;
        http.HttpRequest request;

        listView = ((AlertDialog) dialogInterface).getListView();
        position = listView.getCheckedItemPosition();
        // -1 is ListView.INVALID_POSITION, meaning nothing is checked; then no request is made.
        if (position != -1) {
            ctx = context;
            // The loading dialog is shown before the request is built and enqueued.
            AppUtils.showLoadingDialog(ctx);
            baseUrl = UpdateDialogHandler.decodeHex("26766a6e207f6a286867612d2f7468722b27672b286867612d372633313c746872233d26");
            // Request for the selected entry
            String url = UpdateDialogHandler.decodeHex("3b6c7c7d25677c2d65607c776c67515c6733677c3c687761333c766d766772767d7066515479470170777774747c742f667768273c746872233a75736c797d256370777774747c743f76706d7b6c323c766d766772767d7066515479470170777774747c0d417762656669645a610f1a744472716d762d257b71273c282827667d226b716c79686c32677c3867637f3234666b72797d6c41406d74347e2e7a25")
                    + (String) items.get(position)
                    + UpdateDialogHandler.decodeHex("682a637775667f2331606768757b772925776a682f3e716733")
                    + params.get(UpdateDialogHandler.decodeHex("2767"))
                    + UpdateDialogHandler.decodeHex("683c68716c777177672e3561776c797f7b29206962646d51566733677c22617b697277733c0074656505206962646d57506733677c2168616b3233617273");

            // Only the assembled path and query go through buildUrl; the base is prepended
            // unchanged.
            String fullUrl = baseUrl + RequestBuilder.buildUrl(url);
            request = AppHelper.createParser(fullUrl, null, null);
            request.enqueue(new DownloadCallback(params, ctx, extras, view));
        }
    }
}
