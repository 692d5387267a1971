// Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat.interfaces): handed the float window's view once it is created.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
