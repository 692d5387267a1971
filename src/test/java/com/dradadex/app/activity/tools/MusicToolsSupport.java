package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.base.BaseAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the song-search tools' tests share: answers built as maps, and a list's rows. */
final class MusicToolsSupport {
    private MusicToolsSupport() {
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String json(Object o) {
        return new Gson().toJson(o);
    }

    static Object row(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        for (int pass = 0; pass < 2; pass++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            rv.scrollToPosition(position);
        }
        return ((BaseAdapter.BindingHolder) rv.findViewHolderForAdapterPosition(position)).binding;
    }

    /** Registers a stream for the player so that preparing it succeeds. */
    static void stream(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }
}
