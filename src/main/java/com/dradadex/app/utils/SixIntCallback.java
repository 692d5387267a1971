/*
 * Callback that delivers an index, two hours, two minutes and a spinner selection together.
 */
package com.dradadex.app.utils;

public interface SixIntCallback {
    void onValues(int idx, int fromHour, int toHour, int fromMin, int toMin, int spinnerSelected);
}
