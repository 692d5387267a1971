// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup view shown in a dialog window of its own; subclasses give the layout (getImplLayoutId) and wire it in onCreate.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {

    protected PopupPosition popupPosition = PopupPosition.Left;
    private Dialog dialog;
    private View implView;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setPopupPosition(PopupPosition popupPosition) {
        this.popupPosition = popupPosition;
    }

    /** The layout the popup shows; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated, before the popup is first shown. */
    protected void onCreate() {
    }

    /** Places the dialog window (size, gravity) before each show. */
    protected void onPlaceWindow(Window window) {
    }

    /** The inflated layout of getImplLayoutId(). */
    public View getPopupImplView() {
        return implView;
    }

    /**
     * Shows the dialog at once, with no animation; XPopup plays the popup's show animation by
     * default.
     */
    public BasePopupView show() {
        if (dialog == null) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                addView(implView);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            onCreate();
        }
        if (dialog.getWindow() != null) {
            onPlaceWindow(dialog.getWindow());
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
