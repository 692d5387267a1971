/*
 * Routes a click to one of DownActivity's static handlers, chosen by the flag fixed at
 * construction: 0 goes back and 1 calls onHideSwitchClick.
 */
package com.dradadex.app;

import android.view.View;

public final class DownClickListener implements View.OnClickListener {
    
    public final int mFlag;
    public final DownActivity mActivity;
    
    // 构造函数
    public DownClickListener(DownActivity activity, int actionFlag) {
        this.mFlag = actionFlag;
        this.mActivity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.mFlag) {
            case 0:
                DownActivity.onBackClick(mActivity, view);
                break;
            case 1:
                DownActivity.onHideSwitchClick(mActivity, view);
                break;
            // Every other flag, negatives included, calls onShowSwitchClick.
            default:
                DownActivity.onShowSwitchClick(mActivity, view);
                break;
        }
    }
    
}
