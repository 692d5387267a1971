/*
 * Turns a tap on a list row into navigation. The clicked HashMap, the list's source address and
 * the whole list go to openEntry, which opens the row as an external view Intent, a
 * LanzouFolderActivity or an AppDetailsActivity. The fields are fixed at construction, and only
 * link and list are read on a click. openEntry is public and static, taking context and index as
 * parameters, so it needs no instance.
 */
package androidx.transition;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.LanzouFolderActivity;
import com.dradadex.app.fragment.AppListLoadCallback;
import com.dradadex.app.fragment.OneFragmentLoadCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.ItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Click on an entry of the home screen's recently updated list (ExportImageRunnable mode 7). The
 * entries are rows of the app library, so a click does what the library list's click does
 * (CallbackRouter route 19, whose hidden keys it reads through AppListLoadCallback): see
 * {@link #openEntry}. link is the address the list was loaded from.
 */
public final class RecentlyUpdatedClickListener implements ItemClickListener {
    public final OneFragmentLoadCallback callback;
    public final String link;
    public final ArrayList list;

    public RecentlyUpdatedClickListener(OneFragmentLoadCallback callback, String link, ArrayList list) {
        this.callback = callback;
        this.link = link;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The clicked view's context starts the next screen, and index is always 0 from this
        // listener. The callback field is not read here.
        openEntry(view.getContext(), (HashMap) item, link, list, 0);
    }

    /**
     * Opens an app-library row: an external link outside, a folder in LanzouFolderActivity,
     * anything else in AppDetailsActivity. link is the address of the library the row came from
     * (its host part is kept), list the rows shown with it, index the library's place in
     * StartActivity.lanzou.
     */
    public static void openEntry(Context context, HashMap itemData, String link, ArrayList list, int index) {
        // This is the same three-way decision as SharedListener's code 5 branch. The first test
        // needs one key to equal a fixed value and another key to lack a marker. The marker test
        // is repeated in the else-if below, so both copies must change together.
        if (String.valueOf(itemData.get(AppListLoadCallback.decodeHex("4f48414d"))).equals(AppListLoadCallback.decodeHex("52494b52"))
                && !String.valueOf(itemData.get(AppListLoadCallback.decodeHex("484f565a"))).contains(AppListLoadCallback.decodeHex("da2243310d5f01134f"))) {
            try {
                Intent intent = new Intent();
                intent.setAction(AppListLoadCallback.decodeHex("5d5d58444f545f18155548435948081d50454f5453122a4d5e40"));
                intent.setData(Uri.parse(String.valueOf(itemData.get(AppListLoadCallback.decodeHex("49554c")))));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (String.valueOf(itemData.get(AppListLoadCallback.decodeHex("484f565a"))).contains(AppListLoadCallback.decodeHex("da2243310d5f01134f"))) {
            Intent intent = new Intent(context, LanzouFolderActivity.class);
            intent.putExtra(AppListLoadCallback.decodeHex("49554c"), entryLink(itemData, link));
            // index travels as an int extra under the same key the details branch uses.
            intent.putExtra(AppListLoadCallback.decodeHex("4c4d4e484f4f5453"), index);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AppDetailsActivity.class);
            // Two chained replace calls remove every occurrence of two fixed substrings from the
            // row's value. An absent key becomes the text null first.
            intent.putExtra(AppListLoadCallback.decodeHex("484f4f4a5b"),
                    String.valueOf(itemData.get(AppListLoadCallback.decodeHex("525d5e5a686c5f52"))).replace(AppListLoadCallback.decodeHex("121d4349"), "").replace(AppListLoadCallback.decodeHex("df31422a0740190d5f0d234b303143"), ""));
            intent.putExtra(AppListLoadCallback.decodeHex("4f48414d"), String.valueOf(itemData.get(AppListLoadCallback.decodeHex("4f48414d"))));
            intent.putExtra(AppListLoadCallback.decodeHex("484f565a"), String.valueOf(itemData.get(AppListLoadCallback.decodeHex("484f565a"))));
            intent.putExtra(AppListLoadCallback.decodeHex("55565e5450"),
                    AppListLoadCallback.decodeHex("544e5256511b475214565e5450190b4a5247475252131f5e501014565e54501814585e12") + itemData.get(AppListLoadCallback.decodeHex("55585e")));
            intent.putExtra(AppListLoadCallback.decodeHex("49554c"), entryLink(itemData, link));
            // The whole list is serialized with Gson into one string extra, so the Intent grows
            // with the list.
            intent.putExtra(AppListLoadCallback.decodeHex("50574855"), new Gson().toJson(list));
            intent.putExtra(AppListLoadCallback.decodeHex("4c4d4e484f4f5453"), index);
            context.startActivity(intent);
        }
    }

    /** The row's own address: the host part of link followed by the row's id. */
    private static String entryLink(HashMap itemData, String link) {
        // The result is the fixed prefix, then the part of link between that prefix and the
        // delimiter, then the delimiter, then the row id. Example: with row id 42 it ends in the
        // delimiter followed by 42. An absent id appends null.
        return AppListLoadCallback.decodeHex("544e5256") + AppUtils.substringBetween(link, AppListLoadCallback.decodeHex("544e5256"), AppListLoadCallback.decodeHex("121f5e5010"))
                + AppListLoadCallback.decodeHex("121f5e5010") + itemData.get(AppListLoadCallback.decodeHex("555f"));
    }
}
