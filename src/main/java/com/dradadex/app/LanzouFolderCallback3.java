/*
 * Handles a load-more page for the folder list. The JSON text is parsed into a map, and one entry
 * of that map is parsed again as a list of rows. Those rows are appended to the activity's
 * existing list with an animated insert. The refresh layout's load-more is marked successful
 * before parsing and marked failed again on a parse error, a null result or a request error.
 */
package com.dradadex.app;


import android.view.Gravity;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.ActivityLanzouFolderBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class LanzouFolderCallback3 extends ResponseReader {
    public final LanzouFolderCallback host;

    /**
     * Turns the fixed hex literal into a lookup key. Each hex pair becomes a byte. The first byte
     * is XORed with a constant, and each later byte with the previous decoded byte and a fixed
     * key, then the bytes are read as UTF-8. Returns an empty string if anything throws.
     */
    public static String decodeXorKey91() {
        try {
            int length = "384a4657".length() / 2;
            char[] hexChars = "384a4657".toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[pos]) << 4)
                        | "0123456789abcdef".indexOf(hexChars[pos + 1])));
            }
            byte startKey = (byte) 91;
            byte prevByte = (byte) (bytes[0] ^ 0x4c);
            bytes[0] = prevByte;
            for (int i = 1; i < length; i++) {
                byte decryptedByte = (byte) (prevByte ^ bytes[i] ^ startKey);
                bytes[i] = decryptedByte;
                prevByte = decryptedByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public LanzouFolderCallback3(LanzouFolderCallback lanzouFolderCallback) {
        super(1);
        this.host = lanzouFolderCallback;
    }

    @Override
    public final void onResult(Object o) {
        String str = (String) o;
        LanzouFolderActivity lanzouFolderActivity = host.activity;
        try {
            lanzouFolderActivity.binding.srl.finishLoadMore(true);
            LanzouFolderActivity.setMap1(lanzouFolderActivity, (HashMap) new Gson().fromJson(str, new LanzouFolderMapToken2().getType()));
            // The entry is written back to JSON and parsed with the list type token to get typed
            // rows. Gson turns a missing entry into null, and the addAll below then throws
            // NullPointerException, which the catch handles.
            LanzouFolderActivity.setListmap1(lanzouFolderActivity, (ArrayList) new Gson().fromJson(new Gson().toJson(LanzouFolderActivity.getMap1(lanzouFolderActivity).get(decodeXorKey91())), new LanzouFolderListToken2().getType()));
            TransitionManager.beginDelayedTransition(lanzouFolderActivity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
            // addAll must run before the notify, because the notify's start index is the new size
            // minus the page size. For example, 20 old rows plus 10 new gives 30 - 10 = 20, so
            // positions 20 to 29 are reported. A missing adapter makes requireNonNull throw, which
            // is also caught.
            LanzouFolderActivity.getListmap(lanzouFolderActivity).addAll(LanzouFolderActivity.getListmap1(lanzouFolderActivity));
            ((Objects.requireNonNull(lanzouFolderActivity.binding.rv.getAdapter())))
                    .notifyItemRangeInserted(LanzouFolderActivity.getListmap(lanzouFolderActivity).size() - LanzouFolderActivity.getListmap1(lanzouFolderActivity).size(), LanzouFolderActivity.getListmap1(lanzouFolderActivity).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            lanzouFolderActivity.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onError(Exception exception) {
        // A request error only marks the load-more as failed; rows already shown stay.
        host.activity.binding.srl.finishLoadMore(false);
    }
}
