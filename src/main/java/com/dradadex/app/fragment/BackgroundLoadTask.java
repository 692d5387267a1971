/*
 * Runs one of three deferred actions, chosen by kind, on a loosely typed target and argument. Kind
 * 0 builds the app list adapter for the fragment reached through an AppListLoadCallback and
 * attaches a linear or two-column staggered layout. It then counts new items, reports the count to
 * the fragment's badge listener when one is set, and applies any pending update. Kind 1 hands the
 * fragment and binding to AppListFragment.loadAppListTask.
 */
package com.dradadex.app.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dradadex.app.RefreshListener;
import com.dradadex.app.AppHelper;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.app.utils.AppUpdateTracker;

public final class BackgroundLoadTask implements Runnable {
/**
 * Selects the branch in run: 0, 1, or any other value.
 */
public final int kind;
/**
 * Its type depends on kind: AppListLoadCallback for 0, AppListFragment for 1, SniffWebClient
 * otherwise; a mismatch fails with ClassCastException when run is called.
 */
public final Object target;
/**
 * FragmentAppListBinding for kinds 0 and 1, a String URL for any other kind.
 */
public final Object arg;

public BackgroundLoadTask(int kind, Object target, Object arg) {
this.kind = kind;
this.target = target;
this.arg = arg;
}

@Override
public final void run() {
// kind selects which deferred action runs
switch (kind) {
case 0: {
AppListLoadCallback callback = (AppListLoadCallback) target;
FragmentAppListBinding binding = (FragmentAppListBinding) arg;
AppListFragment fragment = callback.holder.fragment;
// A new adapter is built from the fragment's current list map on each run, replacing any adapter
// stored on the fragment before.
fragment.appListAdapter = new AppListAdapter(AppListFragment.getListmap(fragment));
fragment.appListAdapter.setLinear(AppListFragment.isLinear(fragment));
// Item clicks are routed through CallbackRouter mode 19 with this callback.
fragment.appListAdapter.setOnItemClickListener(new CallbackRouter(19, callback));
if (AppListFragment.isLinear(fragment)) {
binding.rv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
} else {
// Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items to close gaps.
StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
binding.rv.setLayoutManager(manager);
}
binding.rv.setAdapter(fragment.appListAdapter);
// The count is taken after the adapter is attached, from the fragment's category and app items.
int newCount = AppUpdateTracker.countNewItems(fragment.requireContext(), AppListFragment.getCategory(fragment), AppListFragment.getAppItems(fragment));
Log.d(AppListLoadCallback.decodeHex("7d63526e77485560664154585a5948"), AppListLoadCallback.decodeHex("6c6d4e484f4f54530648") + AppListFragment.getCategory(fragment) + AppListLoadCallback.decodeHex("105e3c794005075746574743441b48") + newCount + AppListLoadCallback.decodeHex("105e3e774855435959451a48") + (AppListFragment.getBadgeListener(fragment) != null));
if (AppListFragment.getBadgeListener(fragment) != null) {
AppListFragment.getBadgeListener(fragment).onBadgeUpdate(AppListFragment.getCategory(fragment), newCount);
} else {
// Without a listener the count is only logged and no badge is updated.
Log.w(AppListLoadCallback.decodeHex("7d63526e77485560664154585a5948"), AppListLoadCallback.decodeHex("7e71575150171e57485543595945001b48011c494b521e145b4f00024d4e484f4f54531c") + AppListFragment.getCategory(fragment));
}
// The flag is cleared before the update is applied, so each set flag triggers one apply.
if (AppListFragment.hasPendingUpdate(fragment)) {
AppListFragment.clearPendingUpdate(fragment);
AppListFragment.applyPendingUpdate(fragment);
}
break;
}
case 1: AppListFragment.loadAppListTask((AppListFragment)target, (FragmentAppListBinding)arg); break;
// Any kind other than 0 or 1 treats target as a SniffWebClient and arg as a URL, and enqueues a
// request whose result goes to RefreshListener mode 4.
default: {
SniffWebClient client = (SniffWebClient) target;
String url = (String) arg;
AppHelper.createParser(url, null, null).enqueue(new RefreshListener(client, url, 4));
break;
}
}
}
}
