/*
 * Thin static wrappers around WallpaperManager.getWallpaperFile for the home and lock screens.
 */
package com.google.android.material.datepicker;

import android.app.WallpaperManager;
import android.os.ParcelFileDescriptor;

/** Calls of the wallpaper API (level 24) kept apart from their callers. */
public final class WallpaperFiles {
    private WallpaperFiles() {
    }

    /** The home-screen wallpaper's file, or null when there is none. */
    public static ParcelFileDescriptor systemWallpaper(WallpaperManager manager) {
        // The caller owns the returned descriptor and must close it.
        return manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
    }

    /** The lock-screen wallpaper's file, or null when it has none of its own. */
    public static ParcelFileDescriptor lockWallpaper(WallpaperManager manager) {
        // Same call with the lock-screen flag; the caller closes the result.
        return manager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
    }
}
