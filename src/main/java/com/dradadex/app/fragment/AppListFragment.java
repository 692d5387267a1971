/*
 * Shows one category's entries and keeps all of its loading state in private fields. lazyLoad and
 * pull to refresh both go through startBackgroundLoad, which empties the lists and queues a
 * BackgroundLoadTask on the single LOADER thread. Load-more raises pg and fetches the folder page
 * again with mode 1 instead of 0. The request parameters lx to up and the lists are reached from
 * other classes only through the static accessors. The layout mode is kept in linear and applied
 * by applyLayoutManager, or held back through pendingUpdate until the binding and adapter exist.
 */
package com.dradadex.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUpdateTracker;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import BadgeEvents.BadgeUpdateListener;

/**
 * One category of the software library: a folder page is fetched, its list request is sent, and
 * the entries are shown in a list or a two-column grid. Pull to refresh reloads the first page,
 * loading more asks for the next one. The count of new entries goes to the parent's badge
 * listener.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Keys of the arguments Bundle. arguments writes them and onCreate reads them back, so the two
     * must stay in step.
     */
    private static final String ARG_LINEAR = "linear";
    private static final String ARG_PATH = "path";

    /** Builds the pages off the main thread, one request at a time. */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /**
     * This field is never assigned in this class. While it is null, applyLayoutManager does
     * nothing and onLayoutTypeChanged only sets pendingUpdate.
     */
    public AppListAdapter appListAdapter;

    /**
     * The tab index that TwoFragment looks up. It is also the suffix of the preference key in
     * markAsViewed, and getCategory and getPosition both return it.
     */
    private int position;
    private boolean linear;
    /** The category's folder link as the configuration gives it (JSON text). */
    private String str;

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Unlike listmap, this list can be swapped out through setList. startBackgroundLoad clears
     * whichever list is current at the time.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Final and only ever cleared, never replaced, so the references returned by getListmap and
     * getAppItems stay valid across refreshes.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Also final and cleared in place on each refresh.
     */
    private final ArrayList<HashMap<String, Object>> folderList = new ArrayList<>();

    private String lx;
    private String fid;
    private String uid;
    /**
     * Kept as text. loadNextPage parses it as an int, and while it is still null that parse throws
     * NumberFormatException just as a non-number would.
     */
    private String pg;
    private String rep;
    private String t;
    private String k;
    private String up;

    /** A layout change asked for before the list adapter existed. */
    private boolean pendingUpdate;

    /**
     * The no-argument constructor the system uses to recreate the fragment. State then comes back
     * from the saved arguments in onCreate.
     */
    public AppListFragment() {
    }

    /** The category given as parsed configuration; its name is the tab's title, kept by the host. */
    public AppListFragment(String name, int position, boolean linear, ArrayList<?> list) {
        // Serialises the list with Gson and stores the JSON text under ARG_PATH, through the same
        // helper that newInstance uses.
        setArguments(arguments(position, linear, new Gson().toJson(list)));
    }

    /**
     * The name is not stored. Only position, the layout mode and path go into the arguments.
     */
    public static AppListFragment newInstance(String name, int position, boolean linear, String path) {
        AppListFragment fragment = new AppListFragment();
        fragment.setArguments(arguments(position, linear, path));
        return fragment;
    }

    private static Bundle arguments(int position, boolean linear, String path) {
        Bundle bundle = new Bundle();
        // TwoFragment finds the fragment of a tab by this key.
        bundle.putInt(TwoFragment.stringDecrypt("", 41), position);
        bundle.putBoolean(ARG_LINEAR, linear);
        bundle.putString(ARG_PATH, path);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults remain: position 0, linear false and str null.
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(TwoFragment.stringDecrypt("", 41));
            linear = args.getBoolean(ARG_LINEAR);
            str = args.getString(ARG_PATH);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // One handler object serves both refresh and load-more.
        AppListRefreshHandler handler = new AppListRefreshHandler(this, binding);
        binding.srl.setOnRefreshListener(handler);
        binding.srl.setOnLoadMoreListener(handler);
        // The retry layout starts hidden. hideLayoutAndRefresh hides it again and shows the list.
        binding.layout.setVisibility(View.GONE);
        binding.layout.setOnClickListener(new AppListClickListener(binding, 1));
        binding.fab.setOnClickListener(new AppListClickListener(binding, 0));
        // The scroll listener gets a one-element flag array it can change and a threshold of 96 dp
        // in pixels. On a density-2.75 screen that is 96 × 2.75 = 264 px.
        binding.rv.addOnScrollListener(new DeviceInfo(new boolean[1], binding,
                activity.getResources().getDisplayMetrics().density * 96));
    }

    @Override
    public void lazyLoad() {
        // Every lazy load starts from empty lists, on the same path as pull to refresh.
        startBackgroundLoad(this, binding, binding.srl);
    }

    /** Switches between the list and the grid; applied at once when the list is shown. */
    public void onLayoutTypeChanged(boolean isLinear) {
        // linear is stored before the early return, so a deferred update later applies the newest
        // mode.
        linear = isLinear;
        if (appListAdapter == null || binding == null) {
            // Only this method sets the flag. It stays set until clearPendingUpdate is called,
            // because applyPendingUpdate does not reset it.
            pendingUpdate = true;
            return;
        }
        applyLayoutManager(this);
    }

    /** Stores the shown entries as seen, so that the tab's badge counts from here. */
    public void markAsViewed() {
        Context context = getContext();
        // A detached fragment saves nothing.
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                AppUpdateTracker.decode("3c5647686d42534252567d6c4154454f4950"), Context.MODE_PRIVATE);
        // The key is a fixed prefix plus position, so each tab keeps its own saved list. The whole
        // of listmap is saved as JSON, and apply writes it to disk asynchronously.
        preferences.edit()
                .putString(AppUpdateTracker.decode("3c56476874425d406c") + position, new Gson().toJson(listmap))
                .apply();
    }

    /** The folder page to fetch: the link itself when the configuration gives a JSON string. */
    private static String pageUrl(String str) {
        try {
            JsonElement element = JsonParser.parseString(str);
            // A quoted JSON string such as "\"x\"" is a primitive and returns x. Arrays and
            // objects fall through and come back as the original text.
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
        } catch (RuntimeException e) {
            // Not JSON: the text is the link.
        }
        // Reached both for non-primitive JSON and after a parse failure, and returns str
        // unchanged.
        return str;
    }

    /** Pull to refresh: drops what was loaded and fetches the first page again. */
    public static void startBackgroundLoad(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        // The lists are cleared and the adapter is told before the task is queued, so rows that no
        // longer exist are never drawn.
        fragment.listmap.clear();
        fragment.list.clear();
        fragment.folderList.clear();
        if (binding.rv.getAdapter() != null) {
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        // LOADER has a single thread, so a second refresh waits until the earlier task has
        // finished.
        LOADER.execute(new BackgroundLoadTask(1, fragment, binding));
    }

    /** Fetches the folder page; AppListCallback2 reads it and sends the list request. */
    public static void loadAppListTask(AppListFragment fragment, FragmentAppListBinding binding) {
        // The final argument is 0 here and 1 in loadNextPage. In this class that is the only
        // difference between a first load and a next-page load.
        AppHelper.createParser(pageUrl(fragment.str), null, null).execute(new AppListCallback2(fragment, binding, 0));
    }

    /** Load more: asks for the page after the last one. */
    public static void loadNextPage(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // The page number goes up by one before the request is made, so "3" becomes "4".
            fragment.pg = String.valueOf(Integer.parseInt(fragment.pg) + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A null or non-numeric pg ends load-more as failed, and no request is sent.
            refreshLayout.finishLoadMore(false);
            return;
        }
        AppHelper.createParser(pageUrl(fragment.str), null, null).execute(new AppListCallback2(fragment, binding, 1));
    }

    public static void autoRefreshOnClick(FragmentAppListBinding binding, View view) {
        // Jumps to the first row, then starts the refresh as if the user had pulled.
        binding.rv.scrollToPosition(0);
        binding.srl.autoRefresh();
    }

    public static void hideLayoutAndRefresh(FragmentAppListBinding binding, View view) {
        binding.layout.setVisibility(View.GONE);
        binding.rv.setVisibility(View.VISIBLE);
        binding.srl.autoRefresh();
    }

    /** Gives the list the layout manager of the current mode. */
    public static void applyLayoutManager(AppListFragment fragment) {
        FragmentAppListBinding binding = fragment.binding;
        // Does nothing until both the view binding and the adapter exist.
        if (binding == null || fragment.appListAdapter == null) {
            return;
        }
        // The adapter is told the mode first, then the list gets a matching layout manager.
        fragment.appListAdapter.setLinear(fragment.linear);
        if (fragment.linear) {
            binding.rv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        } else {
            // Two vertical columns. GAP_HANDLING_NONE tells the grid not to move items around to
            // close gaps after scrolling.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.rv.setLayoutManager(manager);
        }
        // Setting the adapter again after the layout manager changes rebinds every row in the new
        // layout.
        binding.rv.setAdapter(fragment.appListAdapter);
    }

    public static BadgeUpdateListener getBadgeListener(AppListFragment fragment) {
        Fragment parent = fragment.getParentFragment();
        // Null when there is no parent or the parent does not implement BadgeUpdateListener, so
        // callers must check before use.
        return parent instanceof BadgeUpdateListener ? (BadgeUpdateListener) parent : null;
    }

    public static boolean hasPendingUpdate(AppListFragment fragment) {
        return fragment.pendingUpdate;
    }

    public static void clearPendingUpdate(AppListFragment fragment) {
        fragment.pendingUpdate = false;
    }

    public static void applyPendingUpdate(AppListFragment fragment) {
        // Does the same as applyLayoutManager and leaves pendingUpdate as it is.
        applyLayoutManager(fragment);
    }

    public static boolean isLinear(AppListFragment fragment) {
        return fragment.linear;
    }

    /**
     * Returns the same value as getPosition.
     */
    public static int getCategory(AppListFragment fragment) {
        return fragment.position;
    }

    public static int getPosition(AppListFragment fragment) {
        return fragment.position;
    }

    /**
     * Returns the same list as getListmap.
     */
    public static ArrayList<HashMap<String, Object>> getAppItems(AppListFragment fragment) {
        return fragment.listmap;
    }

    public static String getStr(AppListFragment fragment) {
        return fragment.str;
    }

    public static HashMap<String, Object> getMap(AppListFragment fragment) {
        return fragment.map;
    }

    public static void setMap(AppListFragment fragment, HashMap<String, Object> map) {
        fragment.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getList(AppListFragment fragment) {
        return fragment.list;
    }

    public static void setList(AppListFragment fragment, ArrayList<HashMap<String, Object>> list) {
        fragment.list = list;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(AppListFragment fragment) {
        return fragment.listmap;
    }

    public static HashMap<String, Object> getMap1(AppListFragment fragment) {
        return fragment.map1;
    }

    public static void setMap1(AppListFragment fragment, HashMap<String, Object> map1) {
        fragment.map1 = map1;
    }

    public static ArrayList<HashMap<String, Object>> getListmap1(AppListFragment fragment) {
        return fragment.listmap1;
    }

    public static void setListmap1(AppListFragment fragment, ArrayList<HashMap<String, Object>> listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static ArrayList<HashMap<String, Object>> getFolderList(AppListFragment fragment) {
        return fragment.folderList;
    }

    public static String getLx(AppListFragment fragment) {
        return fragment.lx;
    }

    public static void setLx(AppListFragment fragment, String lx) {
        fragment.lx = lx;
    }

    public static String getFid(AppListFragment fragment) {
        return fragment.fid;
    }

    public static void setFid(AppListFragment fragment, String fid) {
        fragment.fid = fid;
    }

    public static String getUid(AppListFragment fragment) {
        return fragment.uid;
    }

    public static void setUid(AppListFragment fragment, String uid) {
        fragment.uid = uid;
    }

    public static String getPg(AppListFragment fragment) {
        return fragment.pg;
    }

    public static void setPg(AppListFragment fragment, String pg) {
        fragment.pg = pg;
    }

    public static String getRep(AppListFragment fragment) {
        return fragment.rep;
    }

    public static void setRep(AppListFragment fragment, String rep) {
        fragment.rep = rep;
    }

    public static String getT(AppListFragment fragment) {
        return fragment.t;
    }

    public static void setT(AppListFragment fragment, String t) {
        fragment.t = t;
    }

    public static String getK(AppListFragment fragment) {
        return fragment.k;
    }

    public static void setK(AppListFragment fragment, String k) {
        fragment.k = k;
    }

    public static String getUp(AppListFragment fragment) {
        return fragment.up;
    }

    public static void setUp(AppListFragment fragment, String up) {
        fragment.up = up;
    }
}
