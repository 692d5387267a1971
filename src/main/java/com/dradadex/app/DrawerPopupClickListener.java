/*
 * Click listener for the scale options in VideoParseActivity's drawer popup. One instance exists
 * per option, and each holds the same five TextViews plus a kind that picks which static scale
 * handler on CustomDrawerPopupView1 runs. Every handler receives all five TextViews and the
 * clicked view, so it can update the options together rather than only the one tapped.
 */
package com.dradadex.app;

import android.view.View;
import android.widget.TextView;

public final class DrawerPopupClickListener implements View.OnClickListener {
    /**
     * 0 selects the default scale, 1 selects 16:9, 2 selects match-parent, 3 selects the original
     * size, and any other value selects center-crop.
     */
    public final int kind;
    public final VideoParseActivity.CustomDrawerPopupView1 popupView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    /**
     * The five TextViews are forwarded to the handler in the order given here, so the caller must
     * keep this order consistent across all five listeners.
     */
    public DrawerPopupClickListener(VideoParseActivity.CustomDrawerPopupView1 popupView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int kind) {
        super();
        this.kind = kind;
        this.popupView = popupView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleDefault(this.popupView, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            case 1:
                VideoParseActivity.CustomDrawerPopupView1.selectScale16by9(this.popupView, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            case 2:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleMatchParent(this.popupView, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            case 3:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleOriginal(this.popupView, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleCenterCrop(this.popupView, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
        }
    }
}
