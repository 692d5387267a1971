/*
 * Click listener that keeps a MusicActivity callback and a track's metadata; each click opens the
 * play list through MusicActivity.showPlayList with the callback's enclosing activity and that
 * metadata.
 */
package action;

import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.activity.MusicActivity$2;

/** The small player's list button: shows the queue with the track of metadata marked. */
public final class SheetListClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicActivity$2 callback;
    public final MediaMetadataCompat metadata;

    public SheetListClickListener(int kind, MusicActivity$2 callback, MediaMetadataCompat metadata) {
        this.kind = kind;
        this.callback = callback;
        this.metadata = metadata;
    }

    @Override
    public void onClick(View v) {
        // this$0 is the MusicActivity enclosing the callback, so the list opens on that activity
        // with the stored metadata marked.
        MusicActivity.showPlayList(callback.this$0, metadata);
    }
}
