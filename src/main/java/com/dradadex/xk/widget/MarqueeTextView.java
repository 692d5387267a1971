/*
 * A TextView whose isFocused always returns true, whatever its real focus. Its three constructors
 * only pass their arguments to the superclass.
 */
package com.dradadex.xk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

	public MarqueeTextView(@NonNull Context context) {
		super(context);
	}

	public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Framework code that checks focus, such as the marquee for ellipsized text, then treats this
	 * view as focused.
	 */
	@Override
	public boolean isFocused() {

		return true;
	}

}
