/*
 * Static helpers the screens share: building a request object for the caller to run, starting an
 * activity (with a new-task flag when the context cannot host one), animating a layout change,
 * reconfiguring a shown dialog's window, and logging a warning. The methods keep no state and need
 * no particular call order.
 */
package com.dradadex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.util.Map;

import http.HttpRequest;

/**
 * Small helpers that the screens share: building a request, opening a screen, animating a layout
 * change, placing a dialog's window, logging.
 */
public final class AppHelper {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private AppHelper() {
    }

    /**
     * A GET request of url with optional query params and headers; the caller picks how it runs
     * (enqueue, execute, ...) and the callback that reads the answer.
     */
    public static HttpRequest createParser(String url, Map<String, String> params, Map<String, String> headers) {
        // Only builds the request; nothing is sent until the caller runs it.
        return new HttpRequest(url, params, headers);
    }

    /**
     * Opens the activity cls. A context that is not an Activity has no task of its own, so the
     * intent then asks for a new task.
     */
    public static void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Animates the next layout change inside root (views shown, hidden or resized).
     */
    public static void animateLayout(ViewGroup root) {
        // Records root's current state, and only the view changes made after this call and before
        // the next frame are animated. Call it before changing the views.
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }

    /**
     * Applies the layout params to a dialog that is already shown, and the window animation
     * style. Call after show(): the window and its attributes exist only then.
     */
    public static void applyDialogWindow(Dialog dialog, WindowManager.LayoutParams params, int animationStyle) {
        Window window = dialog.getWindow();
        window.setAttributes(params);
        window.setWindowAnimations(animationStyle);
    }

    /**
     * Logs a warning under tag: the message followed by the value.
     */
    public static void logMessage(int value, String message, String tag) {
        // No separator is added: message "count=" and value 3 log "count=3".
        Log.w(tag, message + value);
    }
}
