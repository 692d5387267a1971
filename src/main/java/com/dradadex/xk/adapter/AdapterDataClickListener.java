/*
 * Routes a row click to a static handler of one of several adapters, passing along the adapter,
 * the row's data object and the position captured when the listener was built. The $r8$classId
 * value picks the handler in onClick. The adapter given must be the type that case casts to, or
 * the click throws ClassCastException. Ids 0, 1 and 3 and the fallback also need the data to be a
 * HashMap.
 */
package com.dradadex.xk.adapter;

import android.view.View;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.music.adapter.MusicBangListAdapter;

import java.util.HashMap;

public final class AdapterDataClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final BaseAdapter f$0;
    public final Object f$1;
    /**
     * Position fixed at construction; it is not re-read from the holder when the click happens.
     */
    public final int f$2;

    public AdapterDataClickListener(BaseAdapter adapter, Object data, int position, int classId) {
        this.$r8$classId = classId;
        this.f$0 = adapter;
        this.f$1 = data;
        this.f$2 = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id outside 0 to 3 falls to the MusicBangListAdapter handler, so a wrong id fails at
        // the cast, not silently.
        switch (this.$r8$classId) {
            case 0:
                MusicNeteaseAdapter.dispatchMoreClick((MusicNeteaseAdapter) this.f$0, (HashMap) this.f$1, this.f$2, view);
                return;
            case 1:
                MusicQqAdapter.dispatchMoreClick((MusicQqAdapter) this.f$0, (HashMap) this.f$1, this.f$2, view);
                return;
            case 2:
                BaseAdapter.lambda$onBindViewHolder$0(this.f$0, this.f$1, this.f$2, view);
                return;
            case 3:
                com.dradadex.xk.music.adapter.MusicAdapter.dispatchMoreClick((com.dradadex.xk.music.adapter.MusicAdapter) this.f$0, (HashMap) this.f$1, this.f$2, view);
                return;
            default:
                MusicBangListAdapter.dispatchMoreClick((MusicBangListAdapter) this.f$0, (HashMap) this.f$1, this.f$2, view);
                return;
        }
    }
}
