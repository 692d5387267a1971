/*
 * Abstract Binder base that also implements StatInterface and fixes DESCRIPTOR_CODE at zero.
 */
package app.exposure;

import android.os.Binder;

public abstract class StatBinder extends Binder implements StatInterface {
    public static final int DESCRIPTOR_CODE;

    static {
        DESCRIPTOR_CODE = 0;
    }
}
