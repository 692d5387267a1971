package ufea9ufeadufeddu62a;

import java.util.List;

import u62cu62au628u642.ufed9ufeabu62au643_2;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** Hears a player's events; each has an empty default. */
public interface ufe95u635u643u631_2 {
    default void onMediaMetadataChanged(ufea5ufe8eu633ufe9d_2 metadata) {
    }

    default void onCues(List cues) {
    }

    default void onCues(ufec9u634u630ufea1.u628ufe99u630u646_2 cueGroup) {
    }

    default void onMetadata(ufec1u631ufe8eu63a.u628ufe99u630u646_2 metadata) {
    }

    default void onDeviceInfoChanged(ufeb9ufec5ufecdu632_2 deviceInfo) {
    }

    default void onVideoSizeChanged(ufed9ufeabu62au643_2 videoSize) {
    }
}
