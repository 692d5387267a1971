/*
 * Root checks and root commands both go through runAsRoot. It finds su among fixed paths and
 * starts it with the command. A waiter thread, joined with a timeout, collects the merged output
 * and exit code. isGranted runs id and looks for uid 0 in that output, and hasPermission is the
 * same check. openPage and openSettings run a command on a new thread with no time limit and drop
 * its result. No state is kept between calls.
 */
package com.dradadex.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Root access: whether the device grants this app root rights, and running a shell command with
 * them. The check asks su itself each time, so a revoked grant is seen at once.
 */
public final class PermissionHelper {

    /** How long the check waits for su, which may first show the root manager's prompt. */
    private static final long CHECK_TIMEOUT_MS = 10000;

    /**
     * Where a rooted device keeps su (the root managers install it in, or mount it into, one of
     * these). Only these are asked: an su found elsewhere (a desktop's /usr/bin/su) is not the
     * device's.
     */
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/su/bin/su", "/system/sbin/su", "/vendor/bin/su",
        "/debug_ramdisk/su"};

    private PermissionHelper() {
    }

    /** The device's su, or null when it has none. */
    private static String suPath() {
        for (String path : SU_PATHS) {
            // canExecute also skips paths that exist but this process may not run, so the first
            // runnable su in list order is used.
            if (new File(path).canExecute()) {
                return path;
            }
        }
        return null;
    }

    /**
     * True only when su runs a command as uid 0 for this app.
     */
    public static boolean isGranted() {
        String[] output = new String[1];
        int code = runAsRoot("id", CHECK_TIMEOUT_MS, output);
        // Both the exit code and the text must agree; output stays null when reading failed, and
        // that also gives false.
        return code == 0 && output[0] != null && output[0].contains("uid=0");
    }

    public static boolean hasPermission() {
        return isGranted();
    }

    /**
     * Runs the command with root rights on a background thread.
     */
    public static void openPage(String command) {
        // Timeout 0 makes join wait without limit, so this thread lives until the command ends.
        new Thread(() -> runAsRoot(command, 0, null), "root-command").start();
    }

    public static void openSettings(String command) {
        openPage(command);
    }

    /**
     * Runs command through the device's su -c and returns its exit code, or -1 when su is missing, fails or
     * does not finish within timeoutMs (0: no limit). The output goes to output[0] when given.
     */
    private static int runAsRoot(String command, long timeoutMs, String[] output) {
        String su = suPath();
        if (su == null) {
            return -1;
        }
        Process process;
        try {
            // Merging stderr into stdout leaves one stream to drain, so an unread error pipe
            // cannot fill and stall the process.
            process = new ProcessBuilder(su, "-c", command).redirectErrorStream(true).start();
        } catch (IOException | SecurityException e) {
            return -1;
        }
        // One-element arrays let the lambda hand back its result; -1 stays if the waiter never
        // sets it.
        int[] code = {-1};
        Thread waiter = new Thread(() -> {
            try (InputStream in = process.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                // Output is read to the end before waitFor, because a process blocked on a full
                // pipe would never exit.
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                if (output != null) {
                    output[0] = bytes.toString();
                }
                code[0] = process.waitFor();
            } catch (IOException | InterruptedException e) {
                code[0] = -1;
            }
        });
        waiter.start();
        try {
            // join(0) waits forever, and a positive value bounds the wait, for example 10000 ms
            // for the root check.
            waiter.join(timeoutMs);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; control then reaches the alive check, so an interrupted
            // caller gets -1 while the waiter still runs.
            Thread.currentThread().interrupt();
        }
        if (waiter.isAlive()) {
            // Destroying the process ends its stream so the waiter's read stops; whatever the
            // waiter stores afterwards is ignored, because -1 is returned here.
            process.destroy();
            return -1;
        }
        return code[0];
    }
}
