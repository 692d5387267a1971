/*
 * Handles one page of an icon search response. On success the JSON string is parsed with Gson into
 * maps and a list stored on IconSearchActivity, the new items are appended to the shown list, and
 * the RecyclerView adapter is told only about the inserted range. finishLoadMore(true) runs before
 * any parsing, so the load is reported finished even when the JSON then fails to parse. A
 * JsonSyntaxException is only logged, and the list stays as it was.
 */
package com.dradadex.app.activity.tools;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.ActivityIconSearchBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class IconSearchResponseCallback extends ResponseReader {
    public final IconSearchActivity activity;

    public IconSearchResponseCallback(IconSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Turns each pair of lowercase hex digits into one byte, then unchains the bytes. The first
     * byte is XORed with a fixed value, and each later byte with the previous result and a second
     * fixed value. Any exception is logged and gives an empty string, such as the index error
     * raised by input shorter than two characters.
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
            byte b = (byte) 34;
            int length2 = bArr.length;
            byte b2 = (byte) (bArr[0] ^ 60);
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
        IconSearchActivity activity = this.activity;
        activity.binding.srl.finishLoadMore(true);
        try {
            // Each nested value is read back through getResponseMap after the setPageInfo call
            // before it. That value is serialized with toJson and parsed again, so Gson returns a
            // typed HashMap or ArrayList rather than an untyped value.
            IconSearchActivity.setPageInfo(activity, (HashMap) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            IconSearchActivity.setPageInfo(activity, (HashMap) new Gson().fromJson(new Gson().toJson(IconSearchActivity.getResponseMap(activity).get(decodeHex("58273737"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            IconSearchActivity.setItemList(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(IconSearchActivity.getResponseMap(activity).get(decodeHex("55282e233f"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The new page is appended, so the inserted range starts at the old size. For example,
            // 20 old plus 10 new items are inserted at positions 20 through 29.
            IconSearchActivity.getItems(activity).addAll(IconSearchActivity.getNewItems(activity));
            // The delayed transition starts before the adapter is notified, so the layout change
            // from the insertion is animated.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            RecyclerView.Adapter adapter = activity.binding.rv.getAdapter();
            // requireNonNull throws NullPointerException if no adapter has been set on the
            // RecyclerView yet.
            Objects.requireNonNull(adapter);
            adapter.notifyItemRangeInserted(IconSearchActivity.getItems(activity).size() - IconSearchActivity.getNewItems(activity).size(), IconSearchActivity.getNewItems(activity).size());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Only the load-more state is finished as failed, and the stored items and the shown list
        // stay untouched.
        this.activity.binding.srl.finishLoadMore(false);
    }
}
