/*
 * Closes the shared static AppUtils loading dialog each time it runs.
 */
package com.dradadex.app;

import com.dradadex.app.utils.AppUtils;

public final class DismissDialogTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AppUtils.loadingDialog.dismiss();
    }
}
