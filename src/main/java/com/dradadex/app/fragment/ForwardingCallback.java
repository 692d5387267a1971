/*
 * Gathers many small callbacks into one final class that implements eight callback interfaces. The
 * constructor stores an id and a target, and each interface method casts target to the type it
 * needs; methods that carry several behaviours switch on id first. The timestamp, display and
 * corner-size methods ignore id and use target directly. An instance must be built with an id and
 * target that match the interface it is registered under, because any unlisted id reaches a
 * default branch whose casts assume one specific type.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.graphics.RectF;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.activity.tools.PlayerActivity;
import com.dradadex.xk.movie.activity.MovieActivity;
import com.dradadex.xk.movie.activity.MovieDetailsActivity;
import com.dradadex.xk.movie.activity.MovieSearchActivity;
import com.dradadex.xk.movie.adapter.MovieHotAdapter;
import com.dradadex.xk.movie.adapter.MovieHotLoadCallback;
import com.dradadex.xk.movie.fragment.MovieFragment;
import com.dradadex.xk.movie.fragment.MovieFragmentCallback;
import com.dradadex.xk.movie.fragment.MovieSearchCallback;
import com.dradadex.xk.movie.fragment.MovieSearchFragment;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.adapter.MusicPlayListAdapter;
import com.dradadex.xk.music.adapter.MusicPlayListCallback;
import com.dradadex.xk.music.fragment.MusicTwoCallback;
import com.dradadex.xk.music.fragment.PlayListRefreshCallback;
import com.dradadex.app.utils.AppUtils;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;
import java.util.List;

// Shared callback object; id selects which behaviour runs on the captured target.
public final class ForwardingCallback implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, com.dradadex.xk.base.ItemClickListener, OneArgFunction, SeekTimeConverter, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator, ForwardingMarker, DisplayChangeListener, com.google.android.exoplayer2.util.ListenerSet.Event {
    /**
     * Selects the branch in apply(Object), invoke, onConfigureTab and onItemClick; the other
     * methods ignore it.
     */
    public final int id;
    /**
     * Object each method acts on, cast per branch; a target of the wrong type fails at the cast
     * with ClassCastException.
     */
    public final Object target;

    public ForwardingCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Id 16 passes its argument through unchanged; every other id ignores the argument and returns
     * the captured target.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.id) {
            case 16:
                PassThroughOwner captured = (PassThroughOwner) this.target;
                PassThroughValue input = (PassThroughValue) obj;
                // Calling getClass() on the target throws NullPointerException if it is null, so a
                // missing target fails here rather than being silently ignored.
                captured.getClass();
                return input;
            default:
                ConstantValue result = (ConstantValue) this.target;
                // The argument is unused, but the cast still rejects an argument of the wrong
                // type.
                ConstantArgument ignored = (ConstantArgument) obj;
                return result;
        }
    }

    /**
     * Called once for each registered player listener; the id picks which listener method gets the
     * captured value.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.id) {
            case 22:
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                ((Player.Listener) obj).onMediaMetadataChanged(mediaMetadata);
                return;
            case 23:
                ((Player.Listener) obj).onCues((List) this.target);
                return;
            case 24:
                ((Player.Listener) obj).onCues((CueGroup) this.target);
                return;
            case 25:
                // Here the target is a whole player state, and only the current item's metadata is
                // forwarded.
                PlayerState source = (PlayerState) this.target;
                ((Player.Listener) obj).onMediaMetadataChanged(source.currentItem.mediaMetadata);
                return;
            case 26:
                ((Player.Listener) obj).onMetadata((Metadata) this.target);
                return;
            case 27:
                ((Player.Listener) obj).onDeviceInfoChanged((DeviceInfo) this.target);
                return;
            // Ids not listed above, not only one, end up here and expect a VideoSize target.
            default:
                ((Player.Listener) obj).onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    /**
     * Converts a time in microseconds to a FLAC sample index using the stream's sample rate.
     */
    @Override
    public long timeUsToTargetTime(long j) {
        FlacStreamMetadata seekSource = (FlacStreamMetadata) this.target;
        // For example, 2,000,000 us at 44,100 Hz gives 88,200; the result is clamped to
        // 0..totalSamples-1, so times past the end map to the last sample.
        return Util.constrainValue(j * seekSource.sampleRate / 1000000L, 0L, seekSource.totalSamples - 1L);
    }

    /**
     * Id 7 labels tabs for the movie screen; any other id treats the target as the music screen.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        int i2 = this.id;
        Object obj = this.target;
        switch (i2) {
            case 7:
                MovieActivity.configureTab((MovieActivity) obj, tab, i);
                return;
            default:
                MusicActivity.configureTab((MusicActivity) obj, tab, i);
                return;
        }
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        // getClass() throws if the helper is null, before either timing field is written.
        FrameReleaseTimes helper = (FrameReleaseTimes) this.target;
        helper.getClass();
        if (display != null) {
            // Frame period in nanoseconds: a 60 Hz display gives 1e9 / 60 = 16,666,666 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            helper.vsyncDurationNs = refreshRate;
            // The offset is 80% of the period computed in integer arithmetic, so 16,666,666 gives
            // 13,333,332.
            helper.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display, both fields get Long.MIN_VALUE + 1 instead of measured timings.
        helper.vsyncDurationNs = -9223372036854775807L;
        helper.vsyncOffsetNs = -9223372036854775807L;
    }

    /**
     * Turns any corner size into one relative to the shorter side of the captured rectangle.
     */
    @Override
    public com.google.android.material.shape.CornerSize apply(com.google.android.material.shape.CornerSize cornerSize) {
        RectF rectF = (RectF) this.target;
        // A size that is already relative is returned as is; otherwise an 8 px corner on a 100 x
        // 40 rect becomes 8 / 40 = 0.2.
        return cornerSize instanceof com.google.android.material.shape.RelativeCornerSize ? (com.google.android.material.shape.RelativeCornerSize) cornerSize : new com.google.android.material.shape.RelativeCornerSize(cornerSize.getCornerSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }

    /**
     * Each id opens a different screen or loads a different list from the clicked item's map;
     * position i is only read by ids 0, 5, 8 and the default.
     */
    @Override
    public void onItemClick(View view, int i, Object obj) {
        switch (this.id) {
            case 0:
                VideoListRefreshCallback sniffClickListener = (VideoListRefreshCallback) this.target;
                HashMap hashMap = (HashMap) obj;
                Intent intent = new Intent();
                // This value comes from the fragment's list at position i rather than the clicked
                // map, so i must be a valid index there.
                intent.putExtra(VideoListRefreshCallback.decodeHex("666a73"), String.valueOf(((HashMap) VideoListFragment.getListmap(sniffClickListener.videoListFragment).get(i)).get(VideoListRefreshCallback.decodeHex("666a73"))));
                intent.putExtra(VideoListRefreshCallback.decodeHex("6770707564"), String.valueOf(hashMap.get(VideoListRefreshCallback.decodeHex("6770707564"))));
                intent.putExtra(VideoListRefreshCallback.decodeHex("7a777268727e"), false);
                // The target class is set after the extras, using the list fragment's stored
                // context.
                intent.setClass(sniffClickListener.videoListFragment.context, PlayerActivity.class);
                sniffClickListener.videoListFragment.startActivity(intent);
                return;
            case 1:
                MovieHotLoadCallback movieHotLoadCallback = (MovieHotLoadCallback) this.target;
                HashMap hashMap2 = (HashMap) obj;
                MovieHotAdapter movieHotAdapter = movieHotLoadCallback.adapter;
                // The search screen gets one value from the clicked item, converted with
                // String.valueOf so a missing entry becomes the text "null".
                movieHotAdapter.context.startActivity(new Intent(movieHotAdapter.context, MovieSearchActivity.class).putExtra(MovieHotLoadCallback.decodeHex("09000307"), String.valueOf(hashMap2.get(MovieHotLoadCallback.decodeHex("1312121706")))));
                return;
            case 2:
                MovieFragmentCallback movieFragmentCallback = (MovieFragmentCallback) this.target;
                HashMap hashMap3 = (HashMap) obj;
                MovieFragment movieFragment = movieFragmentCallback.fragment;
                movieFragment.context.startActivity(new Intent(movieFragment.context, MovieSearchActivity.class).putExtra(MovieFragmentCallback.decodeHex("3d2e2d29"), String.valueOf(hashMap3.get(MovieFragmentCallback.decodeHex("273c3c3928")))));
                return;
            case 3:
                MovieSearchCallback movieSearchCallback = (MovieSearchCallback) this.target;
                HashMap hashMap4 = (HashMap) obj;
                MovieSearchFragment movieSearchFragment = movieSearchCallback.fragment;
                Intent intent2 = new Intent(movieSearchFragment.requireContext(), MovieDetailsActivity.class);
                intent2.putExtra(MovieSearchCallback.decodeHex("6c646763"), String.valueOf(hashMap4.get(MovieSearchCallback.decodeHex("747260505a646763"))));
                intent2.putExtra(MovieSearchCallback.decodeHex("61676a717a6071"), String.valueOf(hashMap4.get(MovieSearchCallback.decodeHex("7472605057676a717a6071"))));
                intent2.putExtra(MovieSearchCallback.decodeHex("6b6f676d69"), String.valueOf(hashMap4.get(MovieSearchCallback.decodeHex("74726050447261"))));
                intent2.putExtra(MovieSearchCallback.decodeHex("707c6367787273"), String.valueOf(hashMap4.get(MovieSearchCallback.decodeHex("74726050467c6367787273"))));
                intent2.putExtra(MovieSearchCallback.decodeHex("726e7c6d6e7e7a"), String.valueOf(hashMap4.get(MovieSearchCallback.decodeHex("7666627e515a646763"))));
                String extraKey = MovieSearchCallback.decodeHex("72776673676c75");
                FragmentActivity activity = movieSearchFragment.context;
                intent2.putExtra(extraKey, AppUtils.substringBetween(String.valueOf(hashMap4.get(MovieSearchCallback.decodeHex("74726050447766734d416c75"))), MovieSearchCallback.decodeHex("266b6b"), ""));
                movieSearchFragment.startActivity(intent2);
                return;
            case 4:
                MusicPlayListCallback musicPlayListCallback = (MusicPlayListCallback) this.target;
                HashMap hashMap5 = (HashMap) obj;
                MusicPlayListAdapter musicPlayListAdapter = musicPlayListCallback.adapter;
                ((MusicActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(hashMap5.get(MusicPlayListCallback.decodeHex("1917110c1a0d0706"))));
                return;
            case 5:
                MusicTwoCallback musicTwoCallback = (MusicTwoCallback) this.target;
                HashMap hashMap6 = (HashMap) obj;
                Fragment musicTwoFragment = musicTwoCallback.fragment;
                // A click at position 0 does nothing; only later positions switch pages and load a
                // list.
                if (i != 0) {
                    ((MusicActivity) musicTwoFragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) musicTwoFragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap6.get(MusicTwoCallback.decodeHex("0955"))));
                    return;
                }
                return;
            case 6:
                PlayListRefreshCallback playListRefreshCallback = (PlayListRefreshCallback) this.target;
                HashMap hashMap7 = (HashMap) obj;
                Fragment playListFragment = playListRefreshCallback.fragment;
                ((MusicActivity) playListFragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) playListFragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap7.get(PlayListRefreshCallback.decodeHex("7406"))));
                return;
            // Ids 8 and the default hand the view, item and position to static handlers on the
            // captured activity.
            case 8:
                MovieDetailsActivity.showDetailsDialog((MovieDetailsActivity) this.target, view, (HashMap) obj, i);
                return;
            default:
                MovieSearchActivity.onResultClick((MovieSearchActivity) this.target, view, (HashMap) obj, i);
                return;
        }
    }
}
