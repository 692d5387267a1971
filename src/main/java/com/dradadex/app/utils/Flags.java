/*
 * Holds one mutable static int that every caller in the process reads and writes.
 */
package com.dradadex.app.utils;

/** A process-wide flag that DownAdapter reads before it cancels or stops a download task. */
public final class Flags {
    public static int value;

    private Flags() {
    }
}
