/*
 * Each engine registers its sound receiver when created, builds a looping MediaPlayer on the
 * surface when the surface appears, plays or pauses as visibility changes, releases the player
 * when the surface goes and unregisters the receiver when the engine ends. The player exists only
 * between onSurfaceCreated and onSurfaceDestroyed, so every method checks it for null.
 */
package wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bumptech.glide.StorageUtils;
import com.dradadex.app.activity.tools.VideoWallpaperActivity;

import java.io.IOException;

/**
 * The live wallpaper that VideoWallpaperActivity sets: it loops the video that the activity copied
 * to storage, silent while the activity's marker file exists, and follows the sound broadcast of
 * {@link WallpaperBroadcast} while it runs. The video and the marker are at the paths that
 * VideoWallpaperActivity writes them to.
 */
public class VideoWallpaperService extends WallpaperService {

    /** Where VideoWallpaperActivity copies the chosen video. */
    static String videoPath() {
        // Built again on each call, so it follows the storage root at the moment the surface is
        // created.
        return StorageUtils.getExternalStoragePath() + VideoWallpaperActivity.stringDecrypt("", 17);
    }

    /** The file that VideoWallpaperActivity creates to silence the wallpaper and deletes for sound. */
    static String markerPath() {
        return StorageUtils.getExternalStoragePath() + VideoWallpaperActivity.stringDecrypt("", 17);
    }

    @Override
    public Engine onCreateEngine() {
        // The system can run several engines at once, such as a preview and the set wallpaper;
        // each gets its own player and receiver.
        return new VideoEngine();
    }

    final class VideoEngine extends Engine {
        /**
         * Null before the surface exists and after it is destroyed.
         */
        private MediaPlayer player;
        /**
         * Kept in a field so onDestroy unregisters the same receiver that onCreate registered.
         */
        private final BroadcastReceiver soundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra defaults to true, so a broadcast without it turns the sound on.
                setSound(intent.getBooleanExtra(WallpaperBroadcast.action(""), true));
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter(WallpaperBroadcast.action(""));
            // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out;
            // older versions take no flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(soundReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(soundReceiver, filter);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A new player for each surface, so a surface created again after destruction gets a
            // fresh one.
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            try {
                player.setDataSource(videoPath());
                // prepare is synchronous and blocks until the file is opened; start is only valid
                // after it.
                player.prepare();
                // Volume is set before start so playback never begins at the wrong level; sound is
                // on exactly when the marker file is absent.
                setSound(!StorageUtils.fileExists(markerPath()));
                player.start();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        private void setSound(boolean on) {
            // A broadcast that arrives with no surface is not stored; the next surface reads the
            // marker file instead.
            if (player != null) {
                float volume = on ? 1f : 0f;
                player.setVolume(volume, volume);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility can change while no surface exists.
            if (player == null) {
                return;
            }
            try {
                if (visible) {
                    // Resumes from where pause stopped, since the same prepared player is reused.
                    player.start();
                } else {
                    player.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player draws on this surface, so it is released here and not in onDestroy.
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                // Cleared so later callbacks see no player.
                player = null;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(soundReceiver);
        }
    }
}
