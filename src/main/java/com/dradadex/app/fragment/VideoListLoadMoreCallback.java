/*
 * Parses the text response of a paging request and appends its entries to the video list in the
 * fragment's RecyclerView. Either outcome ends the srl pull-up load. On success the list region is
 * cut out of the response and split into chunks. Each chunk becomes a three-key map in listmap1.
 * That batch is then appended to listmap, the adapter's list, and only the inserted range is
 * announced.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class VideoListLoadMoreCallback extends ResponseReader {
    public final VideoListFragment videoListFragment;
    public final FragmentVideoListBinding videoListBinding;

    public VideoListLoadMoreCallback(VideoListFragment videoListFragment, FragmentVideoListBinding videoListBinding) {
        super(1);
        this.videoListFragment = videoListFragment;
        this.videoListBinding = videoListBinding;
    }

    @Override
    public void onError(Exception e) {
        videoListBinding.srl.finishLoadMore(false);
    }

    @Override
    public void onSuccess(Object result) {
        VideoListFragment f = this.videoListFragment;
        FragmentVideoListBinding fb = this.videoListBinding;
        try {
            fb.srl.finishLoadMore(true);
            // listmap1 holds only the current batch, so it is emptied here, while listmap keeps
            // the earlier pages for the adapter.
            VideoListFragment.getList(f).clear();
            VideoListFragment.getListmap1(f).clear();
            // throws if the fragment is no longer attached
            f.requireContext();
            String body = AppUtils.substringBetween((String) result, decodeHex("6e0f5a48444f14"), decodeHex("6e5606405f420f"));
            // split takes a regex and keeps the text before the first delimiter as an entry; the
            // fixed-size asList view is copied into an ArrayList on the next line.
            List<String> list = Arrays.asList(body.split(decodeHex("6e0f5a48444f14")));
            VideoListFragment.setList(f, new ArrayList<>(list));
            for (int i = 0; i < VideoListFragment.getList(f).size(); i++) {
                // Each chunk needs its own map, because the map object itself is what gets stored
                // in listmap1.
                VideoListFragment.setMap(f, new HashMap<>());
                f.requireContext();
                VideoListFragment.getMap(f).put(decodeHex("2658585d4c"), AppUtils.substringBetween((String) VideoListFragment.getList(f).get(i), decodeHex("6e174a494d1e47583f5d424050505f"), decodeHex("0f45264756044a494d1e")));
                f.requireContext();
                VideoListFragment.getMap(f).put(decodeHex("3b414f"), AppUtils.substringBetween((String) VideoListFragment.getList(f).get(i), decodeHex("6e095c4f18"), decodeHex("6e561a5c4f18")));
                f.requireContext();
                f.requireContext();
                // The delimiters that the inner substringBetween removes are concatenated back
                // around the extracted middle.
                VideoListFragment.getMap(f).put(decodeHex("27425b"), decodeHex("3a594541") + AppUtils.substringBetween(AppUtils.substringBetween((String) VideoListFragment.getList(f).get(i), decodeHex("6e1d4d17"), decodeHex("6e560e4d17")), decodeHex("3a594541"), decodeHex("7c061b0308")) + decodeHex("7c061b0308"));
                VideoListFragment.getListmap1(f).add(VideoListFragment.getMap(f));
            }
            VideoListFragment.getListmap(f).addAll(VideoListFragment.getListmap1(f));
            TransitionManager.beginDelayedTransition(fb.getRoot(), new AutoTransition());
            // With 20 rows before and a batch of 10, the start is 30 - 10 = 20, so rows 20 to 29
            // are announced. The refresh callback must already have set an adapter on rv, or
            // requireNonNull throws.
            Objects.requireNonNull(fb.rv.getAdapter()).notifyItemRangeInserted(VideoListFragment.getListmap(f).size() - VideoListFragment.getListmap1(f).size(), VideoListFragment.getListmap1(f).size());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns pairs of lowercase hex digits into bytes. The first byte is XORed with a constant, and
     * each later byte with the already decoded byte before it and with key, so the bytes must be
     * decoded in order. Returns the UTF-8 text, or an empty string on any exception, such as empty
     * input where data[0] does not exist.
     */
    public static String decodeHex(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexArray = hexString.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexArray[i * 2]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(hexArray[i * 2 + 1]) | high);
            }
            byte key = 0x45;

            data[0] = (byte) (data[0] ^ 0x52);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
