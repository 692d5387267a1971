/*
 * Holds the source bitmap and load task shared by nine-grid handlers.
 */
package com.dradadex.app.utils;

import android.graphics.Bitmap;

public abstract class NineGridHolder {
    // 九宫格相关
    public Bitmap bitmap;
    public UtilMarker task;
}
