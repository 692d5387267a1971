/*
 * Fills itself with OkHttp connection specs in its constructor, so a new instance is already a
 * complete spec list in the order the three adds give.
 */
package com.dradadex.app.utils;

import java.util.ArrayList;

/**
 * The connection specs of the app's image client, in order of preference: modern TLS, then
 * OkHttp's compatible TLS for older servers, then cleartext for http:// addresses.
 */
public final class ConnectionSpec extends ArrayList<okhttp3.ConnectionSpec> {
    public ConnectionSpec() {
        add(okhttp3.ConnectionSpec.MODERN_TLS);
        add(okhttp3.ConnectionSpec.COMPATIBLE_TLS);
        add(okhttp3.ConnectionSpec.CLEARTEXT);
    }
}
