/*
 * Forwards a click on the dictionary screen to one of DictionaryActivity's static handlers, picked
 * by the type given at construction, and passes along the stored activity and the clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class DictionaryClickListener implements View.OnClickListener {
    /**
     * 顶部按钮 区分
     */
    public final DictionaryActivity activity;
    /**
     * 0 means handleBackClick. Every other value goes to handleSearchClick.
     */
    public final int type;

    public DictionaryClickListener(DictionaryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // 调用静态方法，并传入当前参数
                DictionaryActivity.handleBackClick(activity, v);
                break;

            default:
                // 调用静态方法，并传入当前参数
                DictionaryActivity.handleSearchClick(activity, v);
                break;
        }
    }
}
