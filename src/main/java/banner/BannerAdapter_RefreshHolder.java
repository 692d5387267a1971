/*
 * Carries one banner Item from a click to its handler; the item is fixed at construction.
 */
package banner;

import BannerModels.Item;

/** The banner page a click came from. */
public final class BannerAdapter_RefreshHolder {
    public final Item item;

    public BannerAdapter_RefreshHolder(Item item) {
        this.item = item;
    }
}
