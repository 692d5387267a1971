package ufea9ufeadufeddu62a;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** A player's state: ثيغه is its current item, whose metadata is ﺭﺝفﻩ. */
public class ufeafu638ufe95u62d_2 {
    public final Item ثيغه;

    public ufeafu638ufe95u62d_2(Item item) {
        this.ثيغه = item;
    }

    public static final class Item {
        public final ufea5ufe8eu633ufe9d_2 ﺭﺝفﻩ;

        public Item(ufea5ufe8eu633ufe9d_2 metadata) {
            this.ﺭﺝفﻩ = metadata;
        }
    }
}
