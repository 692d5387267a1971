/*
 * Gives SniffAudioFragment's slider its label text and its list its item clicks through one
 * object, passing each call to a static method of the fragment.
 */
package com.dradadex.app.fragment;

import android.view.View;

import com.google.android.material.slider.LabelFormatter;
import com.dradadex.xk.base.ItemClickListener;

import java.util.HashMap;

public final class SniffAudioSliderListener implements ItemClickListener, LabelFormatter {
    public final SniffAudioFragment fragment;

    public SniffAudioSliderListener(SniffAudioFragment ff) {
        super();
        fragment = ff;
    }

    @Override
    public String getFormattedValue(float f) {
        return SniffAudioFragment.formatLabel(fragment, f);
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        // The item is cast unchecked to HashMap<String, Object>, and the position goes last in the
        // call.
        SniffAudioFragment.onItemClick(fragment, view, (HashMap<String, Object>) obj, i);
    }
}
