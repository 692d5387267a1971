package com.dradadex.xk.adapter;

/** Marks the listener that MusicKgAdapter keeps for its rows' more action. */
public interface KgMoreClickListener {
}
