/*
 * Callback contract taking a single int position from its caller.
 */
package com.dradadex.xk.adapter;

public interface PositionListener {
    void notifyPosition(int position);
}
