/*
 * Shows Aria's download tasks in a list and offers a panel of bulk actions. initData registers the
 * activity with Aria, loads every task into mData in reverse of Aria's order, and binds the list
 * through DownAdapter. The task callbacks (onPre, onWait and the task* methods) then refresh
 * single entries in that adapter. Clicks pass through two small dispatcher classes that map an
 * integer flag to an activity method, and choosing a panel row removes all tasks and clears the
 * list.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.DownAdapter;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityDownBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownActivity extends BaseActivity<ActivityDownBinding> {

    /**
     * Passed to DownAdapter, then cleared in place by onSwitchItemClick before the adapter is
     * notified.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    private DownAdapter mAdapter;

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registers this activity for Aria's download events, which arrive through the callbacks
        // below.
        Aria.download(context).register();
        // With a cache of 9999 views, rows that scroll out of sight are kept instead of being
        // rebound for reuse.
        binding.rv.setItemViewCacheSize(9999);
        List<AbsEntity> allTask = Aria.download(this).getTotalTaskList();
        // A null or empty task list leaves mData empty, but the adapter is still built, so later
        // callbacks have a target.
        if (null != allTask && !allTask.isEmpty()) {
            mData.addAll(allTask);
        }
        // Reverses whatever order Aria returned; for example, tasks A, B, C are shown as C, B, A.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

        // The two arrays are paired by index into one map per panel row, so they must stay the
        // same length, since the loop runs over array.length.
        String[] array = new String[]{stringDecrypt("", 118), stringDecrypt("", 118)};
        String[] strings = new String[]{stringDecrypt("", 118), stringDecrypt("", 118)};
        ArrayList<HashMap<String, Object>> collectList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            HashMap<String, Object> collectInfo = new HashMap<>();
            collectInfo.put(stringDecrypt("", 118), array[i]);
            collectInfo.put(stringDecrypt("", 118), strings[i]);
            collectList.add(collectInfo);
        }
        BaseAdapter<HashMap<String, Object>> adapter = new SwitchListAdapter(collectList);
        // The handler receives array itself, because onSwitchItemClick matches the clicked row's
        // value against array[0] and array[1].
        adapter.setOnItemClickListener(new com.dradadex.app.DownActivity.ActionDispatcher(1, this, array));
        binding.switchRv.setAdapter(adapter);
        // Flag 1 hides the panel when its outer layout is tapped, and flag 2 on the icon card
        // shows it.
        binding.switchLayout.setOnClickListener(new com.dradadex.app.DownActivity.DownClickListener(this, 1));
        binding.iconCard.setOnClickListener(new com.dradadex.app.DownActivity.DownClickListener(this, 2));
    }

    void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Always closes the panel first, then compares the row's stored value with each option. A
     * match on array[0] calls removeAllTask(false) and a match on array[1] calls
     * removeAllTask(true); either way mData is emptied and the list redrawn. A row matching
     * neither option only closes the panel.
     */
    void onSwitchItemClick(String[] array, View v, HashMap<String, Object> map, int p) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        // The card order here is the reverse of onShowSwitchClick's, switching from the panel card
        // back to the icon card.
        AppUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (array[0].equals(map.get(stringDecrypt("", 118)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (array[1].equals(map.get(stringDecrypt("", 118)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    void onHideSwitchClick(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        AppUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    void onShowSwitchClick(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        AppUtils.transitionView(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.navigationBarColor(R.color.color_background);
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21, 0.2f);
        immersionBar.init();
        binding.back.setOnClickListener(new com.dradadex.app.DownActivity.DownClickListener(this, 0));
        // cardOne gets radius 18 on two of its corners and 0 on the other two, while cardTwo gets
        // 24 on all four.
        AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Runs last because it creates mAdapter, which every task callback uses.
        initData();
    }

    public void onPre(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void onWait(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskCancel(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    /**
     * Unlike the other callbacks, this one skips the update when the task or its entity is null.
     */
    public void taskFail(DownloadTask downloadTask) {
        if (null != downloadTask && null != downloadTask.getEntity()) {
            mAdapter.updateState(downloadTask.getEntity());
        }
    }

    public void taskResume(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    /**
     * Running events go to setProgress instead of updateState, so they only refresh progress.
     */
    public void taskRunning(DownloadTask downloadTask) {
        mAdapter.setProgress(downloadTask.getEntity());
    }

    public void taskStart(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    public void taskStop(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    /**
     * One class serves three views: flag 0 goes back, 1 hides the panel and 2 shows it. Any other
     * flag does nothing.
     */
    private static class DownClickListener implements View.OnClickListener {

        private final DownActivity mActivity;
        private final int mFlag;

        public DownClickListener(DownActivity activity, int flag) {
            mActivity = activity;
            mFlag = flag;
        }

        @Override
        public void onClick(View v) {
            switch (mFlag) {
                default: {
                    break;
                }
                case 0: {
                    mActivity.onBackClick(v);
                    break;
                }
                case 1: {
                    mActivity.onHideSwitchClick(v);
                    break;
                }
                case 2: {
                    mActivity.onShowSwitchClick(v);
                    break;
                }
            }
        }
    }

    /**
     * Routes panel-row clicks to onSwitchItemClick with the option array given at construction;
     * only flag 1 acts.
     */
    private static class ActionDispatcher implements BaseAdapter.OnItemClickListener {

        private final int mFlag;
        private final String[] mArray;
        private final DownActivity mActivity;

        public ActionDispatcher(int flag, DownActivity activity, String[] array) {
            mFlag = flag;
            mActivity = activity;
            mArray = array;
        }

        @Override
        public void onItemClick(View view, HashMap<String, Object> data, int position) {
            switch (mFlag) {
                default: {
                    break;
                }
                case 1: {
                    mActivity.onSwitchItemClick(mArray, view, data, position);
                    break;
                }
            }
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by num.
    public static String stringDecrypt(String str, int num) {
        try {
            int length = str.length() / 2;
            char chars[] = str.toCharArray();
            byte bytes[] = new byte[length];
            for (int l = 0; l < length; l++) {
                bytes[l] = (byte) (("".indexOf(chars[l * 2]) << 4) | ("".indexOf(chars[l * 2 + 1])));
            }
            // Each output byte is the previous output byte XOR the input byte XOR key, so each
            // step depends on all earlier ones, while the first byte uses its own constant. For
            // example, num 118 gives key 118 ^ 0x6d = 0x1B.
            byte key = (byte) (num ^ 0x6d);
            byte result = (byte) (0x6c ^ bytes[0]);
            bytes[0] = result;
            for(int i = 1; i < length; i++){
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed, and the method returns an empty string instead of
            // throwing.
            e.printStackTrace();
        }
        return "";
    }

    // Static entry points used by DownClickListener and SortComparator.
    static void onBackClick(DownActivity activity, View v) {
        // Each static wrapper calls the instance method of the same name on the given activity.
        activity.onBackClick(v);
    }

    static void onHideSwitchClick(DownActivity activity, View v) {
        activity.onHideSwitchClick(v);
    }

    static void onShowSwitchClick(DownActivity activity, View v) {
        activity.onShowSwitchClick(v);
    }

    public static void onSwitchItemClick(DownActivity activity, String[] array, View v, HashMap<String, Object> map, int p) {
        activity.onSwitchItemClick(array, v, map, p);
    }
}
