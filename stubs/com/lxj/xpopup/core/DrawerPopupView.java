// Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup.core): a drawer that fills the screen's height on the left or right side.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    /**
     * This drawer does not slide in and cannot be dragged closed, unlike XPopup's drawer.
     */
    @Override
    protected void onPlaceWindow(Window window) {
        window.setGravity((popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START) | Gravity.FILL_VERTICAL);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
