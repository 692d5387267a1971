/*
 * Long-click listener with two untyped values and a kind number. Only kind 1 has an action, which
 * passes the values to DownAdapter's handler as the adapter and the download entry.
 */
package com.lxj.easyadapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;
import com.dradadex.xk.adapter.DownAdapter;

/**
 * The app's long-click listener (in this package after obfuscation). Kind 1, its only use: a long
 * click on a download row of DownAdapter asks whether to remove the task.
 */
public final class AppLongClickListener implements View.OnLongClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public AppLongClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 1:
                // The handler's answer is returned; true means the long click is consumed and no
                // normal click follows.
                return DownAdapter.handleLongClick((DownAdapter) first, (AbsEntity) second, view);
            default:
                // Other kinds do not consume the long click.
                return false;
        }
    }
}
