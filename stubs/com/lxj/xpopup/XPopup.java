// Stand-in for XPopup (com.lxj.xpopup.XPopup): the Builder that takes the popup's side and shows a custom popup view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private PopupPosition popupPosition;

        public Builder(Context context) {
            this.context = context;
        }

        /** The side a drawer comes from. */
        public Builder popupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        /** Hands the settings to the given popup; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupPosition != null) {
                popupView.setPopupPosition(popupPosition);
            }
            return popupView;
        }
    }
}
