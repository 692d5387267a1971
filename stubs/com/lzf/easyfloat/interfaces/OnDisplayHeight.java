// Stand-in for EasyFloat's OnDisplayHeight (com.lzf.easyfloat.interfaces): the screen height a dragged float window is kept within.
package com.lzf.easyfloat.interfaces;

import android.content.Context;

public interface OnDisplayHeight {
    int getDisplayRealHeight(Context context);
}
