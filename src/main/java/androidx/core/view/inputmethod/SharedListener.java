/*
 * Routes many kinds of callbacks through one class into per-screen handlers: tab titles, slider
 * labels, list clicks, media positions, activity results and pull-to-refresh. Each callback method
 * switches on kind and casts target to the screen or holder that its branch needs. The branch then
 * either calls a static method on an activity or builds and starts an Intent from the clicked
 * row's HashMap. The two final fields are the only state and are fixed at construction, so one
 * instance serves one pairing for its whole life. updateVisibility and onRefresh ignore kind, and
 * onItemsSelected does nothing.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.slider.LabelFormatter;
import com.google.gson.Gson;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.GameActivity;
import com.dradadex.app.LanzouActivity;
import com.dradadex.app.LanzouFolderActivity;
import com.dradadex.app.VideoParseActivity;
import com.dradadex.app.activity.tools.AbbreviationActivity;
import com.dradadex.app.activity.tools.DecibelActivity;
import com.dradadex.app.activity.tools.DictionaryActivity;
import com.dradadex.app.activity.tools.ExtractAudioActivity;
import com.dradadex.app.activity.tools.HistoryActivity;
import com.dradadex.app.activity.tools.HotSearchActivity;
import com.dradadex.app.activity.tools.IconSearchActivity;
import com.dradadex.app.activity.tools.IptvActivity;
import com.dradadex.app.activity.tools.LiveListActivity;
import com.dradadex.app.activity.tools.LivePlayActivity;
import com.dradadex.app.activity.tools.MusicKgActivity;
import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.app.activity.tools.PictureBlurActivity;
import com.dradadex.app.activity.tools.PictureColorActivity;
import com.dradadex.app.activity.tools.PictureCompressActivity;
import com.dradadex.app.activity.tools.PlayerActivity;
import com.dradadex.app.activity.tools.IconSearchCallback;
import com.dradadex.app.activity.tools.ResultHandler;
import com.dradadex.app.activity.tools.HistoryLoadCallback;
import com.dradadex.app.activity.tools.DictionaryCallback;
import com.dradadex.app.activity.tools.LiveListCallback;
import com.dradadex.app.activity.tools.HotSearchCallback;
import com.dradadex.app.activity.tools.IconSearchCallback2;
import com.dradadex.app.activity.tools.MediaPreparedListener;
import com.dradadex.app.activity.tools.MediaCompletionListener2;
import com.dradadex.app.activity.tools.DictionaryTtsHolder;
import com.dradadex.app.activity.tools.IptvCallback;
import com.dradadex.xk.adapter.PlaceholderMarker;
import com.dradadex.xk.adapter.PositionListener;
import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.app.LanzouFolderCallback2;
import com.dradadex.app.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import permission.PermissionCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One listener object serving many interfaces; the int passed at construction picks which branch
 * runs, and the Object is cast to the type that branch expects. Pairing a type code with the wrong
 * target fails with a ClassCastException only when the callback fires.
 */
public final class SharedListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, ItemClickListener, PermissionCallback, PositionListener, ActivityResultCallback, OnRefreshListener, LabelFormatter, PlaceholderMarker, com.dradadex.xk.adapter.BindableMarker {
    /**
     * Selects the branch in the switch-based callbacks; codes not matched by any case fall through
     * to each method's default branch, so a stray code silently runs the default target.
     */
    public final int kind;
    /**
     * The callback target; its runtime type must match what the chosen branch casts to, including
     * ArrayList for the default tab-title branch.
     */
    public final Object target;

    /**
     * Nothing is validated here, and each callback method reads kind on its own. Example: code 3
     * means GameActivity in onConfigureTab but falls into the default branch of every other
     * method.
     */
    public SharedListener(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    /**
     * The float is passed through unchanged. Example: a listener built with code 3 and a
     * MusicQqActivity target formats through the default branch, because 3 has no case here.
     */
    @Override
    public String getFormattedValue(float f) {
        // Codes 22 and 23 choose two formatters; every other code uses the MusicQqActivity
        // formatter, so that target must be a MusicQqActivity.
        switch (kind) {
            case 22:
                return MusicKgActivity.formatValue((MusicKgActivity) target, f);
            case 23:
                return MusicNeteaseActivity.formatValue((MusicNeteaseActivity) target, f);
            default:
                return MusicQqActivity.formatValue((MusicQqActivity) target, f);
        }
    }

    /**
     * TabLayoutMediator calls this once per tab, with positions counting up from 0. Example: with
     * a code other than 3 or 4 and a two-title list as target, position 1 sets the second title
     * and position 2 would throw.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // Codes 3 and 4 delegate to their activities; any other code treats the target as a list
        // of titles indexed by tab position.
        switch (kind) {
            case 3:
                GameActivity.configureTabTitle((GameActivity) target, tab, position);
                return;
            case 4:
                LanzouActivity.configureTab((LanzouActivity) target, tab, position);
                return;
            default:
                // Position must be within the list's bounds, otherwise get throws
                // IndexOutOfBoundsException; each element is cast to CharSequence.
                tab.setText((CharSequence) ((ArrayList) target).get(position));
                return;
        }
    }

    /**
     * position picks a row of the DictionaryActivity list map, and the value under a fixed key in
     * that row becomes the data source of the activity's media player.
     */
    @Override
    public void notifyPosition(int position) {
        // Only IllegalStateException and IOException from the media player are caught and printed;
        // a bad position or a missing map entry still throws.
        try {
            switch (kind) {
                case 11:
                    // The activity is reached in two hops, holder and then owner. A null in that
                    // chain throws NullPointerException, which the catch below does not handle.
                    DictionaryTtsHolder dialogHelper = (DictionaryTtsHolder) target;
                    ResultHandler holder = dialogHelper.holder;
                    DictionaryActivity mainActivity = (DictionaryActivity) holder.owner;
                    // reset must come first so the player is back in its idle state; setDataSource
                    // is only legal from idle, and otherwise throws IllegalStateException.
                    DictionaryActivity.getMediaPlayer(mainActivity).reset();
                    // String.valueOf turns a missing key into the text "null", so the data source
                    // call receives that string rather than a null.
                    DictionaryActivity.getMediaPlayer(mainActivity).setDataSource(String.valueOf(((HashMap) DictionaryActivity.getListmap(mainActivity).get(position)).get(DictionaryTtsHolder.decodeHex("11100f030f1f"))));
                    // The listeners are attached after prepareAsync; they are set on the same
                    // thread before any callback can be delivered to it.
                    DictionaryActivity.getMediaPlayer(mainActivity).prepareAsync();
                    // The int given to each listener picks its variant: 0 here and 1 in the
                    // default branch, each paired with the holder type that branch cast.
                    DictionaryActivity.getMediaPlayer(mainActivity).setOnPreparedListener(new MediaPreparedListener(0, dialogHelper));
                    DictionaryActivity.getMediaPlayer(mainActivity).setOnCompletionListener(new MediaCompletionListener2(0));
                    return;
                default:
                    // Any code other than 11 lands here, so the target must be a
                    // DictionaryCallback; it mirrors case 11 with a different key and listener
                    // variant.
                    DictionaryCallback dictionaryCallback = (DictionaryCallback) target;
                    ResultHandler host = dictionaryCallback.owner;
                    DictionaryActivity activity = (DictionaryActivity) host.owner;
                    DictionaryActivity.getMediaPlayer(activity).reset();
                    DictionaryActivity.getMediaPlayer(activity).setDataSource(String.valueOf(((HashMap) DictionaryActivity.getListmap(activity).get(position)).get(DictionaryCallback.decodeHex("57342b272b3b"))));
                    DictionaryActivity.getMediaPlayer(activity).prepareAsync();
                    DictionaryActivity.getMediaPlayer(activity).setOnPreparedListener(new MediaPreparedListener(1, dictionaryCallback));
                    DictionaryActivity.getMediaPlayer(activity).setOnCompletionListener(new MediaCompletionListener2(1));
                    return;
            }
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls have no effect for any kind, and both arguments are ignored.
     */
    @Override
    public void onItemsSelected(ArrayList arrayList, boolean isEmpty) {
    }

    /**
     * Each branch casts target to its own holder type. Every branch except case 7 treats data only
     * as a HashMap row. Row values mostly pass through String.valueOf, so an absent key reaches
     * the next screen as the text null.
     */
    @Override
    public void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 5:
                // The folder activity is reached through callback.host.activity. Its own incoming
                // Intent supplies the URL whose host part is reused in the two launch branches
                // below.
                LanzouFolderCallback2 callback = (LanzouFolderCallback2) target;
                HashMap hashMap = (HashMap) data;
                LanzouFolderActivity activity = callback.host.activity;
                // Entries passing the first test and lacking the folder marker open externally;
                // entries containing the marker open a nested folder screen; everything else goes
                // to the details screen. The marker test is evaluated twice, so both checks must
                // stay in sync.
                if (String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("18646d61"))).equals(LanzouFolderCallback2.decodeHex("0565677e")) && !String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("1f637a76"))).contains(LanzouFolderCallback2.decodeHex("8d0e6f1d21732d3f63"))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(LanzouFolderCallback2.decodeHex("0a717468637873343979646f756424317c6963787f3e0661726c"));
                        intent.setData(Uri.parse(String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("1e7960")))));
                        activity.startActivity(intent);
                        // Exceptions from parsing or starting the external activity, such as no
                        // handler, are printed and swallowed so a click never crashes.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("1f637a76"))).contains(LanzouFolderCallback2.decodeHex("8d0e6f1d21732d3f63"))) {
                    // The nested screen is another LanzouFolderActivity, so folders can nest to
                    // any depth. Each level reads its URL extra afresh from the Intent that opened
                    // it.
                    Intent intent2 = new Intent(activity.context, LanzouFolderActivity.class);
                    // The child folder URL is rebuilt from the host part of the current screen's
                    // URL plus the entry's id, so it depends on the incoming extra being present
                    // and in the expected form.
                    intent2.putExtra(LanzouFolderCallback2.decodeHex("1e7960"), LanzouFolderCallback2.decodeHex("03627e7a") + AppUtils.substringBetween(activity.getIntent().getStringExtra(LanzouFolderCallback2.decodeHex("1e7960")), LanzouFolderCallback2.decodeHex("03627e7a"), LanzouFolderCallback2.decodeHex("4533727c3c")) + LanzouFolderCallback2.decodeHex("4533727c3c") + hashMap.get(LanzouFolderCallback2.decodeHex("0273")));
                    // The integer extra is copied unchanged to the nested screen, defaulting to 0
                    // when absent.
                    intent2.putExtra(LanzouFolderCallback2.decodeHex("1b6162646363787f"), activity.getIntent().getIntExtra(LanzouFolderCallback2.decodeHex("1b6162646363787f"), 0));
                    activity.startActivity(intent2);
                    return;
                } else {
                    // Every extra is filled through String.valueOf or string concatenation, so an
                    // absent key is passed as the text null rather than leaving the extra unset.
                    Intent intent3 = new Intent(activity.context, AppDetailsActivity.class);
                    // String.replace removes every occurrence of the fixed substring, not just the
                    // first one.
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("1f63636677"), String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("057172764440737e"))).replace(LanzouFolderCallback2.decodeHex("45316f65"), ""));
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("18646d61"), String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("18646d61"))));
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("1f637a76"), String.valueOf(hashMap.get(LanzouFolderCallback2.decodeHex("1f637a76"))));
                    // Plain concatenation appends the text null when the key is absent, the same
                    // result String.valueOf gives in the other extras.
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("027a72787c"), LanzouFolderCallback2.decodeHex("03627e7a7d376b7e387a72787c3527667e6b6b7e7e3f33727c3c387a72787c343874723e") + hashMap.get(LanzouFolderCallback2.decodeHex("027472")));
                    // This reads the id from the activity's list at the click position rather than
                    // from the clicked data map, so the two must stay aligned.
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("1e7960"), LanzouFolderCallback2.decodeHex("03627e7a") + AppUtils.substringBetween(activity.getIntent().getStringExtra(LanzouFolderCallback2.decodeHex("1e7960")), LanzouFolderCallback2.decodeHex("03627e7a"), LanzouFolderCallback2.decodeHex("4533727c3c")) + LanzouFolderCallback2.decodeHex("4533727c3c") + ((HashMap) LanzouFolderActivity.getListmap(activity).get(position)).get(LanzouFolderCallback2.decodeHex("0273")));
                    // The whole list is serialized to JSON and passed along; a large list makes
                    // the Intent large.
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("077b6479"), new Gson().toJson(LanzouFolderActivity.getList(activity)));
                    // Passed the same way as in the folder branch, so both the details screen and
                    // nested folders get the value this screen was opened with.
                    intent3.putExtra(LanzouFolderCallback2.decodeHex("1b6162646363787f"), activity.getIntent().getIntExtra(LanzouFolderCallback2.decodeHex("1b6162646363787f"), 0));
                    activity.startActivity(intent3);
                    return;
                }
            // Only this branch hands the clicked view and position to its handler along with the
            // row.
            case 7:
                VideoParseActivity.openBrowser((VideoParseActivity) this.target, view, (HashMap) data, position);
                return;
            case 8:
                com.dradadex.app.activity.tools.AbbreviationCallback abbreviationCallback = (com.dradadex.app.activity.tools.AbbreviationCallback) target;
                HashMap hashMap2 = (HashMap) data;
                AbbreviationActivity activity2 = abbreviationCallback.activity;
                ClipboardManager systemService = (ClipboardManager) activity2.context.getSystemService(com.dradadex.app.activity.tools.AbbreviationCallback.decodeHex("3e676d717a65667b7e"));
                // The copied value goes through String.valueOf, so a missing key puts the text
                // "null" on the clipboard.
                ClipData newPlainText = ClipData.newPlainText(com.dradadex.app.activity.tools.AbbreviationCallback.decodeHex("3e676d717a65667b7e"), String.valueOf(hashMap2.get(com.dradadex.app.activity.tools.AbbreviationCallback.decodeHex("33676460"))));
                // The clip is set before the dialog is built, so the confirmation appears only
                // after setPrimaryClip returns without throwing.
                systemService.setPrimaryClip(newPlainText);
                dialog.PermissionDialogs.createDialog(activity2, com.dradadex.app.activity.tools.AbbreviationCallback.decodeHex("b829410005563806701d077d")).show();
                return;
            // Cases 14 and 15 follow one flow and differ only in holder type and in their fixed
            // key and title strings. Both read the row from the activity's list, so position must
            // be a valid index into it.
            case 14:
                HistoryLoadCallback historyCallback = (HistoryLoadCallback) target;
                HashMap hashMap3 = (HashMap) data;
                HistoryActivity activity3 = historyCallback.activity;
                // Text is read from the activity's list at position, not from the clicked map,
                // then trimmed before display.
                AppUtils.showAlertDialog(activity3, HistoryLoadCallback.decodeHex("c9412e7040124f5f3b787c2c"), String.valueOf(((HashMap) HistoryActivity.getListmap(activity3).get(position)).get(HistoryLoadCallback.decodeHex("4a13"))).trim());
                return;
            case 15:
                com.dradadex.app.activity.tools.HistoryRefreshCallback callback2 = (com.dradadex.app.activity.tools.HistoryRefreshCallback) target;
                HashMap hashMap4 = (HashMap) data;
                HistoryActivity activity4 = callback2.activity;
                AppUtils.showAlertDialog(activity4, com.dradadex.app.activity.tools.HistoryRefreshCallback.decodeHex("f4442b7545174a5a3e7d7929"), String.valueOf(((HashMap) HistoryActivity.getListmap(activity4).get(position)).get(com.dradadex.app.activity.tools.HistoryRefreshCallback.decodeHex("7716"))).trim());
                return;
            case 17:
                HotSearchCallback hotSearchCallback = (HotSearchCallback) target;
                HashMap hashMap5 = (HashMap) data;
                // Any failure building or launching the view Intent is printed and ignored.
                try {
                    // Uri.parse does not validate its text, so a stringified null still becomes a
                    // Uri. Any failure surfaces from startActivity inside this try.
                    Uri uri = Uri.parse(String.valueOf(hashMap5.get(HotSearchCallback.decodeHex("461d1004"))));
                    Intent intent4 = new Intent();
                    intent4.setAction(HotSearchCallback.decodeHex("4f080d111a010a4d40001d160c1d5d4805101a0106477f180b15"));
                    intent4.setData(uri);
                    // The view Intent starts from the activity's context field, so the clicked
                    // view's context plays no part.
                    hotSearchCallback.activity.context.startActivity(intent4);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Cases 18 and 19 differ only in the callback type they cast to; both route
                    // the clicked map to the same handler.
                    return;
                }
            case 18:
                IconSearchCallback2 iconSearchCallback2 = (IconSearchCallback2) target;
                HashMap hashMap6 = (HashMap) data;
                IconSearchActivity.handleResult(iconSearchCallback2.activity, hashMap6);
                return;
            case 19:
                IconSearchCallback iconSearchCallback = (IconSearchCallback) target;
                HashMap hashMap7 = (HashMap) data;
                IconSearchActivity.handleResult(iconSearchCallback.activity, hashMap7);
                return;
            // Case 20 and the default branch build the same shape of Intent: string extras taken
            // from the row, a true boolean flag, then an explicit target class.
            case 20:
                IptvCallback iptvCallback = (IptvCallback) target;
                HashMap hashMap8 = (HashMap) data;
                Intent intent5 = new Intent();
                intent5.putExtra(IptvCallback.decodeHex("1b5f46"), String.valueOf(hashMap8.get(IptvCallback.decodeHex("1b5f46"))));
                intent5.putExtra(IptvCallback.decodeHex("1a45454051"), String.valueOf(hashMap8.get(IptvCallback.decodeHex("00575450"))));
                // The boolean extra is always true for this launch.
                intent5.putExtra(IptvCallback.decodeHex("0742475d474b"), true);
                IptvActivity activity5 = iptvCallback.activity;
                // setClass makes the Intent explicit, so it goes straight to PlayerActivity
                // without resolving an action.
                intent5.setClass(activity5.context, PlayerActivity.class);
                activity5.startActivity(intent5);
                return;
            default:
                // Every unmatched code reaches this branch, so its target must be a
                // LiveListCallback.
                LiveListCallback liveListCallback = (LiveListCallback) target;
                HashMap hashMap9 = (HashMap) data;
                Intent intent6 = new Intent();
                // The extra key written here differs from the map key read, so the player sees the
                // value under a different name.
                intent6.putExtra(LiveListCallback.decodeHex("4c574e"), String.valueOf(hashMap9.get(LiveListCallback.decodeHex("58555046474650"))));
                intent6.putExtra(LiveListCallback.decodeHex("4d4d4d4859"), String.valueOf(hashMap9.get(LiveListCallback.decodeHex("4d4d4d4859"))));
                intent6.putExtra(LiveListCallback.decodeHex("504a4f554f43"), true);
                LiveListActivity activity6 = liveListCallback.activity;
                intent6.setClass(activity6.context, LivePlayActivity.class);
                activity6.startActivity(intent6);
                return;
        }
    }

    /**
     * arrayList and isEmpty are forwarded untouched, and nothing here checks isEmpty against the
     * list's real size.
     */
    @Override
    public void updateVisibility(ArrayList arrayList, boolean isEmpty) {
        // The type code is ignored; the target must be a DecibelActivity.
        DecibelActivity.updateData((DecibelActivity) target, arrayList, isEmpty);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // Codes 13, 27 and 28 go to their activities; any other code assumes a
        // PictureCompressActivity. The result is cast to Uri, so a null result from a cancelled
        // pick is passed on as null.
        switch (kind) {
            // Example: code 27 sends the result to PictureBlurActivity, while a code such as 0 or
            // 29 falls through to PictureCompressActivity.
            case 13:
                ExtractAudioActivity.onFileSelected((ExtractAudioActivity) target, (Uri) result);
                return;
            case 27:
                PictureBlurActivity.onPictureSelected((PictureBlurActivity) target, (Uri) result);
                return;
            case 28:
                PictureColorActivity.onPictureSelected((PictureColorActivity) target, (Uri) result);
                return;
            default:
                PictureCompressActivity.onPictureSelected((PictureCompressActivity) target, (Uri) result);
                return;
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The type code is ignored; the target must be a HotSearchActivity.
        HotSearchActivity.refreshData((HotSearchActivity) target, refreshLayout);
    }
}
