/*
 * Each call registers one hex-coded pattern for a character with MorseCodec and returns its third
 * argument, so nested calls build the whole table in a single expression.
 */
package com.dradadex.app;

import com.dradadex.app.utils.MorseCodec;

/**
 * Builds the Morse table one entry per call: the calls are nested so that each returns the
 * character that the next (outer) call registers.
 */
public final class MorseTableBuilder {
    private MorseTableBuilder() {
    }

    /** Registers the hex-coded pattern for c and hands next on to the enclosing call. */
    public static Character add(String hex, Character c, Character next) {
        MorseCodec.register(MorseCodec.decodeHex(hex), c);
        return next;
    }
}
