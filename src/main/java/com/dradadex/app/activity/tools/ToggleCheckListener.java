/*
 * Sends a toggle group's button-checked events to a static handler on one of four activities,
 * selected by the type given at construction. The stored BaseActivity is cast to that activity's
 * class.
 */
package com.dradadex.app.activity.tools;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dradadex.xk.base.BaseActivity;

public final class ToggleCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * 按钮兼听 区分
     */
    public final BaseActivity activity;
    /**
     * 0 is FontSizeActivity, 1 NewsActivity, 2 PictureWaterActivity, and any other value
     * VideoWallpaperActivity. Pairing a type with the wrong activity throws ClassCastException on
     * the first event.
     */
    public final int type;

    public ToggleCheckListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        switch (type) {
            case 0:
                // 调用公共方法，并传入当前参数
                FontSizeActivity.onScaleChecked((FontSizeActivity) activity, group, checkedId, isChecked);
                break;

            case 1:
                // 调用公共方法，并传入当前参数
                NewsActivity.onToggleChecked((NewsActivity) activity, group, checkedId, isChecked);
                break;

            case 2:
                // 调用公共方法，并传入当前参数
                PictureWaterActivity.onToggleChecked((PictureWaterActivity) activity, group, checkedId, isChecked);
                break;
            default:
                // 调用公共方法，并传入当前参数
                VideoWallpaperActivity.onToggleChanged((VideoWallpaperActivity) activity, group, checkedId, isChecked);
                break;
        }

    }

}
