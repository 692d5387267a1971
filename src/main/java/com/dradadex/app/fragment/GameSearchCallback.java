/*
 * Turns an HTML search response into one map per search result and shows them in a three-column
 * grid. onResponse stops the refresh first, parses the page with Jsoup and reads a name, a joined
 * list of ids and a status for each result. It adds each map to GameFragment's list and then sets
 * a new GameSearchAdapter on the RecyclerView, with clicks going through CallbackRouter. decodeHex
 * supplies every selector, attribute name and map key, using the chained XOR with 86 for the first
 * byte and 98 as the constant for the later ones.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.GameSearchAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.HashMap;

import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;

// 搜索网络回调
public final class GameSearchCallback extends com.dradadex.app.utils.ResponseReader {
    public final GameFragment fragment;
    public final FragmentMovieBinding binding;

    public GameSearchCallback(GameFragment ff, FragmentMovieBinding binding) {
        super(1);
        fragment = ff;
        this.binding = binding;
    }

    /**
     * Uses the same scheme as the list callback: pairs of lowercase hex digits become bytes, and
     * each byte after the first is XORed with the previous result and the constant. Empty input
     * ends in the catch and returns "".
     */
    public static String decodeHex(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String hexPool = "0123456789abcdef";
            byte[] data = new byte[len];

            // hex -> byte
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = hexPool.indexOf(chars[pos]) << 4;
                int low = hexPool.indexOf(chars[pos + 1]);
                data[i] = (byte) (high | low);
            }

            // 循环异或解密
            byte secret = 98;
            byte prev = (byte) (data[0] ^ 86); // 首字节异或
            data[0] = prev;

            for (int i = 1; i < len; i++) {
                byte origin = data[i];
                prev = (byte) (prev ^ origin ^ secret);
                data[i] = prev;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // Stops the refresh and marks it failed, so the spinner goes away.
        binding.srl.finishRefresh(false);
    }

    @Override
    public void onResponse(Object s) {
        final var responseStr = (String) s;
        final var fragment = this.fragment;
        final var binding = this.binding;
        // The refresh is marked done before parsing, so the spinner stops even if the parsing
        // below throws.
        binding.srl.finishRefresh(true);

        try {
            // Takes the parent of the first element that matches. If nothing matches, first()
            // returns null and parent() throws into the outer catch. The null check below only
            // covers a match that has no parent.
            final var dataArray = (Element) Jsoup.parse(responseStr).select(
                            decodeHex("3e386a3b6e6378776a657f39ac0d6b0418770d3c623c0c65c4"))
                    .first()
                    .parent();

            if (dataArray == null) {
                System.out.println(decodeHex("b018542e0d55390f5a30007a1c0d6b0418770d3c623c0c650f007b1208492f0f6c"));
                return;
            }

            final var highlightList = dataArray.select(decodeHex("326f7d3a2f6e6123226b2b7c7f2f6e612337693c79"));
            for (var dataObj : highlightList) {
                Element jsonObject = (Element) dataObj;

                final var listmap = new HashMap<String, Object>();
                final var showPidName =
                        jsonObject.select(decodeHex("3f66682b2566682b256668283d716a787463"))
                                .attr(decodeHex("256373"));

                final var showIds = jsonObject.select(
                        decodeHex("2561736d22206f61656b20206f61656b233c6474626474623f206f61656b23236765692a276f6e6c6d7e")
                );
                final var sIds = new StringBuilder();

                // Every id is followed by the separator. For ids "A" and "B" the builder holds A,
                // sep, B, sep before the trim.
                for (var ido : showIds) {
                    final var asInt = ((Element) ido).text();
                    sIds.append(asInt).append(decodeHex("7a6e"));
                }

                // 去掉末尾多出的分隔符
                if (sIds.length() > 0) {
                    // Cuts the last two characters, which is the separator after the final id. It
                    // is skipped when there are no ids, so setLength never gets a negative length.
                    sIds.setLength(sIds.length() - 2);
                }

                // Uses the first match only; if there is none, text() below throws and the rest of
                // the response is dropped.
                final var infoPIdObj = jsonObject.select(decodeHex("3e3e782f6071742b2c6073667f64632c23"))
                        .first();

                final var infoPid = infoPIdObj.text();

                final var status = infoPIdObj.attr(decodeHex("3e787561"));

                listmap.put(decodeHex("b31c473b0c6c"), showPidName);
                listmap.put(decodeHex("b024450c2958"), infoPid);
                listmap.put(decodeHex("bf184f3a0a49"), status);
                // Rows are added to the fragment's list and nothing here clears it, so each
                // response adds to what earlier ones left.
                GameFragment.getListmap(fragment).add(listmap);
            }

            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // Three columns, vertical (1 is StaggeredGridLayoutManager.VERTICAL).
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            // A new adapter is built on every response, on top of the same shared list.
            BaseAdapter<HashMap<String, Object>> adapter = new GameSearchAdapter(GameFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new CallbackRouter(21, this));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
