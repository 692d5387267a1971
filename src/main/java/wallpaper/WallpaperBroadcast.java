/*
 * Helpers for the video wallpaper: a name function shared by the sound broadcast's sender and
 * receiver, and a launcher for the system chooser preset to VideoWallpaperService.
 */
package wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The video wallpaper's controls: the broadcast that turns the running wallpaper's sound on or
 * off (its boolean extra is true for sound), and apply, which asks the system to set
 * {@link VideoWallpaperService} as the live wallpaper.
 */
public final class WallpaperBroadcast {

    /** The request code of the wallpaper chooser that apply starts. */
    public static final int requestCode = 2001;

    private WallpaperBroadcast() {
    }

    /**
     * The broadcast's action, and the name of its extra. The program hides both names, so its
     * callers pass them blank; the name is used as given.
     */
    public static String action(String name) {
        // Returns its argument unchanged, so sender and receiver match only when they pass the
        // same name.
        return name;
    }

    /** Opens the system's live wallpaper chooser on the video wallpaper. */
    public static void apply(Context context) {
        // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the preview of
        // that one wallpaper, not the whole list.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        // An activity starts the chooser for a result under requestCode, so its onActivityResult
        // can react when the chooser closes.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an activity has no task to start into, and starting an
            // activity from it without FLAG_ACTIVITY_NEW_TASK throws.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
