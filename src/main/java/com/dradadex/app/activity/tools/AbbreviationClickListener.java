/*
 * Routes a click on one of the abbreviation screen's top buttons to a static handler on
 * AbbreviationActivity. The type fixed at construction picks the handler, and the stored activity
 * and the clicked view are passed through.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class AbbreviationClickListener implements View.OnClickListener {
    /**
     * 顶部按钮 区分
     */
    public final AbbreviationActivity activity;
    /**
     * Type 0 selects dispatchBackClick. Every other value, negatives included, falls through to
     * dispatchSubmitClick.
     */
    public final int type;

    public AbbreviationClickListener(AbbreviationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // 调用静态方法，并传入当前参数
                AbbreviationActivity.dispatchBackClick(activity, v);
                break;
            default:
                // 调用静态方法，并传入当前参数
                AbbreviationActivity.dispatchSubmitClick(activity, v);
                break;
        }
    }
}
