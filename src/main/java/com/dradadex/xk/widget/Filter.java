/*
 * Callback that decides whether the HTML read from a page is enough.
 */
package com.dradadex.xk.widget;

/**
 * Receives the HTML text that a {@link KWebView} has read from its page; the answer says whether
 * the text was taken.
 */
public interface Filter {
    boolean filter(String html);
}
