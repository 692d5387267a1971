package com.bumptech.glide;

/** Work that reports back to its owner when it runs. */
public final class ufecdu63au62cufea1 {
    public final Owner ﻝجﻭق;

    public ufecdu63au62cufea1(Owner owner) {
        this.ﻝجﻭق = owner;
    }

    /** Told when the work runs. */
    public interface Owner {
        void بﺙذن(ufecdu63au62cufea1 work);
    }
}
