/*
 * Forwards a tap in the playback-speed drawer to one of five static selectors on
 * CustomDrawerPopupView, picked by the action code. Each selector gets the popup, all five option
 * TextViews in a fixed order and the clicked view. This way one listener type serves every option,
 * and a selector is never limited to the view that was tapped.
 */
package com.dradadex.app;

import android.view.View;
import android.widget.TextView;

public final class CustomDrawerPopupClickListener implements View.OnClickListener {
    public final int action;
    public final VideoParseActivity.CustomDrawerPopupView popupView;
    /**
     * The five option views always go to the selectors in the same first-to-fifth order, so the
     * listeners built for one drawer must be given them in that order.
     */
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public CustomDrawerPopupClickListener(VideoParseActivity.CustomDrawerPopupView popupView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, int action) {
        this.action = action;
        this.popupView = popupView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }
    @Override
    public final void onClick(View it) {
        // Codes 0 to 3 call the four named selectors in turn; any other value calls
        // selectFastSpeed.
        switch (this.action) {
            case 0:
                VideoParseActivity.CustomDrawerPopupView.selectSlowSpeed(popupView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, it);
                break;
            case 1:
                VideoParseActivity.CustomDrawerPopupView.selectNormalSpeed(popupView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, it);
                break;
            case 2:
                VideoParseActivity.CustomDrawerPopupView.selectSpeed125(popupView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, it);
                break;
            case 3:
                VideoParseActivity.CustomDrawerPopupView.selectSpeed150(popupView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, it);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView.selectFastSpeed(popupView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, it);
        }
    }
}
