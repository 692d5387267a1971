/*
 * Routes callbacks from many listener interfaces through one class: each instance stores a kind
 * code, a target and an extra argument, and each callback casts target and arg to the types that
 * its branch expects before forwarding to a static helper or a listener method. onItemClick,
 * invoke and buildItems switch on kind. updateVisibility, accept, bindItem and onLoadMore ignore
 * kind and always use one fixed pairing. A mismatched kind, target and arg fails only when the
 * callback fires, with a ClassCastException.
 */
package com.dradadex.xk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dradadex.app.activity.tools.MusicKgActivity;
import com.dradadex.app.activity.tools.MusicKgDataCallback;
import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.app.activity.tools.MusicQqCallback;
import com.dradadex.app.activity.tools.NeteaseMoreClickHandler;
import com.dradadex.app.activity.tools.PictureNineActivity;
import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.xk.adapter.MusicNeteaseAdapter;
import com.dradadex.xk.adapter.MusicQqAdapter;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.xk.databinding.FragmentPlaylistAllBinding;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.fragment.TrackerHolder;
import com.dradadex.xk.music.fragment.MusicListFragment;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.DownActivity;
import com.dradadex.app.SearchActivity;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.SearchListCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import analytics.EventCollector;
import analytics.MediaEventListener;
import analytics.Request;
import permission.PermissionCallback;
import collection.Capacities;
import collection.Check;
import collection.Collector;
import collection.Factory;
import collection.Result;
import decoder.Page;
import events.RequestFactory;
import io.reactivex.rxjava3.functions.Consumer;
import listeners.ClickListener;
import media.Data;
import media.Info;
import media.Options;
import media.Size;
import media.Wrapper;
import playback.Task;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import selector.Entry;
import selector.LabeledEntry;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import selector.SelectorConfig;
import source.Item;
import tracks.Holder;
import util.EventFlags;
import util.Listener;
import util.Numbers;
import util.PlayerEventListener;

public final class SortComparator
        implements ItemClickListener,
        PermissionCallback,
        ClickListener,
        Consumer,
        PlayerEventListener,
        Listener,
        OnLoadMoreListener {
    /**
     * Picks the branch inside onItemClick, which handles 0 to 6 plus a default, invoke, which
     * handles 11, 12, 13, 15, 16, 17 plus a default, and buildItems, which handles 19 plus a
     * default; any other value falls into that method's default branch.
     */
    public final int kind;
    /**
     * Cast to a different concrete type in each branch, so it must match what the chosen kind
     * expects.
     */
    public final Object target;
    public final Object arg;

    @Override
    public final void onItemClick(final View view, final int position, final Object item) {
        // item is always cast to HashMap, so click data must be map-shaped for every kind.
        switch (kind) {
            case 0: {
                BrowserActivity comp = (BrowserActivity) target;
                final String[] urls = (String[]) arg;
                BrowserActivity.onSwitchItemClick(comp, urls, view, (HashMap) item, position);
                break;
            }
            case 1: {
                DownActivity comp = (DownActivity) target;
                final String[] urls = (String[]) arg;
                DownActivity.onSwitchItemClick(comp, urls, view, (HashMap) item, position);
                break;
            }
            case 2: {
                SearchActivity comp = (SearchActivity) target;
                SwitchListAdapter adapter = (SwitchListAdapter) arg;
                SearchActivity.onSwitchItemClick(comp, adapter, view, (HashMap) item, position);
                break;
            }
            case 3: {
                final SearchListCallback comp = (SearchListCallback) target;
                final String json = (String) arg;
                final HashMap map = (HashMap) item;
                // The activity is reached through the callback's response, not stored directly, so
                // it must be a SearchAppActivity.
                final SearchAppActivity activity = (SearchAppActivity) comp.response.activity;
                // Opens the detail screen when one map value differs from a fixed string or
                // another value contains a second fixed string; only when neither holds does the
                // else branch fire an implicit intent built from a map value.
                if (!String.valueOf(map.get(SearchListCallback.decodeHex("575b525e")))
                        .equals(SearchListCallback.decodeHex("4a5a5841"))
                        || String.valueOf(map.get(SearchListCallback.decodeHex("505c4549")))
                        .contains(SearchListCallback.decodeHex("c23150221e4c12005c"))) {
                    Intent intent = new Intent(activity, AppDetailsActivity.class);
                    // Two fixed substrings are stripped from the map value before it becomes this
                    // extra.
                    intent.putExtra(SearchListCallback.decodeHex("505c5c5948"),
                            String.valueOf(map.get(SearchListCallback.decodeHex("4a4e4d497b7f4c41")))
                                    .replace(SearchListCallback.decodeHex("0a0e505a"), "")
                                    .replace(SearchListCallback.decodeHex("c722513914530a1e4c1e3058232250"), ""));
                    intent.putExtra(SearchListCallback.decodeHex("575b525e"),
                            String.valueOf(map.get(SearchListCallback.decodeHex("575b525e"))));
                    intent.putExtra(SearchListCallback.decodeHex("505c4549"),
                            String.valueOf(map.get(SearchListCallback.decodeHex("505c4549"))));
                    intent.putExtra(
                            SearchListCallback.decodeHex("4d454d4743"),
                            SearchListCallback.decodeHex("4c5d41454208544107454d47430a18594154544141000c4d430307454d47430b074b4d01")
                                    .concat(String.valueOf(map.get(SearchListCallback.decodeHex("4d4b4d"))))
                    );
                    // prefix is the same string as the start marker given to substringBetween, so
                    // the fragment cut from json is rewrapped with both markers, then given a
                    // value taken from the activity's list map at the clicked position; position
                    // must therefore index that list.
                    String key = SearchListCallback.decodeHex("51465f");
                    String prefix = SearchListCallback.decodeHex("4c5d4145");
                    Context context = activity.context;
                    intent.putExtra(key,
                            prefix + AppUtils.substringBetween(json, SearchListCallback.decodeHex("4c5d4145"), SearchListCallback.decodeHex("0a0c4d4303"))
                                    + SearchListCallback.decodeHex("0a0c4d4303")
                                    + ((HashMap) SearchAppActivity.getListmap(activity).get(position)).get(SearchListCallback.decodeHex("4d4c"))
                    );
                    // Serializes the activity's whole list with Gson so the next screen receives
                    // every entry as one JSON string.
                    intent.putExtra(SearchListCallback.decodeHex("48445b46"), new Gson().toJson(SearchAppActivity.getList(activity)));
                    activity.startActivity(intent);
                } else {
                    // startActivity with an implicit intent throws when no app can handle it; the
                    // catch only prints the trace, so the click then does nothing.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(SearchListCallback.decodeHex("454e4b575c474c0b06465b504a5b1b0e43565c474001395e4d53"));
                        intent.setData(Uri.parse(String.valueOf(map.get(SearchListCallback.decodeHex("51465f")))));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 4: {
                MusicKgDataCallback comp = (MusicKgDataCallback) target;
                MusicKgAdapter adapter = (MusicKgAdapter) arg;
                final HashMap map = (HashMap) item;
                // Marks the clicked row in the adapter before the activity is given the chosen
                // entry's four map values.
                adapter.setSelection(position);
                MusicKgActivity.setLx(
                        comp.activity,
                        String.valueOf(map.get(MusicKgDataCallback.decodeHex("4636363322"))),
                        String.valueOf(map.get(MusicKgDataCallback.decodeHex("41312c22293c"))),
                        String.valueOf(map.get(MusicKgDataCallback.decodeHex("5b2f21"))),
                        String.valueOf(map.get(MusicKgDataCallback.decodeHex("472c35")))
                );
                break;
            }
            case 5: {
                NeteaseMoreClickHandler comp = (NeteaseMoreClickHandler) target;
                MusicNeteaseAdapter adapter = (MusicNeteaseAdapter) arg;
                final HashMap map = (HashMap) item;
                adapter.setSelection(position);
                // Only Double and Integer are converted; null or any other type leaves id at 0, so
                // "0" is passed on. For example, 1.2345678901E10 becomes 12345678901.
                Object k = map.get(NeteaseMoreClickHandler.decodeHex("5034"));
                long id = 0;
                // longValue drops the fraction; ids beyond the int range stay whole.
                if (k instanceof Double) {
                    id = ((Double) k).longValue();
                } else if (k instanceof Integer) {
                    id = (Integer) k;
                }
                MusicNeteaseActivity.setK(
                        comp.activity,
                        String.valueOf(id),
                        String.valueOf(map.get(NeteaseMoreClickHandler.decodeHex("4d24242130")))
                );
                break;
            }
            case 6: {
                MusicQqCallback comp = (MusicQqCallback) target;
                MusicQqAdapter adapter = (MusicQqAdapter) arg;
                final HashMap map = (HashMap) item;
                // Selection is updated first, then two map values are handed to the activity's
                // setTitle.
                adapter.setSelection(position);
                MusicQqActivity.setTitle(
                        comp.activity,
                        String.valueOf(map.get(MusicQqCallback.decodeHex("0656"))),
                        String.valueOf(map.get(MusicQqCallback.decodeHex("1c475a52637046464352")))
                );
                break;
            }
            default: {
                TrackerHolder comp = (TrackerHolder) target;
                MovieButtonAdapter adapter = (MovieButtonAdapter) arg;
                final HashMap map = (HashMap) item;
                adapter.setSelection(position);
                // The clicked position doubles as the pager page index, so the n-th button shows
                // the n-th page; button order must match page order.
                comp.fragment.binding.viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public final void onItemsSelected(final ArrayList items, final boolean pendingUpdate) {
    }

    @Override
    public final void updateVisibility(final ArrayList items, final boolean pendingUpdate) {
        // Ignores kind and hands the changed list and its pending flag to the activity together
        // with the dialog captured as arg.
        MusicActivity comp = (MusicActivity) target;
        final BottomSheetDialog dialog = (BottomSheetDialog) arg;
        MusicActivity.onListChanged(comp, dialog, items, pendingUpdate);
    }

    @Override
    public final void invoke(final Object item) {
        // item is the listener being notified; each kind calls a different MediaEventListener
        // method with the stored Request and the arg cast for that method. Kinds other than those
        // listed, including 14 and 18, end in onK.
        switch (kind) {
            case 11: {
                Request comp = (Request) target;
                Options data = (Options) arg;
                ((MediaEventListener) item).onImage(comp, data);
                break;
            }
            case 12: {
                Request comp = (Request) target;
                Info info = (Info) arg;
                ((MediaEventListener) item).onUid(comp, info);
                break;
            }
            case 13: {
                Request comp = (Request) target;
                Data data = (Data) arg;
                ((MediaEventListener) item).onFid(comp, data);
                break;
            }
            case 15: {
                Request comp = (Request) target;
                Item it = (Item) arg;
                ((MediaEventListener) item).onLx(comp, it);
                break;
            }
            case 16: {
                Request comp = (Request) target;
                Page page = (Page) arg;
                ((MediaEventListener) item).onCount(comp, page);
                int pageKind = page.kind;
                break;
            }
            case 17: {
                Request comp = (Request) target;
                Object data = arg;
                ((MediaEventListener) item).onBack(comp, data);
                break;
            }
            default: {
                Request comp = (Request) target;
                Task task = (Task) arg;
                ((MediaEventListener) item).onK(comp, task);
            }
        }
    }

    @Override
    public final void accept(final Object item) {
        // Ignores kind; each emitted File is added through the activity together with the list
        // captured at construction.
        PictureNineActivity comp = (PictureNineActivity) target;
        ArrayList list = (ArrayList) arg;
        PictureNineActivity.addImage(comp, (File) item, list);
    }

    @Override
    public final void bindItem(final Object item, final EventFlags container) {
        // A new RequestFactory is created on every call from the given flags and the collector's
        // onSelect.
        EventCollector comp = (EventCollector) target;
        Wrapper data = (Wrapper) arg;
        ((MediaEventListener) item).setList(data, new RequestFactory(container, comp.onSelect));
    }

    @Override
    public final void onLoadMore(final RefreshLayout container) {
        MusicListFragment comp = (MusicListFragment) target;
        String query = (String) arg;
        // Ignores kind; the stored query and the refresh layout go to the fragment, which loads
        // the next page.
        MusicListFragment.loadNextPage(comp, query, container);
    }

    @Override
    public final Result buildItems(final int groupIndex, final Holder holder, final int[] childIndex) {
        // The local arg shadows the field for the rest of the method.
        Object arg = this.arg;
        SelectorConfig config = (SelectorConfig) this.target;
        switch (kind) {
            case 19: {
                // groupIndex must be a valid index into the int array held in arg.
                int threshold = ((int[]) arg)[groupIndex];
                int maxW = config.width;
                int maxH = config.height;
                boolean swap = config.flag;
                int minCapacity;
                // Integer.MAX_VALUE in either viewport bound means unbounded; then no size is
                // filtered out.
                if (maxW != Integer.MAX_VALUE && maxH != Integer.MAX_VALUE) {
                    // Smallest pixel count among sizes that still fill almost the whole viewport.
                    minCapacity = Integer.MAX_VALUE;
                    for (int index = 0; index < holder.count; index++) {
                        Size size = holder.items[index];
                        int width = size.w;
                        int height = size.h;
                        if (width > 0 && height > 0) {
                            int viewW;
                            int viewH;
                            // The viewport is turned when its orientation differs from the size's.
                            if (swap && (width > height) != (maxW > maxH)) {
                                viewH = maxW;
                                viewW = maxH;
                            } else {
                                viewW = maxW;
                                viewH = maxH;
                            }
                            // Cross-multiplying compares aspect ratios without division. For
                            // 1920x1080 in a 1280x720 viewport, scaledW = 1382400 equals scaledH,
                            // so the size is fitted to the width: point = (1280, 1382400 / 1920 =
                            // 720).
                            int scaledW = width * viewH;
                            int scaledH = height * viewW;
                            Point point;
                            if (scaledW >= scaledH) {
                                point = new Point(viewW, Numbers.divide(scaledH, width));
                            } else {
                                point = new Point(Numbers.divide(scaledW, height), viewH);
                            }
                            int pixels = width * height;
                            // The 98% limit is truncated to int: 1280 and 720 give 1254 and 705.
                            // So 1920x1080 qualifies, and the smallest qualifying pixel count,
                            // 2073600 here, is kept.
                            if (width >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < minCapacity) {
                                minCapacity = pixels;
                            }
                        }
                    }
                } else {
                    // Leaving the sentinel makes every entry count as selected below.
                    minCapacity = Integer.MAX_VALUE;
                }

                Collector collector = Factory.arg;
                int capacity = 4;
                Check.check(capacity, "initialCapacity");
                Object[] elements = new Object[capacity];
                int i = 0;
                for (int index = 0; index < holder.count; ++index) {
                    Size size = holder.items[index];
                    int width = size.w;
                    int height = size.h;
                    // A dimension of -1 marks an unknown size, giving -1 pixels.
                    int pixels = (width != -1 && height != -1) ? (width * height) : -1;
                    // Selected when no minimum was found, either because the viewport is unbounded
                    // or because no size qualified, or when the pixel count is known and at most
                    // the minimum. With minimum 2073600, 3840x2160 is not selected, 1280x720 is,
                    // an unknown size is not, and a zero dimension gives 0 pixels, which is
                    // selected.
                    boolean selected = minCapacity == Integer.MAX_VALUE ||
                            !(pixels == -1 || pixels > minCapacity);
                    // childIndex must hold at least holder.count values, one per item.
                    Entry item = new Entry(groupIndex, holder, index, config, childIndex[index], threshold, selected);
                    int j = i + 1;
                    // Grows the array only when the next slot would overflow it; copyOf keeps
                    // earlier entries.
                    if (elements.length < j) {
                        elements = Arrays.copyOf(elements, Capacities.grow(elements.length, j));
                    }
                    elements[i] = item;
                    i = j;
                }
                // Passes the real count i, since the array can have unused trailing slots.
                return Factory.build(i, elements);
            }
            default: {
                // Default kinds apply no size filtering; every item becomes a LabeledEntry that
                // carries the same source string.
                String source = (String) arg;
                Collector collector = Factory.arg;
                int capacity = 4;
                Check.check(capacity, "initialCapacity");
                Object[] elements = new Object[capacity];
                int i = 0;
                for (int index = 0; index < holder.count; ++index) {
                    LabeledEntry item = new LabeledEntry(groupIndex, holder, index, config, childIndex[index], source);
                    int j = i + 1;
                    if (elements.length < j) {
                        elements = Arrays.copyOf(elements, Capacities.grow(elements.length, j));
                    }
                    elements[i] = item;
                    i = j;
                }
                return Factory.build(i, elements);
            }
        }
    }

    /**
     * Stores the three values without checking them; a bad pairing surfaces only when a callback
     * runs.
     */
    public SortComparator(final int kind, final Object target, final Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Always uses kind 17, so invoke forwards data to onBack; flag is not used.
     */
    public SortComparator(Request request, Object data, long flag) {
        this(17, request, data);
    }
}
