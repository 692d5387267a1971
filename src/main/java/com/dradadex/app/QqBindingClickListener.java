/*
 * Forwards a view click to QqBindingActivity's primary, secondary or other handler, chosen by the
 * action code fixed at construction; one class thus serves several views.
 */
package com.dradadex.app;

import android.view.View;

public final class QqBindingClickListener implements View.OnClickListener {
    
    public final int action;  // 点击动作类型
    public final QqBindingActivity owner;
    
    // 构造函数
    public QqBindingClickListener(QqBindingActivity activity, int action) {
        this.action = action;
        this.owner = activity;
    }
    
    // 实现点击事件处理
    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                QqBindingActivity.onPrimaryClick(this.owner, view);
                break;
            case 1:
                QqBindingActivity.onSecondaryClick(this.owner, view);
                break;
            // Any code other than 0 or 1 reaches this last branch, so it needs no break.
            default:
                QqBindingActivity.onOtherClick(this.owner, view);
        }
    }
}
