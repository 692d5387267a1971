/*
 * Ties a unit of work to a fixed owner, whose onRun callback is handed the work instance itself.
 */
package com.bumptech.glide;

/** Work that reports back to its owner when it runs. */
public final class OwnedWork {
    public final Owner owner;

    public OwnedWork(Owner owner) {
        this.owner = owner;
    }

    /** Told when the work runs. */
    public interface Owner {
        void onRun(OwnedWork work);
    }
}
