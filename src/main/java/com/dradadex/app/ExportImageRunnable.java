/*
 * Bundles a mode number and three untyped slots (primary, text, extra) into one Runnable. Its
 * run() casts the slots to the types the mode expects and does one UI or data step: appending a
 * sniffed result to a list, starting playback, drawing a count badge and list, posting an
 * item-click task, or rendering text. Callers must pair each mode with slot objects of exactly the
 * types that case casts to, or run() throws a ClassCastException. Each run() executes one case and
 * returns, keeping no state of its own between runs.
 */
package com.dradadex.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.dradadex.app.activity.tools.IconSearchActivity;
import com.dradadex.xk.adapter.HomeAppListAdapter;
import com.dradadex.xk.adapter.ShortVideoAdapter;
import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.xk.databinding.FragmentOneBinding;
import com.dradadex.xk.databinding.ItemShortVideoBinding;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.OneFragmentLoadCallback;
import com.dradadex.app.fragment.SniffWebClient;
import com.dradadex.app.fragment.SniffWebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import parsing.ParseResult;

// 按 mode 分派到各个回调的通用 Runnable
public final class ExportImageRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 13 have their own cases, and any other value takes
     * the default branch.
     */
    public final int mode;
    /**
     * First slot, usually the owner or listener the case works through, cast according to the
     * mode.
     */
    public final Object primary;
    /**
     * Second slot. Despite the name it is not always a String: it is a PictureDrawable in mode 4,
     * an Activity in mode 10 and a ParseRequest in mode 12.
     */
    public final Object text;
    /**
     * Third slot, often the String[] of sniffed type and extra value, or a view binding.
     */
    public final Object extra;

    /**
     * Typed overload for a ResponseReader owner. The argument order is swapped here: the second
     * parameter goes to extra and the third to text.
     */
    public ExportImageRunnable(com.dradadex.app.utils.ResponseReader tab, Object o, String id, int i) {
       this.mode = i;
       this.primary = tab;
       this.extra = o;
       this.text = id;
    }

    /**
     * General form: the arguments land in primary, text and extra in the order given, and the last
     * argument is the mode.
     */
    public ExportImageRunnable(Object o, Object o1, Object key, int i) {
        this.mode = i;
        this.primary = o;
        this.text = o1;
        this.extra = key;
    }

    @Override
    public final void run() {
        // The casts in each case are unchecked, so a wrong pairing of mode and slots fails here
        // rather than at construction.
        switch (mode) {
            case 0: {
                RefreshListener refresher = (RefreshListener) primary;
                String url = (String) text;
                String[] items = (String[]) extra;

                // Any failure, such as a failed decode or an items array shorter than two, is
                // caught and printed before addData, and the adapter is left unchanged.
                try {
                    HashMap map = new HashMap<>();
                    // The stored value is the decoded text of a fixed prefix joined to the url
                    // after one character is stripped from it, so the map holds the decoded
                    // result, not the raw url.
                    map.put(RefreshListener.decodeHex("214c55"), codec.TextCodec.decodeText(RefreshListener.decodeHex("3c574b4f") + url.replace(RefreshListener.decodeHex("08"), "")));
                    map.put(RefreshListener.decodeHex("2046425e"), items[0]);
                    map.put(RefreshListener.decodeHex("27515854"), items[1]);
                    // The refresher's target must be an AtlasResultHandler; the new row is
                    // appended through the adapter looked up for that handler's activity.
                    AtlasActivity.getAdapter(((AtlasResultHandler) refresher.target).activity).addData(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Same flow as mode 0 and the same adapter lookup, but the keys, the prefix and the
            // stripped character come from decodeXorStringA instead of decodeHex.
            case 1: {
                RefreshListener refresher2 = (RefreshListener) primary;
                String url2 = (String) text;
                String[] items2 = (String[]) extra;

                try {
                    HashMap map = new HashMap<>();
                    map.put(RefreshListener.decodeXorStringA("5c3d24"), codec.TextCodec.decodeText(RefreshListener.decodeXorStringA("41263a3e") + url2.replace(RefreshListener.decodeXorStringA("75"), "")));
                    map.put(RefreshListener.decodeXorStringA("5d37332f"), items2[0]);
                    map.put(RefreshListener.decodeXorStringA("5a202925"), items2[1]);
                    AtlasActivity.getAdapter(((AtlasResultHandler) refresher2.target).activity).addData(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Acts only when the sniffed type in items5[0] contains a fixed marker; otherwise
            // nothing on screen changes.
            case 2: {
                RefreshListener refresher5 = (RefreshListener) primary;
                String[] items5 = (String[]) extra;
                String url5 = (String) text;
                ShortVideoCallback callback = (ShortVideoCallback) refresher5.target;

                if (items5[0].contains(RefreshListener.decodeXorStringE("2457454942"))) {
                    ShortVideoActivity activity = callback.activity;
                    // The transition starts before the visibility change so AutoTransition can
                    // animate the panel appearing. Reversing the order would show the panel
                    // without animation.
                    TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
                    activity.binding.linear.setVisibility(View.VISIBLE);
                    Toast.makeText(activity.context, RefreshListener.decodeXorStringE("ba074c0d30463e26503d275d"), Toast.LENGTH_SHORT).show();
                    // The player gets the decoded url, while both click listeners below receive
                    // the raw url5.
                    activity.binding.videoview.setUrl(codec.TextCodec.decodeText(RefreshListener.decodeXorStringE("3a54484c") + url5.replace(RefreshListener.decodeXorStringE("0e"), "")));
                    activity.binding.videoview.start();

                    // Both buttons share the refresher and url and differ only in listener mode, 0
                    // or 1.
                    activity.binding.button1.setOnClickListener(new SniffClickListener(refresher5, url5, 0));

                    activity.binding.button2.setOnClickListener(new SniffClickListener(refresher5, url5, 1));
                }

                return;
            }

            // Mirrors mode 2, using decodeXorStringC for its strings and AudioClickListener in
            // place of SniffClickListener.
            case 3: {
                RefreshListener refresher4 = (RefreshListener) primary;
                String[] items4 = (String[]) extra;
                String url4 = (String) text;
                ShortVideoCallback callback2 = (ShortVideoCallback) refresher4.target;

                if (items4[0].contains(RefreshListener.decodeXorStringC("3c15070b00"))) {
                    ShortVideoActivity activity= callback2.activity;
			
                    TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
                    activity.binding.linear.setVisibility(View.VISIBLE);
                    Toast.makeText(activity.context, RefreshListener.decodeXorStringC("a2450e4f72047c64127f651f"), Toast.LENGTH_SHORT).show();
                    activity.binding.videoview.setUrl(codec.TextCodec.decodeText(RefreshListener.decodeXorStringC("22160a0e") + url4.replace(RefreshListener.decodeXorStringC("16"), "")));
                    activity.binding.videoview.start();

                    activity.binding.button1.setOnClickListener(new AudioClickListener(refresher4, url4, 0));

                    activity.binding.button2.setOnClickListener(new AudioClickListener(refresher4, url4, 1));
                }
                return;
            }

            case 4: {
                IconSearchActivity iconSearchActivity = (IconSearchActivity) primary;
                PictureDrawable pictureDrawable = (PictureDrawable) text;
                DialogIconSearchBinding dialogIconSearchBinding = (DialogIconSearchBinding) extra;
                // Hands the loaded drawable and the dialog binding back to IconSearchActivity's
                // static helper, which shows the icon.
                IconSearchActivity.showIcon(iconSearchActivity, pictureDrawable, dialogIconSearchBinding);
                return;
            }

            case 5: {
                // Forwards the row map and item binding to the adapter's static bind step.
                ShortVideoAdapter.bindItem((ShortVideoAdapter) primary, (HashMap) text, (ItemShortVideoBinding) extra);

                return;
            }

            case 6: {
                // Forwards the row map and item binding to the adapter's static thumbnail loader.
                VideoSniffAdapter.runLoadThumbnail((VideoSniffAdapter) primary, (HashMap) text, (ItemVideoSniffBinding) extra);
                return;
            }

            // Fills the recently-updated section: it refreshes the count badge beside its title,
            // then installs a horizontal list of the given items.
            case 7: {
                OneFragmentLoadCallback callback = (OneFragmentLoadCallback) primary;
                ArrayList list = (ArrayList) extra;
                String string = (String) text;
		OneFragment fragment = (OneFragment) callback.holder.owner;
                FragmentActivity activity= fragment.context;
                View view =  fragment.binding.tvRecentlyUpdatedTitle;

                // The count decides both whether a badge is added and what label it shows.
                int count = list.size(); //初始化数量

                //=== 1. 移除旧的红点 ===
                if (view != null && activity != null) {
                    // On a later run the title's parent is the wrapper built below, so this search
                    // finds the badge added last time.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View child = parent.getChildAt(i);
                            // Children without a tag read as 0, so they never match the badge tag.
                            int tag = child.getTag() != null ? (int) child.getTag() : 0;
                            // 红点通过此 tag 标记
                            if (2131689473 == tag) {
                                parent.removeView(child);
                                // Only the first matching badge is removed. The loop stops at
                                // once, so it never steps over indices shifted by the removal.
                                break;
                            }

                        }
                    }

                    //=== 2. 添加红点（带 index 还原） ===
                    if (count > 0) {
                        ViewGroup container = (ViewGroup) view.getParent();
                        if (container != null) {
                            final AppCompatTextView badge = new AppCompatTextView(activity);
                            badge.setTag(2131689473);
                            // Counts above 99 get a fixed short label. Smaller counts are a
                            // decoded prefix followed by the number, so a count of 5 ends in "5".
                            badge.setText(count > 99 ? taskhelpers.TaskDispatcher.decodeText("776173") : taskhelpers.TaskDispatcher.decodeText("65") + count);
                            badge.setTextColor(Color.WHITE);
                            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                            badge.setTypeface(null, Typeface.BOLD);
                            badge.setGravity(Gravity.CENTER);

                            // Sizes are given in dp and converted to pixels for this context: 5 dp
                            // horizontal and 2 dp vertical padding, plus an 18 dp minimum width
                            // and height.
                            int padH = com.bumptech.glide.DeviceUtils.dipToPixels(activity, 5), padV = com.bumptech.glide.DeviceUtils.dipToPixels(activity, 2);
                            badge.setPadding(padH, padV, padH, padV);
                            badge.setMinWidth(com.bumptech.glide.DeviceUtils.dipToPixels(activity, 18));
                            badge.setMinHeight(com.bumptech.glide.DeviceUtils.dipToPixels(activity, 18));

                            // A 9 dp radius is half the 18 dp minimum height, so the ends round
                            // fully into a circle or pill.
                            float radius = com.bumptech.glide.DeviceUtils.dipToPixels(activity, 9);
                            GradientDrawable bg = new GradientDrawable();
                            bg.setShape(GradientDrawable.RECTANGLE);
                            bg.setCornerRadius(radius);
                            // Color.parseColor throws IllegalArgumentException if the decoded
                            // string is not a valid color.
                            bg.setColor(Color.parseColor(taskhelpers.TaskDispatcher.decodeText("6d046113616161")));
                            badge.setBackground(bg);

                            // 记录原始索引
                            int originalIndex = container.indexOfChild(view);
                            // The index and layout params are read before removal because the
                            // title loses its slot once it leaves the container. The wrapper then
                            // takes over both.
                            ViewGroup.LayoutParams lp = view.getLayoutParams();
                            container.removeView(view);

                            // The wrapper lets the badge sit over the title's corner. Clipping is
                            // turned off so the badge can draw outside the wrapper's bounds.
                            FrameLayout wrapper = new FrameLayout(activity);
                            wrapper.setLayoutParams(lp);
                            wrapper.setClipChildren(false);
                            wrapper.setClipToPadding(false);

                            wrapper.addView(view, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            ));

                            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            badgeParams.gravity = Gravity.END | Gravity.TOP;
                            // The negative margins push the badge 10 dp above and 17 dp past the
                            // wrapper's top end corner.
                            badgeParams.topMargin = -com.bumptech.glide.DeviceUtils.dipToPixels(activity, 10);
                            badgeParams.rightMargin = -com.bumptech.glide.DeviceUtils.dipToPixels(activity, 17);

                            wrapper.addView(badge, badgeParams);
                            // Inserting at originalIndex keeps sibling order in the container; a
                            // title at index 0 stays first.
                            container.addView(wrapper, originalIndex);  // 精准插入原位置

                            // The container must stop clipping too, or the part of the badge
                            // outside the wrapper would be cut off at the container's edge.
                            container.setClipChildren(false);
                            container.setClipToPadding(false);
                        }
                    }
                }

                // === 设置最近更新列表 ===
                BaseAdapter<HashMap<String, Object>> adapter = new HomeAppListAdapter(list);
                // The click listener gets the same list and string, so a tap maps back to an entry
                // of this list.
                adapter.setOnItemClickListener(new androidx.transition.RecentlyUpdatedClickListener(callback, string, list));
                // A horizontal layout in normal order, so items run from the start edge.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false);
                fragment.binding.rvRecentlyUpdatedList.setLayoutManager(linearLayoutManager);
                fragment.binding.rvRecentlyUpdatedList.setAdapter(adapter);
                return;
            }

            // Sorts a sniffed resource by the type in items1[0] into image, video or audio. It
            // appends the resource to the fragment's matching list, updates that tab's count and
            // passes the map to the matching sniff fragment. An empty or unmatched type is
            // ignored.
            case 8: {
                RefreshListener refresher1 = (RefreshListener) primary;
                String[] items1 = (String[]) extra;
                String url1 = (String) text;
                SniffWebFragment fragment = (SniffWebFragment) ((SniffWebClient) refresher1.target).owner;

                try {
                    // TextUtils.isEmpty treats null and empty alike, so a missing type skips all
                    // three branches.
                    if (!TextUtils.isEmpty(items1[0])) {
                        if (items1[0].contains(RefreshListener.decodeXorStringB("19565e5450"))) {
                            HashMap<String, Object> map = new HashMap<>();
                            // The image map stores only the url and items1[1]; the video and audio
                            // maps also store the type.
                            map.put(RefreshListener.decodeXorStringB("99287f0a3a79"), url1);
                            map.put(RefreshListener.decodeXorStringB("95135110076d"), items1[1]);
                            SniffWebFragment.getImageList(fragment).add(map);

                            // Tabs 1, 2 and 3 show the image, video and audio counts.
                            // requireActivity throws if the fragment is detached, and the catch
                            // below handles it.
                            TabLayout.Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1);
                            Objects.requireNonNull(tab);
                            // The tab title is rebuilt from a fixed label, the list's new size and
                            // a closing string. After the third image, for example, the size part
                            // reads 3.
                            tab.setText(RefreshListener.decodeXorStringB("952c770b3c5cfd") + SniffWebFragment.getImageList(fragment).size() + RefreshListener.decodeXorStringB("59"));

                            ((SearchActivity) fragment.requireActivity()).sniffImageFragment.addImages(map);
                        } else if (items1[0].contains(RefreshListener.decodeXorStringB("064d5f5358"))) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(RefreshListener.decodeXorStringB("99287f0a3a79"), url1);
                            map.put(RefreshListener.decodeXorStringB("9704580c2947"), items1[0]);
                            map.put(RefreshListener.decodeXorStringB("95135110076d"), items1[1]);
                            SniffWebFragment.getVideoList(fragment).add(map);

                            TabLayout.Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2);
                            Objects.requireNonNull(tab);
                            // Same title scheme as the image tab, using the video list's size.
                            tab.setText(RefreshListener.decodeXorStringB("981d733d1961eb") + SniffWebFragment.getVideoList(fragment).size() + RefreshListener.decodeXorStringB("59"));

                            ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.addImages(map);
                        } else if (items1[0].contains(RefreshListener.decodeXorStringB("1146435f54"))) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(RefreshListener.decodeXorStringB("99287f0a3a79"), url1);
                            map.put(RefreshListener.decodeXorStringB("9704580c2947"), items1[0]);
                            map.put(RefreshListener.decodeXorStringB("95135110076d"), items1[1]);
                            SniffWebFragment.getAudioList(fragment).add(map);

                            TabLayout.Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3);
                            Objects.requireNonNull(tab);
                            // Same title scheme again, using the audio list's size.
                            tab.setText(RefreshListener.decodeXorStringB("99247e081961eb") + SniffWebFragment.getAudioList(fragment).size() + RefreshListener.decodeXorStringB("59"));

                            ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.addImages(map);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        		return;
            }

            // Builds an item-click task of kind 1 for the owning binder's refresher holder and
            // posts it with code 1017.
            case 9: {
                playerbinders.Binder binder1 = (playerbinders.Binder) primary;
                playerapi.PlayerItem item1 = (playerapi.PlayerItem) text;
                itemdata.ItemRecord record1 = (itemdata.ItemRecord) extra;

                int code = constants.Codes.typeId;
		playerapi.PlayerBinder binder = binder1.owner;

                clickhelpers.ViewRefresher refresher1 = binder.mode.refresher;
                clickhelpers.RefreshHolder holder1 = refresher1.getHolder();
				
                clickhelpers.ItemClickTask task1 = new clickhelpers.ItemClickTask(holder1, item1, record1, 1);
                // Mode 11 repeats this path and differs only in task kind 0 and post code 1009.
                refresher1.post(holder1, 1017, task1);

                return;
            }

            case 10: {
                listhelpers.ItemCallback callback2 = (listhelpers.ItemCallback) primary;
                Activity activity1 = (Activity) text;
                List list1 = (List) extra;
                // getClass() forces a NullPointerException here if callback2 is null, before the
                // list dialog opens.
                callback2.getClass();
                listhelpers.ListDialogs.showList(activity1, list1, callback2);

                return;
            }

            case 11: {
                playerbinders.Binder binder2 = (playerbinders.Binder) primary;
                playerapi.PlayerItem item2 = (playerapi.PlayerItem) text;
                itemdata.ItemRecord record2 = (itemdata.ItemRecord) extra;

                int code2 = constants.Codes.typeId;
		playerapi.PlayerBinder binder3 = binder2.owner;
                clickhelpers.ViewRefresher refresher2 = binder3.mode.refresher;
                clickhelpers.RefreshHolder holder2 = refresher2.getHolder();
				
                clickhelpers.ItemClickTask task2 = new clickhelpers.ItemClickTask(holder2, item2, record2, 0);
                refresher2.post(holder2, 1009, task2);
				

                return;
            }

            case 12: {
                // Updates the refresher's shared result: it parses the item list into it, records
                // the first item and the given data as last when the list is not empty, creates
                // the cache once, then binds the result to the source url.
                playerapi.ParseBinder binder7 = (playerapi.ParseBinder) primary;
                parsehelper.ParseRequest request = (parsehelper.ParseRequest) text;
                viewhelpers.ViewItem data = (viewhelpers.ViewItem) extra;

		clickhelpers.ViewRefresher refresher = binder7.refresher;
                parsehelper.ParseItemList list = request.getItems();
                ParseResult result = refresher.result;
                playerapi.ParseSource source = refresher.source;
		
                // Both getClass() calls fail fast with a NullPointerException if the source or
                // result is null.
                source.getClass();
                result.getClass();

                result.items = parsehelper.ListParser.parseList(list);	

                // With an empty list, first and last keep the values they held before.
                if (!list.isEmpty()) {
                    result.first = (viewhelpers.ViewItem) list.get(0);
                    data.getClass();
                    result.last = data;
                }
                viewhelpers.ViewItem cache = (viewhelpers.ViewItem) result.cache;

                // The cache is created only while it is null. Later runs keep the existing cache
                // even though items, first and last are reassigned.
                if (cache == null) {
                    parsehelper.ListParser listParser = (parsehelper.ListParser) result.items;
                    viewhelpers.ViewItem firstData = (viewhelpers.ViewItem) result.first;
                    playerapi.ParseNode second = (playerapi.ParseNode) result.node;
                    result.cache = ParseResult.create(source, listParser, firstData, second);
                }

                // The source must be a ParseSourceImpl for this cast to succeed.
                result.bind(((playerapi.ParseSourceImpl) source).getUrl());

                return;
            }

            case 13: {
                // Stores the new text on the item, registers the source's span under its key when
                // one exists, then renders the item.
                texthelpers.TextTask task = (texthelpers.TextTask) primary;
                String text1 = (String) text;
                texthelpers.TextSource source1 = (texthelpers.TextSource) extra;

		texthelpers.TextItem data1 = (texthelpers.TextItem) task.extra.owner;
                texthelpers.TextRenderer item = data1.target;
				
                data1.text = text1;
                texthelpers.TextSpan span = source1.getSpan();
				
		// The span is registered and dirty is set only when the source supplies a span; render
		// runs in either case.
		if (span != null) {
                    texthelpers.TextHost host = item.host;
                    int key = source1.getKey();
                    host.holder.spans.put(key, span);
                    item.dirty = true;
                }
				
                item.render();

                return;
            }

            default: {
                // Any mode outside 0 to 13 lands here and forwards the request's target and
                // params, together with the callback, to the dispatcher.
                viewhelpers.ViewRequest request = (viewhelpers.ViewRequest) primary;
                viewhelpers.ViewDispatcher dispatcher = (viewhelpers.ViewDispatcher) text;
                dispatch.DispatchCallback callback = (dispatch.DispatchCallback) extra;
                dispatcher.dispatch(request.target, request.params, callback);
                return;
            }
        }
    }
}
