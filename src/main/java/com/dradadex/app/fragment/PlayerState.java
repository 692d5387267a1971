/*
 * Pairs a current item with its MediaMetadata in two small holders. Both references are final and
 * are set once in the constructors.
 */
package com.dradadex.app.fragment;

import com.google.android.exoplayer2.MediaMetadata;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** A player's state: currentItem is its current item, whose metadata is mediaMetadata. */
public class PlayerState {
    /**
     * The constructor does not check its argument, so this can be null.
     */
    public final Item currentItem;

    public PlayerState(Item item) {
        this.currentItem = item;
    }

    public static final class Item {
        /**
         * Also stored unchecked, so it can be null.
         */
        public final MediaMetadata mediaMetadata;

        public Item(MediaMetadata metadata) {
            this.mediaMetadata = metadata;
        }
    }
}
