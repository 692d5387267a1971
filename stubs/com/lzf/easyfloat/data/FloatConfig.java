// Stand-in for EasyFloat's FloatConfig (com.lzf.easyfloat.data): what a float window shows and how it is placed, dragged and reported.
package com.lzf.easyfloat.data;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;

import com.lzf.easyfloat.interfaces.OnDisplayHeight;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import floatenums.FloatShowPattern;
import floatenums.FloatSidePattern;
import kotlin.Pair;

public class FloatConfig {
    /** The layout to inflate, or null when layoutView is given; layoutView holds the window's view once created. */
    public Integer layoutId;
    public View layoutView;
    public OnInvokeView invokeView;
    /** Lets the window extend under the status bar. */
    public boolean immersionStatusBar;
    public FloatShowPattern showPattern = FloatShowPattern.CURRENT_ACTIVITY;
    public FloatSidePattern sidePattern = FloatSidePattern.DEFAULT;
    public String floatTag;
    public boolean dragEnable = true;
    /** The window takes key input (and the soft keyboard) only when it has an edit text. */
    public boolean hasEditText;
    public int gravity = Gravity.START | Gravity.TOP;
    public Pair<Integer, Integer> offsetPair = new Pair<>(0, 0);
    public boolean widthMatch;
    public boolean heightMatch;
    /** Run on the window's view when it is shown, when set. */
    public Animator floatAnimator;
    public OnDisplayHeight displayHeight;
    public OnFloatCallbacks callbacks;
}
