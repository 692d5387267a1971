/*
 * Declares an empty interface with no methods for callbacks to implement.
 */
package com.dradadex.xk.music.adapter;

public interface ListCallback {}
