// Stand-in for EasyFloat's OnFloatCallbacks (com.lzf.easyfloat.interfaces): told whether the float window was created, with the reason when not.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnFloatCallbacks {
    void createdResult(boolean isCreated, String msg, View view);
}
