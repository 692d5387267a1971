/*
 * Handles the response of a privilege lookup. The loading dialog is dismissed, the JSON string is
 * parsed with Gson into a map and an item list stored on QqPrivilegeActivity, and a result panel
 * is shown with a blurred icon loaded by Glide, a name and a list adapter. On a JSON syntax error
 * the panel is hidden and a PermissionDialogs dialog is shown instead. On a request error only the
 * loading dialog is dismissed. Both callbacks call dismiss on the static AppUtils.loadingDialog,
 * which must be non-null when they run.
 */
package com.dradadex.app.activity.tools;

import android.content.Context;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.QqPrivilegeAdapter;
import com.dradadex.xk.databinding.ActivityQqPrivilegeBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

import dialogs.PermissionDialogs;

public final class QqPrivilegeResponseCallback extends ResponseReader {
    public final QqPrivilegeActivity activity;

    public QqPrivilegeResponseCallback(QqPrivilegeActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Decodes like IconSearchResponseCallback.decodeHex but with different fixed XOR values. Hex
     * pairs become bytes, and each byte after the first is XORed with the previous decoded byte
     * and a constant. Any exception is logged and gives an empty string.
     */
    public static String decodeHex(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i2 + 1]) | ("0123456789abcdef".indexOf(charArray[i2]) << 4)) & 255);
            }
            byte b = (byte) 102;
            int length2 = bArr.length;
            byte b2 = (byte) (bArr[0] ^ 42);
            bArr[0] = b2;
            for (int i3 = 1; i3 < length2; i3++) {
                b2 = (byte) ((b2 ^ bArr[i3] ^ b));
                bArr[i3] = b2;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        QqPrivilegeActivity activity = this.activity;
        // The dialog is dismissed before parsing, so it closes whether or not the JSON turns out
        // valid.
        AppUtils.loadingDialog.dismiss();
        try {
            QqPrivilegeActivity.setUserInfo(activity, (HashMap) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The list is taken from a field of the map stored just before, serialized and parsed
            // again so Gson returns a typed list of maps.
            QqPrivilegeActivity.setItemList(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(QqPrivilegeActivity.getDataMap(activity).get(decodeHex("4e637373"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The transition starts before the panel becomes visible, so the change is animated.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            activity.binding.constraint.setVisibility(View.VISIBLE);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity.context).load(QqPrivilegeActivity.getDataMap(activity).get(decodeHex("4b7171737375"))).centerCrop()).priority(com.bumptech.glide.Priority.IMMEDIATE)).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation())).into(activity.binding.icon);
            activity.binding.name.setText(String.valueOf(QqPrivilegeActivity.getDataMap(activity).get(decodeHex("44696a6e"))));
            // A new adapter is built and set on every successful response, replacing any earlier
            // one.
            QqPrivilegeAdapter qqPrivilegeAdapter = new QqPrivilegeAdapter(QqPrivilegeActivity.getAdapterList(activity));
            qqPrivilegeAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.OwnerlessListener(16));
            activity.binding.rv.setAdapter(qqPrivilegeAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // On bad JSON the panel is hidden with the same animated transition, and a dialog with
            // a fixed message is shown.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            activity.binding.constraint.setVisibility(View.GONE);
            Context context = activity.context;
            PermissionDialogs.createDialog(context, decodeHex("cc1c50293f5a0f0f7c183966393f4e173a4419094d")).show();
        }
    }

    @Override
    public final void onError(Exception exc) {
        AppUtils.loadingDialog.dismiss();
    }
}
