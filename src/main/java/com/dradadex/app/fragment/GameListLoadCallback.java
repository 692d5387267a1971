/*
 * A load-more callback for the game list. The response is an HTML page that onSuccess parses with
 * Jsoup, using selectors and keys that decodeHex produces at run time. Each matched entry becomes
 * a map with three string values. The maps are gathered in the fragment's more-list, appended to
 * its main list, and the RecyclerView adapter is told which range was inserted. A failed request
 * only ends the load-more state.
 */
package com.dradadex.app.fragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class GameListLoadCallback
        extends com.dradadex.app.utils.ResponseReader {
    public final GameFragment gameFragment;
    public final FragmentMovieBinding movieBinding;

    public GameListLoadCallback(GameFragment fragment, FragmentMovieBinding binding) {
        super(1);
        this.gameFragment = fragment;
        this.movieBinding = binding;
    }

    /**
     * Reads the string as lowercase hex pairs, then chains the decoded bytes. The first byte is
     * XORed with 0x1f, and each later byte is XORed with the previous decoded byte and the key 69,
     * so every output byte depends on all earlier ones. For example, "1f" gives the single byte
     * 0x00. An odd trailing character is dropped by the halving. Empty input makes bytes[0] throw,
     * and the catch returns "".
     */
    public static String decodeHex(String hexStr) {
        try {
            int len = hexStr.length() / 2;
            char[] data = hexStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                // Uppercase or non-hex characters are not found, so indexOf gives -1, and OR-ing
                // with -1 sets every bit of that byte.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(data[2 * i + 1]) | "0123456789abcdef".indexOf(data[2 * i]) << 4);
            }
            final byte key = (byte) 69;
            byte last = (byte) (bytes[0] ^ 0x1f);
            bytes[0] = last;
            for (int i = 1; i < len; ++i) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(final Object data) {
        final String result = (String) data;
        // The load-more spinner is marked finished before parsing, so it stops even when parsing
        // throws below.
        movieBinding.getRoot().finishLoadMore(true);
        try {
            // The more-list holds only this page, so it is emptied first. That lets the insert
            // range below be computed from its size.
            GameFragment.getMorelistmap(gameFragment).clear();
            Element rootArray = (Element) Jsoup.parse(result)
                    .select(decodeHex("771f4d1c49445f504d42581e8b2a4c233f502a1b451b2b42e3"))
                    .first().parent();
            // If no element matches, first() is null and parent() throws inside the try, so that
            // case goes to the catch rather than reaching this check.
            if (rootArray == null) {
                System.out.println(decodeHex("f93f73092a721e287d17275d3b2a4c233f502a1b451b2b4228275c352f6e08284b"));
                return;
            }
            final ArrayList<Element> arrayList = rootArray.select(decodeHex("7b485a1d08494604054c0c5b5808494604104e1b5e"));
            for (Element object : arrayList) {
                String nickname = object
                        .select(decodeHex("76414f0c02414f0c02414f0f1a564d5f5344"))
                        .attr(decodeHex("6c4454"));
                ArrayList<Element> platform = object
                        .select(decodeHex("6c46544a05074846424c07074846424c041b43534543534518074846424c040440424e0d0048494b4a59"));
                StringBuilder alias_result = new StringBuilder();
                for (Element jsonNode : platform) {
                    alias_result.append(jsonNode.text())
                            .append(decodeHex("3349"));
                }
                if (alias_result.length() > 0) {
                    alias_result.setLength(alias_result.length() - 2);
                }
                Element linkValue = object
                        .select(decodeHex("77195f084756530c0b4754415843440b04"))
                        .first();
                String name = linkValue.text();
                String url = linkValue.attr(decodeHex("775f5246"));
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put(decodeHex("7c495c5652"), nickname);
                stringObjectHashMap.put(decodeHex("6b58585d4c"), name);
                stringObjectHashMap.put(decodeHex("6a425b"), url);
                GameFragment.getMorelistmap(gameFragment).add(stringObjectHashMap);
            }
            // Example: with 20 items already listed and 10 parsed here, the list grows to 30, and
            // the adapter is told about 10 rows starting at position 30 - 10 = 20.
            GameFragment.getListmap(gameFragment).addAll(GameFragment.getMorelistmap(gameFragment));
            Objects.requireNonNull(movieBinding.rv.getAdapter())
                    .notifyItemRangeInserted(GameFragment.getListmap(gameFragment).size() - GameFragment.getMorelistmap(gameFragment).size(), GameFragment.getMorelistmap(gameFragment).size());
        } catch (Exception jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        // Ends the load-more with failure and changes no list data.
        movieBinding.getRoot().finishLoadMore(false);
    }
}
