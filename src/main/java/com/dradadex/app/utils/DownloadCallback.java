/*
 * Handles the HTTP response for a download request. It closes the shared loading dialog, then
 * pulls a download URL and a name fragment out of the response body text. It then queues an Aria
 * download to a path under external storage, built from two request parameters, and shows a
 * Snackbar with an action. Passing 1 to ResponseReader makes parseResponse deliver the body as a
 * String, which onSuccess casts. The caller supplies the parameter map, the extras stored with the
 * task and the view the Snackbar attaches to.
 */
package com.dradadex.app.utils;

import android.content.Context;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.sdlypro.R;
import com.dradadex.app.activity.tools.ClickDispatcher;

import java.util.HashMap;

import com.google.android.material.snackbar.Snackbar;

public final class DownloadCallback extends ResponseReader {

    public final View view;
    public final HashMap params;
    public final Context context;
    /**
     * Serialized with Gson into the download task's extend field, so its contents must be
     * something Gson can convert.
     */
    public final HashMap extras;

    public DownloadCallback(HashMap params, Context context, HashMap extras, View view) {
        super(1);
        this.params = params;
        this.context = context;
        this.extras = extras;
        this.view = view;
    }

    /**
     * Uses the package's hex-and-chained-XOR scheme with 116 on the first byte and 20 on the rest.
     * Because it is static with the same signature, it hides ResponseReader.decode, so the
     * unqualified decode calls in this class use this version.
     */
    public static String decode(String hexstr) {
        try {
            byte[] bytes = new byte[hexstr.length() / 2];
            String charstr = "0123456789abcdef";
            String s = hexstr;
            char[] hexs = s.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int a = charstr.indexOf(hexs[2 * i]) << 4;
                int b = charstr.indexOf(hexs[2 * i + 1]);
                bytes[i] = (byte) (a | b);
            }
            byte key = 20;
            bytes[0] = (byte) (bytes[0] ^ 116);
            for (int i = 1; i < bytes.length; i++)
                bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i - 1]);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when anything fails, for example an empty input, where bytes[0] is out of range.
        return "";
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        // The dialog is dismissed before any parsing, so it closes even when a later step throws.
        AppUtils.loadingDialog.dismiss();
        String name = decode("150712090e13");
        String name2 = decode("0708151d3d3b181c");
        String sb = decode("59");
        String sb2 = decode("5a");
        // A missing key yields the text "null" through String.valueOf. Of the four replace calls,
        // two swap a character for a longer sequence and two delete a character.
        String decodeFilmName = String.valueOf(params.get(name)).replace(decode("4e"), decode("9b4733")).replace(decode("4b"), decode("9b4737")).replace(decode("5b"), "").replace(decode("08"), "");
        String decodeFilmName2 = String.valueOf(params.get(name2)).replace(decode("4e"), decode("9b4733")).replace(decode("4b"), decode("9b4737")).replace(decode("5b"), "").replace(decode("08"), "");
        // The file name is: first parameter, a one-byte string, second parameter, another one-byte
        // string, then the text the response holds between two markers.
        String substring = decodeFilmName + sb + decodeFilmName2 + sb2 + AppUtils.substringBetween(str, decode("121d090b18015d"), decode("7913"));
        try {
            // Only JsonSyntaxException and NullPointerException are caught, so other exceptions
            // from Aria propagate to the caller.
            Aria.download(context).load(AppUtils.substringBetween(str, decode("01130a45"), decode("7e"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(new Gson().toJson(extras)).setFilePath(com.bumptech.glide.StorageUtils.getExternalStoragePath() + decode("5b") + context.getString(R.string.app_name) + decode("5bd262384e5f27aa") + substring).create();
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(this.view, decode("9146114045184a7b3e51792c4048277741144c790b6b5d1d"), 0);
            snackbar.setAction(decode("9178107c4f2a"), new ClickDispatcher(8, this.context));
            snackbar.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception df) {
        AppUtils.loadingDialog.dismiss();
    }
}
