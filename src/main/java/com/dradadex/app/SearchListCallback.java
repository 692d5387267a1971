/*
 * Receives the reply to the request that ResponseHandler kind 1 sends. It parses the JSON into the
 * SearchAppActivity's map and appends one list from that map to the activity's accumulated
 * listmap. The activity and the String payload come from the owning handler. After parsing,
 * whether it succeeded or failed, a PostedAction with code 11 is posted to the UI thread with that
 * payload; a failed request posts code 12 instead.
 */
package com.dradadex.app;


import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchListCallback extends ResponseReader {
    public final ResponseHandler response;

    public SearchListCallback(ResponseHandler responseHandler) {
        super(1);
        this.response = responseHandler;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeHex(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            String digits = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (digits.indexOf(charArray[i * 2]) << 4 | digits.indexOf(charArray[(i * 2) + 1]));
            }
            // Same chained scheme as the other decoders, with key 65 and first-byte constant '$'.
            byte key = (byte) 65;
            byte prev = (byte) (bytes[0] ^ '$');
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) ((prev ^ bytes[i]) ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onResult(Object obj) {
        String body = (String) obj;
        ResponseHandler responseHandler = this.response;
        SearchAppActivity searchAppActivity = (SearchAppActivity) responseHandler.activity;
        try {
            AppUtils.loadingDialog.dismiss();
            // Ends the pull-to-refresh with success and shows the list before the data is parsed.
            searchAppActivity.binding.srl.finishRefresh(true);
            searchAppActivity.binding.rv.setVisibility(View.VISIBLE);
            SearchAppActivity.setMap(searchAppActivity, (HashMap) new Gson().fromJson(body, new SearchAppActivity$2$1$1().getType()));
            // The entry under an encoded key is serialized again and parsed into a typed list; if
            // the key is absent, toJson gives the text null, fromJson returns null, and addAll
            // then throws the NullPointerException caught below.
            SearchAppActivity.setList(searchAppActivity, (ArrayList) new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(searchAppActivity).get(decodeHex("50505c4d"))), new SearchAppActivity$2$1$2().getType()));
            // Appends rather than replaces, so items added earlier stay in listmap.
            SearchAppActivity.getListmap(searchAppActivity).addAll(SearchAppActivity.getList(searchAppActivity));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the UI step is posted even when parsing failed.
        String payload = (String) responseHandler.payload;
        searchAppActivity.runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(11, this, payload));
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onError(Exception exc) {
        ((SearchAppActivity) this.response.activity).runOnUiThread(new androidx.constraintlayout.motion.widget.PostedAction(12, this, exc));
    }
}
