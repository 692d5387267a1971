/*
 * Runnable that carries out one of many small UI and loading actions, chosen by kind, with target
 * and arg as that action's two inputs. The groups are: typeface delivery (1), piano key playback
 * and sound loading (4, 5), the date field error (6), and remote lookups (7, 8, 14, 15). Then come
 * app search results and errors (10 to 12), short video panels (13, 24), static result handlers of
 * tool screens (9, 16 to 23), and list thumbnails (25, 26). Kinds 0, 2, 3, 27, 28 and any unknown
 * value do nothing.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.StorageUtils;
import com.oblabex.pianoview.utils.KeySounds;
import com.google.android.material.datepicker.DateTextWatcher;
import com.google.android.material.datepicker.UtcDateHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.sdlypro.R;
import com.dradadex.app.BuyerWeifareActivity;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.ShortVideoActivity;
import com.dradadex.app.activity.tools.GameSearchActivity;
import com.dradadex.app.activity.tools.IconSearchActivity;
import com.dradadex.app.activity.tools.PictureBlurActivity;
import com.dradadex.app.activity.tools.PictureColorMakeActivity;
import com.dradadex.app.activity.tools.PictureGreyActivity;
import com.dradadex.app.activity.tools.PictureHideActivity;
import com.dradadex.app.activity.tools.PictureSketchActivity;
import com.dradadex.app.activity.tools.PictureWaterActivity;
import com.dradadex.app.activity.tools.ShortVideoWebActivity;
import com.dradadex.app.activity.tools.ShareDownloadClick;
import com.dradadex.app.activity.tools.ImageProcessThread;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.adapter.ShortVideoAdapter;
import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;
import com.dradadex.xk.databinding.ActivityShortVideoWebBinding;
import com.dradadex.xk.databinding.ItemShortVideoBinding;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;
import com.dradadex.app.UrlListCallback;
import com.dradadex.app.ResponseHandler;
import com.dradadex.app.SearchListCallback;
import com.dradadex.app.AppHelper;
import com.dradadex.app.ShortVideoCallback;
import com.dradadex.app.RefreshListener;
import com.dradadex.xk.SortComparator;
import com.dradadex.app.ShortVideoClickListener2;
import com.dradadex.app.AtlasResultHandler;
import com.dradadex.app.utils.AppUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import codec.TextCodec;
import dialog.PermissionDialogs;
import piano.PlaybackEntry;

/* Runs one of several posted actions; the action is chosen by the id given at construction. */
public final class PostedAction implements Runnable {
    /**
     * Picks the branch run() takes; it is fixed once the object is built.
     */
    public final int kind;
    /**
     * First input of the chosen branch, usually the object the action works on: a callback, a view
     * holder, an activity or a handler.
     */
    public final Object target;
    /**
     * Second input of the chosen branch, usually the value delivered to the target: a string, an
     * exception, a bitmap, an array or a key entry.
     */
    public final Object arg;

    /**
     * Stores the three values without checking them; an unknown kind is accepted here and later
     * does nothing.
     */
    public PostedAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    /**
     * Every branch returns right after its work, so no case falls through into the next one.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Each id expects its own argument types in the two object fields. A mismatched pair fails
        // with ClassCastException only when run() executes, not at construction.
        switch (this.kind) {
            // Kinds 0, 2 and 3 return at once without reading target or arg.
            case 0:
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.arg);
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                // Plays one key. target owns the sound pool and the two position maps, and arg is
                // the entry that names the key type, group and index.
                KeySounds pianoKeyView = (KeySounds) this.target;
                PlaybackEntry playbackEntry = (PlaybackEntry) this.arg;
                int ordinal = playbackEntry.type.ordinal();
                // Turn group and index into a flat position in the loaded sound table.
                if (ordinal != 0) {
                    // Ordinal 1 reads the map filled from whiteKeys and ordinal 0 reads the map
                    // filled from blackKeys. Any other ordinal plays nothing.
                    if (ordinal != 1) {
                        return;
                    }
                    // Group 0 uses the index as it stands. Each later group starts 7 slots further
                    // on, with 2 extra slots ahead of group 1. For example, group 2, index 3 gives
                    // 3 + 7 + 2 = 12.
                    int i = playbackEntry.group;
                    int i2 = playbackEntry.index;
                    if (i != 0) {
                        // Group 1, index 0 gives 0 + 0 + 2 = 2, so group 0 can only use slots 0
                        // and 1 without overlapping group 1.
                        i2 += ((i - 1) * 7) + 2;
                    }
                    // play gets the sound id that kind 5 stored at this flat position, so that
                    // slot must already have been loaded by kind 5.
                    pianoKeyView.play(pianoKeyView.whiteSounds.get(i2));
                    return;
                }
                // Group 0 uses the index as it stands. Each later group starts 5 slots further on,
                // with 1 extra slot ahead of group 1. For example, group 2, index 1 gives 1 + 5 +
                // 1 = 7.
                int i3 = playbackEntry.group;
                int i4 = playbackEntry.index;
                if (i3 != 0) {
                    // Group 1, index 0 gives 0 + 0 + 1 = 1, so group 0 can only use slot 0 before
                    // the later groups begin.
                    i4 += ((i3 - 1) * 5) + 1;
                }
                // Reads the black-key map that kind 5 fills in its second loop, numbered from 0
                // separately from the white keys.
                pianoKeyView.play(pianoKeyView.blackSounds.get(i4));
                return;
            case 5:
                // Loads every key sound into the pool, all white keys first and then all black
                // keys, each kind numbered in its own sequence from 0.
                KeySounds pianoKeyView2 = (KeySounds) this.target;
                piano.PlaybackQueue playbackQueue = (piano.PlaybackQueue) this.arg;
                // Progress and failures go out as handler messages, because run() cannot return a
                // result or throw a checked exception.
                Handler handler = pianoKeyView2.handler;
                // Message 1 goes out before any load starts, so the handler hears of the start
                // even if the first load throws.
                handler.sendEmptyMessage(1);
                ArrayList<PlaybackEntry[]> arrayList = playbackQueue.whiteKeys;
                // Positions run from 0 across all groups in order, without restarting per group.
                // This flat numbering is what the group and index arithmetic in case 4 relies on.
                int i5 = 0;
                for (int i6 = 0; i6 < arrayList.size(); i6++) {
                    for (PlaybackEntry playbackEntry2 : arrayList.get(i6)) {
                        try {
                            // SoundPool.load with priority 1 returns an id for the entry's
                            // resource at once; the sound may still be decoding when the id comes
                            // back.
                            int load = pianoKeyView2.soundPool.load(pianoKeyView2.context, playbackEntry2.id, 1);
                            // The running counter keys the map, not the entry's own group or
                            // index. The order of groups and entries in whiteKeys therefore
                            // decides which position each sound gets.
                            pianoKeyView2.whiteSounds.put(i5, load);
                            // The value -1 means nothing has been stored yet, so only the first
                            // load result that succeeds is kept here.
                            if (pianoKeyView2.firstSoundId == -1) {
                                // Once set, firstSoundId is not changed by this branch again, even
                                // if kind 5 runs a second time.
                                pianoKeyView2.firstSoundId = load;
                            }
                            // The counter moves on only after a successful put; a failure returns
                            // before it, so the stored positions have no gaps.
                            i5++;
                        } catch (Exception e) {
                            // A failed load clears the flag, reports the exception as message 3
                            // and stops at once. Entries already put in the maps stay there. If a
                            // white key fails, no black key is loaded.
                            pianoKeyView2.loaded = false;
                            handler.sendMessage(Message.obtain(handler, 3, e));
                            return;
                        }
                    }
                }
                // Black keys start again at position 0 in their own map, which matches the
                // separate arithmetic that kind 4 uses for ordinal 0.
                ArrayList<PlaybackEntry[]> arrayList2 = playbackQueue.blackKeys;
                int i7 = 0;
                for (int i8 = 0; i8 < arrayList2.size(); i8++) {
                    for (PlaybackEntry playbackEntry3 : arrayList2.get(i8)) {
                        try {
                            int load2 = pianoKeyView2.soundPool.load(pianoKeyView2.context, playbackEntry3.id, 1);
                            pianoKeyView2.blackSounds.put(i7, load2);
                            // The counter moves on before the maximum check here, unlike the white
                            // loop; the order does not change any stored value.
                            i7++;
                            // This keeps the largest id returned by any black-key load.
                            if (load2 > pianoKeyView2.maxBlackSoundId) {
                                // maxBlackSoundId is only ever raised here, so a second loading
                                // run keeps any higher value from before.
                                pianoKeyView2.maxBlackSoundId = load2;
                            }
                        } catch (Exception e2) {
                            // Same failure handling as the white-key loop; black entries already
                            // stored stay in blackSounds.
                            pianoKeyView2.loaded = false;
                            handler.sendMessage(Message.obtain(handler, 3, e2));
                            return;
                        }
                    }
                }
                // A complete load ends here with no message of its own; this branch sends only
                // message 1 at the start and message 3 on failure.
                return;
            case 6:
                // Shows the invalid-date error on a date field. target holds the layout, the date
                // format and the listener, and arg is the expected pattern text.
                DateTextWatcher dateInputValidator = (DateTextWatcher) this.target;
                String str = (String) this.arg;
                TextInputLayout textInputLayout = dateInputValidator.layout;
                DateFormat dateFormat = dateInputValidator.format;
                Context context2 = textInputLayout.getContext();
                // The three message templates are string resources, so their wording follows the
                // device language.
                String string = context2.getString(R.string.mtrl_picker_invalid_format);
                // Character 160 is a non-breaking space. Swapping it in keeps the format pattern
                // on one line inside the error text.
                String format = String.format(context2.getString(R.string.mtrl_picker_invalid_format_use), str.replace(' ', (char) 160));
                // The example is today's date from UtcDateHelpers, written in the field's own
                // DateFormat, so the hint uses the same pattern the field expects.
                String format2 = String.format(context2.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(UtcDateHelpers.todayCalendar().getTimeInMillis())).replace(' ', (char) 160));
                // The error shows three lines: the generic message, the expected format, and
                // today's date written in that format.
                textInputLayout.setError(string + "\n" + format + "\n" + format2);
                dateInputValidator.errorLayout.getError();
                // The listener hears of the invalid date only after the error text has been set on
                // the layout.
                dateInputValidator.listener.onInvalidDate();
                return;
            case 7:
                // Starts a remote lookup. RefreshListener keeps the handler and the original arg,
                // not the built request text.
                AtlasResultHandler atlasResultHandler = (AtlasResultHandler) this.target;
                String str2 = (String) this.arg;
                // The request text is a fixed prefix followed by the argument with one token
                // removed. The whole result then goes through TextCodec.decodeText before it is
                // handed to the parser.
                String decodeHex = AtlasResultHandler.decodeHex("21091511");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(decodeHex);
                // String.replace removes every occurrence of the token, not only the first.
                sb2.append(str2.replace(AtlasResultHandler.decodeHex("15"), ""));
                // The last argument, 0, selects which result branch RefreshListener runs. Cases
                // 8, 14 and 15 pass 1, 2 and 3.
                AppHelper.createParser(TextCodec.decodeText(sb2.toString()), null, null).enqueue(new RefreshListener(atlasResultHandler, str2, 0));
                return;
            case 8:
                AtlasResultHandler atlasResultHandler2 = (AtlasResultHandler) this.target;
                String str3 = (String) this.arg;
                // This builds the request the same way as case 7, but with its own prefix, removed
                // token and decoding helper.
                String decryptAlternate = AtlasResultHandler.decryptAlternate("08110d09");
                StringBuilder sb3 = new StringBuilder();
                sb3.append(decryptAlternate);
                sb3.append(str3.replace(AtlasResultHandler.decryptAlternate("3c"), ""));
                // Id 1 sends the response into RefreshListener's second branch together with the
                // unchanged str3.
                AppHelper.createParser(TextCodec.decodeText(sb3.toString()), null, null).enqueue(new RefreshListener(atlasResultHandler2, str3, 1));
                return;
            case 9:
                // Passes the activity in target and the string in arg to the activity's static
                // onAssetSaved handler.
                BuyerWeifareActivity.onAssetSaved((BuyerWeifareActivity) this.target, (String) this.arg);
                return;
            case 10:
                // Reports a failed app search. target is the response handler whose activity field
                // must hold a SearchAppActivity, or the cast below throws.
                ResponseHandler trackerHolder = (ResponseHandler) this.target;
                final Exception exc = (Exception) this.arg;
                // The loading dialog is dismissed first, so it closes even if a later step throws.
                AppUtils.loadingDialog.dismiss();
                SearchAppActivity searchAppActivity = (SearchAppActivity) trackerHolder.activity;
                // The refresh is ended with a false result, and the list is then hidden, so no
                // stale results stay visible behind the error.
                searchAppActivity.binding.srl.finishRefresh(false);
                searchAppActivity.binding.rv.setVisibility(View.GONE);
                // An exception without a message shows its own text instead. The refresh and the
                // list have already been reset before the dialog appears.
                String message = exc.getMessage() != null ? exc.getMessage() : exc.toString();
                // The dialog is built and shown in one step, and no reference to it is kept.
                PermissionDialogs.createErrorDialog(searchAppActivity, message).show();
                return;
            case 11:
                // Shows app search results. target is the list callback, and arg is a string that
                // is passed on to the item-click listener.
                SearchListCallback searchListCallback = (SearchListCallback) this.target;
                String str4 = (String) this.arg;
                // The adapter is rebuilt from the activity's current list on every call, replacing
                // any adapter that was set before.
                SearchAppActivity searchAppActivity2 = (SearchAppActivity) searchListCallback.response.activity;
                BaseAdapter<HashMap<String, Object>> appListAdapter = new AppListAdapter(SearchAppActivity.getListmap(searchAppActivity2));
                // Id 3 selects the item-click branch of SortComparator, which receives the
                // callback and this string.
                appListAdapter.setOnItemClickListener(new SortComparator(3, searchListCallback, str4));
                searchAppActivity2.binding.rv.setAdapter(appListAdapter);
                return;
            case 12:
                SearchListCallback searchListCallback2 = (SearchListCallback) this.target;
                final Exception exc2 = (Exception) this.arg;
                // This follows the same steps as case 10, but reaches the activity through the
                // callback's response.
                AppUtils.loadingDialog.dismiss();
                SearchAppActivity searchAppActivity3 = (SearchAppActivity) searchListCallback2.response.activity;
                searchAppActivity3.binding.srl.finishRefresh(false);
                searchAppActivity3.binding.rv.setVisibility(View.GONE);
                String message2 = exc2.getMessage() != null ? exc2.getMessage() : exc2.toString();
                PermissionDialogs.createErrorDialog(searchAppActivity3, message2).show();
                return;
            case 13:
                // Handles resolved video addresses. target links through host to the
                // ShortVideoActivity, and arg is the array of addresses.
                UrlListCallback urlListCallback = (UrlListCallback) this.target;
                String[] strArr = (String[]) this.arg;
                ShortVideoCallback shortVideoCallback = urlListCallback.host;
                // Only a first element containing the token starts playback; anything else does
                // nothing. An empty array throws ArrayIndexOutOfBoundsException here.
                if (strArr[0].contains(UrlListCallback.decodeHex("7444565a51"))) {
                    ShortVideoActivity shortVideoActivity = shortVideoCallback.activity;
                    // The transition is started before the visibility change, so showing the panel
                    // is animated.
                    TransitionManager.beginDelayedTransition(shortVideoActivity.binding.getRoot(), new AutoTransition());
                    shortVideoActivity.binding.linear.setVisibility(View.VISIBLE);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(shortVideoActivity.context, UrlListCallback.decodeHex("ea145f1e23552d35432e344e"), 0).show();
                    // The player's URL is read back from the activity through getVideoUrl2, not
                    // taken from strArr.
                    shortVideoActivity.binding.videoview.setUrl(ShortVideoActivity.getVideoUrl2(shortVideoActivity));
                    shortVideoActivity.binding.videoview.start();
                    // Both buttons get listeners over the same callback, told apart by 0 and 1.
                    shortVideoActivity.binding.button1.setOnClickListener(new ShortVideoClickListener2(urlListCallback, 0));
                    shortVideoActivity.binding.button2.setOnClickListener(new ShortVideoClickListener2(urlListCallback, 1));
                    return;
                }
                return;
            case 14:
                // Starts the third lookup variant; RefreshListener keeps the original str5, not
                // the built request.
                ShortVideoCallback shortVideoCallback2 = (ShortVideoCallback) this.target;
                String str5 = (String) this.arg;
                // This builds the request the same way as case 7, with this callback's own
                // decoding helper, and dispatches with id 2.
                String decodeXorKey32 = ShortVideoCallback.decodeXorKey32("5d3c2024");
                StringBuilder sb4 = new StringBuilder();
                sb4.append(decodeXorKey32);
                sb4.append(str5.replace(ShortVideoCallback.decodeXorKey32("69"), ""));
                AppHelper.createParser(TextCodec.decodeText(sb4.toString()), null, null).enqueue(new RefreshListener(shortVideoCallback2, str5, 2));
                return;
            case 15:
                ShortVideoCallback shortVideoCallback3 = (ShortVideoCallback) this.target;
                String str6 = (String) this.arg;
                // This works like case 14 but uses the other decoding helper and dispatches with
                // id 3.
                String decodeXorKey70 = ShortVideoCallback.decodeXorKey70("735a4642");
                StringBuilder sb5 = new StringBuilder();
                sb5.append(decodeXorKey70);
                sb5.append(str6.replace(ShortVideoCallback.decodeXorKey70("47"), ""));
                // Id 3 sends the response into RefreshListener's fourth branch together with the
                // unchanged str6.
                AppHelper.createParser(TextCodec.decodeText(sb5.toString()), null, null).enqueue(new RefreshListener(shortVideoCallback3, str6, 3));
                return;
            case 16:
                // Kinds 16 to 23, except 21, each pass the activity in target and the string in
                // arg to that activity's own static result handler.
                GameSearchActivity.onSearchResult((GameSearchActivity) this.target, (String) this.arg);
                return;
            case 17:
                IconSearchActivity.onSearchResult((IconSearchActivity) this.target, (String) this.arg);
                return;
            case 18:
                PictureBlurActivity.onImageProcessed((PictureBlurActivity) this.target, (String) this.arg);
                return;
            case 19:
                PictureColorMakeActivity.onImageProcessed((PictureColorMakeActivity) this.target, (String) this.arg);
                return;
            case 20:
                PictureGreyActivity.onImageProcessed((PictureGreyActivity) this.target, (String) this.arg);
                return;
            case 21:
                // Shows where the hidden picture went. target is the worker thread whose payload
                // must be a PictureHideActivity, and arg is the result string.
                ImageProcessThread imageProcessThread = (ImageProcessThread) this.target;
                String str8 = (String) this.arg;
                PictureHideActivity pictureHideActivity = (PictureHideActivity) imageProcessThread.payload;
                Context context3 = pictureHideActivity.context;
                String decryptString = ImageProcessThread.decryptString("fd40174449306a5a276f7f2a4d4134");
                Context context4 = pictureHideActivity.context;
                // The text shown is a fixed prefix followed by the part of the result that
                // substringBetween returns for these bounds.
                PermissionDialogs.createInfoDialog(context3, decryptString + AppUtils.substringBetween(str8, StorageUtils.getExternalStoragePath(), "")).show();
                return;
            case 22:
                PictureSketchActivity.onImageProcessed((PictureSketchActivity) this.target, (String) this.arg);
                return;
            case 23:
                PictureWaterActivity.onImageProcessed((PictureWaterActivity) this.target, (String) this.arg);
                return;
            case 24:
                // Shows a resolved short video. target is a handler whose target field must hold a
                // ShortVideoWebActivity, and arg is the video URL.
                final com.dradadex.xk.music.notification.MusicNotificationHandler musicNotificationHandler = (com.dradadex.xk.music.notification.MusicNotificationHandler) this.target;
                final String str9 = (String) this.arg;
                // The loading dialog closes before anything else, as in kinds 10 and 12, so it
                // goes away even if a later step throws.
                AppUtils.loadingDialog.dismiss();
                ShortVideoWebActivity shortVideoWebActivity = (ShortVideoWebActivity) musicNotificationHandler.target;
                // The URL is stored first because the player below reads it back through
                // getVideoUrl.
                ShortVideoWebActivity.setVideoUrl(shortVideoWebActivity, str9);
                AutoTransition autoTransition = new AutoTransition();
                // The transition must begin before the panel becomes visible so that the change is
                // animated.
                TransitionManager.beginDelayedTransition(shortVideoWebActivity.binding.getRoot(), autoTransition);
                shortVideoWebActivity.binding.linear.setVisibility(View.VISIBLE);
                shortVideoWebActivity.binding.videoview.setUrl(ShortVideoWebActivity.getVideoUrl(shortVideoWebActivity));
                shortVideoWebActivity.binding.videoview.start();
                // Both buttons wrap the same handler, and 0 and 1 pick the action each one runs.
                shortVideoWebActivity.binding.button1.setOnClickListener(new ShareDownloadClick(musicNotificationHandler, 0));
                shortVideoWebActivity.binding.button2.setOnClickListener(new ShareDownloadClick(musicNotificationHandler, 1));
                return;
            case 25:
                // Binds a loaded thumbnail into a short-video list row through the adapter's
                // static helper.
                ShortVideoAdapter.showBitmap((ItemShortVideoBinding) this.target, (Bitmap) this.arg);
                return;
            case 26:
                // Binds a loaded thumbnail into a sniffed-video list row through that adapter's
                // static helper.
                VideoSniffAdapter.runShowBitmap((ItemVideoSniffBinding) this.target, (Bitmap) this.arg);
                return;
            case 27:
                // Kinds 27 and 28 do nothing, like 0, 2, 3 and any kind without a case.
                return;
            case 28:
                return;
            default:
                return;
        }
    }
}
