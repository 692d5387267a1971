/*
 * A single process-wide instance is created on the first getInstance call. Its public fields are
 * read and written directly, with no locking beyond creation.
 */
package com.dradadex.xk.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;

/**
 * The music player's queue, shared by the screens and the service. A list that the user picks is
 * put into playList with the chosen row in index; the service takes it over as items (the queue)
 * and currentIndex (the track playing) when play is called. mediaItems is what the service offers
 * to browsers.
 */
public final class AppListHolder {

    private static AppListHolder instance;

    public ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
    /**
     * This is kept inside items by MediaService.playAt, which wraps any requested index into
     * range.
     */
    public int currentIndex;
    public ArrayList<MediaBrowserCompat.MediaItem> playList;
    /**
     * This may be out of range; playAt wraps it when the list is taken over.
     */
    public int index;
    public ArrayList<MediaBrowserCompat.MediaItem> mediaItems;

    private AppListHolder() {
    }

    /**
     * Creation is synchronized so concurrent first calls still make only one instance.
     */
    public static synchronized AppListHolder getInstance() {
        if (instance == null) {
            instance = new AppListHolder();
        }
        return instance;
    }
}
