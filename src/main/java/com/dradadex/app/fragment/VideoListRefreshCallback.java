/*
 * Parses the text response of a refresh request and replaces the video list shown in the
 * fragment's RecyclerView. Either outcome ends the srl refresh. On success list and listmap are
 * emptied, and the list region of the response is split into chunks. Each chunk becomes a
 * three-key map appended to listmap. A new VideoAdapter is then built over listmap and set on rv,
 * and the load-more callback later notifies that same adapter.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.VideoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class VideoListRefreshCallback extends ResponseReader {
    public final VideoListFragment videoListFragment;
    public final FragmentVideoListBinding videoListBinding;

    public VideoListRefreshCallback(VideoListFragment videoListFragment, FragmentVideoListBinding videoListBinding) {
        super(1);
        this.videoListFragment = videoListFragment;
        this.videoListBinding = videoListBinding;
    }

    @Override
    public void onError(Exception e) {
        // Failure only stops the refresh header; the current rows stay as they are.
        videoListBinding.srl.finishRefresh(false);
    }

    @Override
    public void onSuccess(Object result) {
        VideoListFragment f = this.videoListFragment;
        FragmentVideoListBinding fb = this.videoListBinding;
        try {
            fb.srl.finishRefresh(true);
            VideoListFragment.getList(f).clear();
            // Both lists are emptied so the rebuilt page replaces the earlier rows instead of
            // following them; listmap1 is not touched here.
            VideoListFragment.getListmap(f).clear();
            // throws if the fragment is no longer attached
            f.requireContext();
            String body = AppUtils.substringBetween((String) result, decodeHex("2f2772606c673c"), decodeHex("2f7e2e68776a27"));
            // String.split treats the delimiter as a regex; the asList result is fixed-size, hence
            // the ArrayList copy.
            List<String> list = Arrays.asList(body.split(decodeHex("2f2772606c673c")));
            VideoListFragment.setList(f, new ArrayList<>(list));
            for (int i = 0; i < VideoListFragment.getList(f).size(); i++) {
                VideoListFragment.setMap(f, new HashMap<>());
                f.requireContext();
                VideoListFragment.getMap(f).put(decodeHex("6770707564"), AppUtils.substringBetween((String) VideoListFragment.getList(f).get(i), decodeHex("2f3f626165366f7017756a68787877"), decodeHex("4e6d0e6f7e2c62616536")));
                f.requireContext();
                VideoListFragment.getMap(f).put(decodeHex("7a6967"), AppUtils.substringBetween((String) VideoListFragment.getList(f).get(i), decodeHex("2f21746730"), decodeHex("2f7e32746730")));
                f.requireContext();
                f.requireContext();
                // The value is the extracted middle with the inner delimiters added back on both
                // sides.
                VideoListFragment.getMap(f).put(decodeHex("666a73"), decodeHex("7b716d69") + AppUtils.substringBetween(AppUtils.substringBetween((String) VideoListFragment.getList(f).get(i), decodeHex("2f35653f"), decodeHex("2f7e26653f")), decodeHex("7b716d69"), decodeHex("3d2e332b20")) + decodeHex("3d2e332b20"));
                VideoListFragment.getListmap(f).add(VideoListFragment.getMap(f));
            }
            TransitionManager.beginDelayedTransition(fb.getRoot(), new AutoTransition());
            // A new adapter is installed instead of notifying the old one, so rv rebinds every row
            // from listmap.
            BaseAdapter<HashMap<String, Object>> adapter = new VideoAdapter(VideoListFragment.getListmap(f));
            adapter.setOnItemClickListener((v, item, position) -> {

            });
            fb.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same scheme as the load-more callback but its own constants. Hex pairs become
     * bytes, the first byte is XORed with a constant, and each later byte with the decoded byte
     * before it and key. Returns UTF-8 text, or an empty string when anything throws.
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
            byte key = 0x6d;

            data[0] = (byte) (data[0] ^ 0x13);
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
