/*
 * Routes callbacks from many UI and library listener interfaces to the screen that owns each
 * event. One object holds an integer route and a target, and each interface method casts the
 * target to the type it expects before forwarding the event. Most branches call a static helper on
 * the owning activity or fragment. Some item-click branches instead do the work inline: they build
 * an Intent from the clicked row's map, start a download, or send a network request. The route and
 * target are fixed at construction, so a mismatched pair fails with a ClassCastException only when
 * the event arrives.
 */
package com.dradadex.app.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.StorageUtils;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.AppHelper;
import com.dradadex.app.DownActivity;
import com.dradadex.app.LanzouFolderActivity;
import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.app.fragment.AppListFragment;
import com.dradadex.app.fragment.AppListLoadCallback;
import com.dradadex.app.fragment.AvatarCallback;
import com.dradadex.app.fragment.AvatarFragament;
import com.dradadex.app.fragment.GameFragment;
import com.dradadex.app.fragment.GameSearchCallback;
import com.dradadex.app.fragment.HcWallFragment;
import com.dradadex.app.fragment.HomeToolsLoadCallback;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicOneLoadCallback2;
import com.dradadex.app.fragment.MusicPlayCallback;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.RecyclerFragment;
import com.dradadex.app.fragment.RefreshCallback;
import com.dradadex.app.fragment.ThreeFragment;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.Marker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Shared callback that forwards each event to the owning screen selected by the route id.
 */
public final class CallbackRouter implements ActivityResultCallback,
        ItemClickListener, Toolbar.OnMenuItemClickListener,
        Marker, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        LabelFormatter, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        BitmapTools.ImageUtils.ProgressCallback {

    /**
     * Selects the branch inside the methods that switch on it. A value a method does not list
     * falls to that method's default branch. For example, route 1 passed to onActivityResult
     * reaches the VideoWallpaperActivity branch.
     */
    public final int route;
    /**
     * Object each event acts on. Its runtime type must match the cast in the branch the route
     * selects. onMenuItemClick, onProgress and onRefresh ignore the route and always apply their
     * single cast.
     */
    public final Object target;

    /**
     * Stores both values without checks. Nothing reassigns them afterwards, so one instance serves
     * exactly one screen and one purpose.
     */
    public CallbackRouter(int route, Object target) {
        this.route = route;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is cast to Uri with no null check. A null result passes the cast and reaches
        // the handler as null.
        switch (route) {
            case 0:
                PictureGreyActivity.onImagePicked((PictureGreyActivity) target, (Uri) result);
                break;
            case 2:
                PictureSketchActivity.onImagePicked((PictureSketchActivity) target, (Uri) result);
                break;
            case 3:
                PictureTextActivity.onImagePicked((PictureTextActivity) target, (Uri) result);
                break;
            case 4:
                PictureUrlActivity.onUriPicked((PictureUrlActivity) target, (Uri) result);
                break;
            case 5:
                PictureWaterActivity.onImagePicked((PictureWaterActivity) target, (Uri) result);
                break;
            // Covers route 1 and every route not listed above, so any unlisted route must pair
            // with a VideoWallpaperActivity target.
            default:
                VideoWallpaperActivity.onVideoSelected((VideoWallpaperActivity) target, (Uri) result);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The returned flag follows the Toolbar listener contract: true means the item click was
        // handled here.
        return ToolsActivity.callToolbarMenuClick((ToolsActivity) target, item);
    }

    /**
     * Route 1: the hide-picture work of an ImageProcessThread reports its progress; the bar is
     * updated on the UI thread.
     */
    @Override
    public void onProgress(float progress) {
        // Here the target is the worker thread, not the activity. The activity is reached through
        // thread.payload, which must be a PictureHideActivity. runOnUiThread runs the updater at
        // once when already on the main thread and otherwise posts it there.
        ImageProcessThread thread = (ImageProcessThread) target;
        ((PictureHideActivity) thread.payload).runOnUiThread(new ProgressUpdater(thread, progress));
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The route is ignored, so every pull-to-refresh on this instance reloads the first page
        // of the HcWallFragment target.
        HcWallFragment.loadFirstPage((HcWallFragment) target, refreshLayout);
    }

    @Override
    public String getFormattedValue(float value) {
        // The slider value is truncated toward zero by the int cast before formatting, so 75.9 is
        // formatted as 75. Both branches reach the fragment through MusicPlayCallback.owner. Route
        // 24 treats the owner as the fragment itself; any other route treats it as a
        // RefreshCallback and uses its fragment field.
        switch (route) {
            case 24:
                return MusicOneFragment.formatPlayTime((MusicOneFragment) ((MusicPlayCallback) target).owner, (int) value);
            default:
                return MusicTwoFragment.formatTimeOf(((RefreshCallback) ((MusicPlayCallback) target).owner).fragment, (int) value);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Each branch hands the refresh layout to its screen, which is responsible for loading the
        // next page and finishing the load-more state.
        switch (route) {
            case 13:
                VideoWallpaperTwoActivity.invokeLoadMore((VideoWallpaperTwoActivity) target, refreshLayout);
                break;
            case 15:
                WallpaperSearchActivity.onWallpaperClick((WallpaperSearchActivity) target, refreshLayout);
                break;
            default:
                WallpaperTwoActivity.onWallpaperClick((WallpaperTwoActivity) target, refreshLayout);
                break;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Called once per tab position when the tabs are attached to the pager. Route 28 sets
        // titles on a ThreeFragment, and any other route on a TwoFragment.
        switch (route) {
            case 28:
                ThreeFragment.setTabTitle((ThreeFragment) target, tab, position);
                break;
            default:
                TwoFragment.callSetTabTitle((TwoFragment) target, tab, position);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast to HashMap in every branch that uses it. Map keys and extra names come
        // from each helper class's decodeHex, so a key change must be made through that class.
        switch (route) {
            case 6:
                SearchToolActivity.handleItemClick((SearchToolActivity) target, view, (HashMap) item, position);
                break;
            case 9:
                VideoDetailsActivity.onItemClick((VideoDetailsActivity) target, view, (HashMap) item, position);
                break;
            // Copies four row fields into the extras, using the same key for the map lookup and
            // the extra name. String.valueOf turns a missing map entry into the text "null" rather
            // than a null extra.
            case 10: {
                VideoSearchCallback handler = (VideoSearchCallback) target;
                HashMap itemData = (HashMap) item;
                Intent intent = new Intent();
                VideoSearchActivity activity = handler.activity;
                intent.setClass(activity.context, VideoDetailsActivity.class);
                intent.putExtra(VideoSearchCallback.decodeHex("27757672"),
                        String.valueOf(itemData.get(VideoSearchCallback.decodeHex("27757672"))));
                intent.putExtra(VideoSearchCallback.decodeHex("277576722e"),
                        String.valueOf(itemData.get(VideoSearchCallback.decodeHex("277576722e"))));
                intent.putExtra(VideoSearchCallback.decodeHex("207e70"),
                        String.valueOf(itemData.get(VideoSearchCallback.decodeHex("207e70"))));
                intent.putExtra(VideoSearchCallback.decodeHex("3c7d64"),
                        String.valueOf(itemData.get(VideoSearchCallback.decodeHex("3c7d64"))));
                activity.startActivity(intent);
                break;
            }
            // The first extra is stored under a different name than the map key it is read from.
            // The second extra uses one key for both.
            case 12: {
                VideoWallpaperPresenter handler = (VideoWallpaperPresenter) target;
                HashMap itemData = (HashMap) item;
                Intent intent = new Intent();
                Context context = handler.activity;
                intent.setClass(context, VideoWallpaperTwoActivity.class);
                intent.putExtra(VideoWallpaperPresenter.decodeHex("215a"),
                        String.valueOf(itemData.get(VideoWallpaperPresenter.decodeHex("2d434044"))));
                intent.putExtra(VideoWallpaperPresenter.decodeHex("2a41"),
                        String.valueOf(itemData.get(VideoWallpaperPresenter.decodeHex("2a41"))));
                context.startActivity(intent);
                break;
            }
            case 14: {
                WallpaperOneCallback handler = (WallpaperOneCallback) target;
                HashMap itemData = (HashMap) item;
                Intent intent = new Intent();
                Context context = handler.activity;
                intent.setClass(context, WallpaperTwoActivity.class);
                intent.putExtra(WallpaperOneCallback.decodeHex("361c"),
                        String.valueOf(itemData.get(WallpaperOneCallback.decodeHex("3a050602"))));
                intent.putExtra(WallpaperOneCallback.decodeHex("3d07"),
                        String.valueOf(itemData.get(WallpaperOneCallback.decodeHex("3d07"))));
                context.startActivity(intent);
                break;
            }
            // The file name joins a fixed prefix, the current time formatted by the decoded
            // pattern, and a fixed suffix, so clicks that format to the same time produce the same
            // name. The row's URL serves both as the download source and as the task's extend
            // field. DownActivity is opened right after the task is created.
            case 16: {
                WallpaperSearchLoadCallback handler = (WallpaperSearchLoadCallback) target;
                HashMap itemData = (HashMap) item;
                String date = new SimpleDateFormat(WallpaperSearchLoadCallback.decodeHex("6e76133676362876"))
                        .format(new Date());
                String fileName = WallpaperSearchLoadCallback.decodeHex("6f527a70743e") + date + WallpaperSearchLoadCallback.decodeHex("0828687f");
                WallpaperSearchActivity activity = handler.activity;
                Aria.download(activity.context)
                        .load(String.valueOf(itemData.get(WallpaperSearchLoadCallback.decodeHex("4f727c"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(itemData.get(WallpaperSearchLoadCallback.decodeHex("4f727c"))))
                        .setFilePath(StorageUtils.getExternalStoragePath() + WallpaperSearchLoadCallback.decodeHex("09") + activity.getString(R.string.app_name) + WallpaperSearchLoadCallback.decodeHex("09bc08532f1878de") + fileName)
                        .create();
                activity.startActivity(new Intent(activity.context, DownActivity.class));
                break;
            }
            // Same download flow as route 16, using WallpaperTwoCallback's keys and
            // WallpaperTwoActivity as the context.
            case 18: {
                WallpaperTwoCallback handler = (WallpaperTwoCallback) target;
                HashMap itemData = (HashMap) item;
                String date = new SimpleDateFormat(WallpaperTwoCallback.decodeHex("744d280d4d0d134d"))
                        .format(new Date());
                String fileName = WallpaperTwoCallback.decodeHex("7569414b4f05") + date + WallpaperTwoCallback.decodeHex("12135344");
                WallpaperTwoActivity activity = handler.activity;
                Aria.download(activity.context)
                        .load(String.valueOf(itemData.get(WallpaperTwoCallback.decodeHex("554947"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(itemData.get(WallpaperTwoCallback.decodeHex("554947"))))
                        .setFilePath(StorageUtils.getExternalStoragePath() + WallpaperTwoCallback.decodeHex("13") + activity.getString(R.string.app_name) + WallpaperTwoCallback.decodeHex("13873368142343e5") + fileName)
                        .create();
                activity.startActivity(new Intent(activity.context, DownActivity.class));
                break;
            }
            // Three branches, tested in this order. First: one field equals a fixed value and a
            // second field lacks a fixed substring; this opens the row's URL through an action
            // Intent. Second: the second field contains that substring; this opens
            // LanzouFolderActivity. Otherwise: this opens AppDetailsActivity.
            case 19: {
                AppListLoadCallback handler = (AppListLoadCallback) target;
                HashMap itemData = (HashMap) item;
                AppListFragment fragment = handler.holder.fragment;
                if (String.valueOf(itemData.get(AppListLoadCallback.decodeHex("4f48414d"))).equals(AppListLoadCallback.decodeHex("52494b52"))
                        && !String.valueOf(itemData.get(AppListLoadCallback.decodeHex("484f565a"))).contains(AppListLoadCallback.decodeHex("da2243310d5f01134f"))) {
                    // startActivity throws when no activity can handle the Intent. The exception
                    // is printed and the click does nothing further.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(AppListLoadCallback.decodeHex("5d5d58444f545f18155548435948081d50454f5453122a4d5e40"));
                        // Uri.parse does not validate its input, so a missing URL becomes the Uri
                        // of the text "null".
                        Uri uri = Uri.parse(String.valueOf(itemData.get(AppListLoadCallback.decodeHex("49554c"))));
                        intent.setData(uri);
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (String.valueOf(itemData.get(AppListLoadCallback.decodeHex("484f565a"))).contains(AppListLoadCallback.decodeHex("da2243310d5f01134f"))) {
                    Intent intent = new Intent(fragment.requireContext(), LanzouFolderActivity.class);
                    intent.putExtra(AppListLoadCallback.decodeHex("49554c"),
                            AppListLoadCallback.decodeHex("544e5256") + AppUtils.substringBetween(AppListFragment.getStr(fragment), AppListLoadCallback.decodeHex("544e5256"), AppListLoadCallback.decodeHex("121f5e5010")) + AppListLoadCallback.decodeHex("121f5e5010") + itemData.get(AppListLoadCallback.decodeHex("555f")));
                    intent.putExtra(AppListLoadCallback.decodeHex("4c4d4e484f4f5453"), AppListFragment.getPosition(fragment));
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.requireContext(), AppDetailsActivity.class);
                    intent.putExtra(AppListLoadCallback.decodeHex("484f4f4a5b"),
                            String.valueOf(itemData.get(AppListLoadCallback.decodeHex("525d5e5a686c5f52"))).replace(AppListLoadCallback.decodeHex("121d4349"), "").replace(AppListLoadCallback.decodeHex("df31422a0740190d5f0d234b303143"), ""));
                    intent.putExtra(AppListLoadCallback.decodeHex("4f48414d"), String.valueOf(itemData.get(AppListLoadCallback.decodeHex("4f48414d"))));
                    intent.putExtra(AppListLoadCallback.decodeHex("484f565a"), String.valueOf(itemData.get(AppListLoadCallback.decodeHex("484f565a"))));
                    intent.putExtra(AppListLoadCallback.decodeHex("55565e5450"),
                            AppListLoadCallback.decodeHex("544e5256511b475214565e5450190b4a5247475252131f5e501014565e54501814585e12") + itemData.get(AppListLoadCallback.decodeHex("55585e")));
                    // The id is read from the fragment's own list at the clicked position rather
                    // than from itemData, so that list and the adapter's positions must stay
                    // aligned.
                    intent.putExtra(AppListLoadCallback.decodeHex("49554c"),
                            AppListLoadCallback.decodeHex("544e5256") + AppUtils.substringBetween(AppListFragment.getStr(fragment), AppListLoadCallback.decodeHex("544e5256"), AppListLoadCallback.decodeHex("121f5e5010")) + AppListLoadCallback.decodeHex("121f5e5010") + AppListFragment.getListmap(fragment).get(position).get(AppListLoadCallback.decodeHex("555f")));
                    // The full list is serialized with Gson and sent along with the current
                    // position, so the details screen receives all rows, not just the clicked one.
                    intent.putExtra(AppListLoadCallback.decodeHex("50574855"), new Gson().toJson(AppListFragment.getList(fragment)));
                    intent.putExtra(AppListLoadCallback.decodeHex("4c4d4e484f4f5453"), AppListFragment.getPosition(fragment));
                    fragment.startActivity(intent);
                }
                break;
            }
            // Same download pattern as routes 16 and 18, using the fragment's context. This route
            // does not open DownActivity afterwards.
            case 20: {
                AvatarCallback handler = (AvatarCallback) target;
                HashMap itemData = (HashMap) item;
                String date = new SimpleDateFormat(AvatarCallback.decodeHex("4652371252120c52"))
                        .format(new Date());
                String fileName = AvatarCallback.decodeHex("47765e54501a") + date + AvatarCallback.decodeHex("200c4c5b");
                AvatarFragament fragment = handler.fragment;
                Aria.download(fragment.context)
                        .load(String.valueOf(itemData.get(AvatarCallback.decodeHex("7a4e4f4a5d"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(itemData.get(AvatarCallback.decodeHex("7a4e4f4a5d"))))
                        .setFilePath(StorageUtils.getExternalStoragePath() + AvatarCallback.decodeHex("21") + fragment.getString(R.string.app_name) + AvatarCallback.decodeHex("21982c770b3c5cfa") + fileName)
                        .create();
                break;
            }
            case 21: {
                GameSearchCallback handler = (GameSearchCallback) target;
                HashMap itemData = (HashMap) item;
                Intent intent = new Intent();
                // The id in the URL comes from GameFragment's list at the clicked position, not
                // from the clicked item's map.
                intent.putExtra(GameSearchCallback.decodeHex("b1384e161a7f"),
                        GameSearchCallback.decodeHex("3e7e6266612b77623a62623b3572606421226973") + ((HashMap) GameFragment.getListmap(handler.fragment).get(position)).get(GameSearchCallback.decodeHex("bf184f3a0a49")));
                intent.setClass(handler.fragment.context, GameBrowserActivity.class);
                handler.fragment.startActivity(intent);
                break;
            }
            // Shows a loading dialog, then sends the request asynchronously. The response goes to
            // a HomeToolsLoadCallback built with route 0 and this handler.
            case 23: {
                MusicOneLoadCallback2 handler = (MusicOneLoadCallback2) target;
                HashMap itemData = (HashMap) item;
                MusicOneFragment fragment = handler.fragment;
                AppUtils.showLoadingDialog(fragment.context);
                // The request URL joins a fixed prefix, the part of one row field taken by
                // substringBetween, and a fixed suffix.
                AppHelper.createParser(MusicOneLoadCallback2.decodeHex("4c322e2a643b2e6c6d6b302c366f63236f6f253c317334723429272527387272322f272029262720212426303f727c36283424040377")
                        + AppUtils.substringBetween(String.valueOf(itemData.get(MusicOneLoadCallback2.decodeHex("69362834243f3523"))), MusicOneLoadCallback2.decodeHex("693628342432"), "")
                        + MusicOneLoadCallback2.decodeHex("0260322e2a2d0e093b3b2f286022397a393a1603772b217c7e2a2e7d7d323722737a32322e7a2961622b297e3061282c2a28727273242d287d"), null, null)
                        .enqueue(new HomeToolsLoadCallback(0, handler));
                break;
            }
            case 25: {
                RefreshCallback handler = (RefreshCallback) target;
                HashMap itemData = (HashMap) item;
                AppUtils.showLoadingDialog(handler.fragment.context);
                NetworkApi.HttpRequest request = Networks.RequestFactory.createRequest();
                request.type = RefreshCallback.decodeHex("457e6266287762207a6478682f2a7d2d362e2f6e6020246568637f35207a647868");
                // The row value is parsed as a double and rounded to a whole number, so "12.6" is
                // sent as "13" and "12" stays "12". A missing entry becomes the text "null", which
                // makes parseDouble throw NumberFormatException before any request is sent.
                request.addParam(RefreshCallback.decodeHex("446f"), String.valueOf(Math.round(Double.parseDouble(String.valueOf(itemData.get(RefreshCallback.decodeHex("446f")))))));
                request.addParam(RefreshCallback.decodeHex("596f6b77"), RefreshCallback.decodeHex("43697373667074"));
                // Sent asynchronously. A MusicPlayCallback holding the handler, the clicked row
                // and mode 1 receives the response.
                request.build()
                        .enqueue(new MusicPlayCallback(handler, itemData, 1));
                break;
            }
            // Every route not listed above falls through to here, so it must pair with a
            // RecyclerFragment target.
            default:
                RecyclerFragment.onItemClick((RecyclerFragment) target, view, (HashMap) item, position);
                break;
        }
    }

}
