/*
 * Handles the text response of a list request and sends the follow-up request, with the behaviour
 * picked by the mode given at construction. In mode 0 it cuts a block out of the response and
 * copies eight values from it into static fields on AppListFragment. It may also build folder
 * entries and add them to the fragment's lists, then posts a new request that carries those eight
 * values and is handled by AppListLoadCallback. Any other mode sends the same request from the
 * values the fragment already holds, handled by AppListCallback. Both helpers turn hex into bytes
 * and undo a chained XOR.
 */
package com.dradadex.app.fragment;

import static com.dradadex.app.utils.AppUtils.substringBetween;

import android.webkit.WebSettings;

import com.dradadex.xk.databinding.FragmentAppListBinding;

import java.util.HashMap;

import Networks.RequestFactory;

// 处理列表网络回调
public final class AppListCallback2 extends com.dradadex.app.utils.ResponseReader {
    /**
     * Reads each pair of hex digits as one byte, XORs the first byte with 90, then XORs each later
     * byte with the previous result and 60, and reads the bytes as UTF-8.
     */
    public static String decodeHex(String str) {
        try {
            // An odd-length input drops its last character, so "abc" gives one byte. An empty
            // input fails at bytes[0], and the catch returns "".
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String hex = "0123456789abcdef";
            byte[] bytes = new byte[len];

            // 十六进制字符串转字节
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // indexOf only knows the lowercase digits in the pool, so any other character
                // gives -1 here.
                int h1 = (hex.indexOf(chars[pos]) << 4);
                int h2 = hex.indexOf(chars[pos + 1]);
                bytes[i] = (byte) (h1 | h2);
            }

            byte key = (byte) 90;
            byte current = bytes[0];
            current = (byte) (current ^ key);
            bytes[0] = current;

            // 每个字节与前一个结果及固定值 60 异或
            for (int i = 1; i < len; i++) {
                byte b = bytes[i];
                // The previous output is part of each step, so byte i depends on every byte before
                // it. For example, a previous result of 0x10 and an input of 0x2c give
                // 0x10^0x2c^0x3c = 0x00.
                current = (byte) (current ^ b ^ 60);
                bytes[i] = current;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Chooses the branch in onResponse and onError. Only 0 is handled specially, and every other
     * value takes the default path.
     */
    public final int mode;
    public final AppListFragment fragment;

    public final FragmentAppListBinding binding;

    public AppListCallback2(AppListFragment ff, FragmentAppListBinding binding, int i) {
        super(1);
        mode = i;
        fragment = ff;
        this.binding = binding;
    }

    /**
     * Uses the same hex reading and chained XOR as decodeHex, with 102 for the first byte and 78
     * as the constant for the later ones. The default branch of onResponse uses it for its
     * strings.
     */
    public static String decryptHexXor(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String hexPool = "0123456789abcdef";
            byte[] data = new byte[len];

            // hex -> bytes
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = hexPool.indexOf(chars[pos]) << 4;
                int low = hexPool.indexOf(chars[pos + 1]);
                data[i] = (byte) (high | low);
            }

            // 首字节与 0x66 异或，其后每个字节与前一个结果及固定密钥异或
            byte secret = 78;
            byte prev = (byte) (data[0] ^ 102);   // 初次还原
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

    private void handleError(Exception ignored) {

    }

    @Override
    public void onError(Exception str) {
        // In mode 0 a failed request hides the list's loading state on the UI thread through
        // AppListHideRunnable. Other modes ignore the error.
        switch (mode) {
            case 0 -> fragment.context.runOnUiThread(new AppListHideRunnable(binding, 0));
            default -> {
            }
        }
    }

    @Override
    public void onResponse(Object str) {
        switch (mode) {
            // Each value is taken from the block cut out of the whole response. A failure anywhere
            // in this try stops both the parsing and the follow-up request.
            case 0 -> {
                final var string = (String) str;
                final var fragment = this.fragment;
                try {
                    // requireContext throws IllegalStateException once the fragment is detached,
                    // so these calls stop the work through the outer catch instead of writing into
                    // a dead fragment.
                    fragment.requireContext();
                    final var substringa = substringBetween(string, decodeHex("3c2f27312b213a3d727a333935713d6e"), decodeHex("b34f36444324"));
                    fragment.requireContext();
                    AppListFragment.setLx(fragment, substringBetween(substringa, decodeHex("7d77286321"), decodeHex("76")));

                    fragment.requireContext();
                    AppListFragment.setFid(fragment, substringBetween(substringa, decodeHex("7d7d33317f21"), decodeHex("76")));

                    fragment.requireContext();
                    AppListFragment.setUid(fragment, substringBetween(substringa, decodeHex("7d6e20317f2121"), decodeHex("7d37")));

                    fragment.requireContext();
                    fragment.requireContext();
                    // pg, t and k take two steps: a name is first read from the block, then a
                    // fixed suffix is added, and the value is searched for in the full response.
                    AppListFragment.setPg(fragment, substringBetween(string, substringBetween(substringa, decodeHex("7d6b2b7c21"), decodeHex("76")) + decodeHex("7a21"), decodeHex("61")));

                    fragment.requireContext();
                    AppListFragment.setRep(fragment, substringBetween(substringa, decodeHex("7d692b296b2121"), decodeHex("7d37")));

                    fragment.requireContext();
                    fragment.requireContext();
                    AppListFragment.setT(fragment, substringBetween(string, substringBetween(substringa, decodeHex("7d6f6f21"), decodeHex("76")) + decodeHex("7a21213b"), decodeHex("7d")));

                    fragment.requireContext();
                    fragment.requireContext();
                    AppListFragment.setK(fragment, substringBetween(string, substringBetween(substringa, decodeHex("7d707021"), decodeHex("76")) + decodeHex("7a21213b"), decodeHex("7d")));

                    fragment.requireContext();
                    AppListFragment.setUp(fragment, substringBetween(substringa, decodeHex("7d6e396b21"), decodeHex("76")));

                    try {
                        // Folder parsing has its own try, so a bad folder entry does not stop the
                        // request below.
                        if (string.contains(decodeHex("666431236a7f33312e3c72237333266471332622353f343d2b6c20"))) {
                            final var string2 = substringBetween(string, decodeHex("666431236a7f33312e3c72237333266471332622353f343d2b6c20"), "");
                            final var foolderList = string2.split(decodeHex("666431236a7f33312e3c72237333266471332622353f343d2b6c20"));
                            if (foolderList.length != 0) {
                                for (var i : foolderList) {
                                    final var hashMap = new HashMap<String, Object>();
                                    hashMap.put(decodeHex("333630"), substringBetween(i, decodeHex("383f3e3430292126273662733b2278"), decodeHex("73")));
                                    hashMap.put(decodeHex("343330340602313c"), substringBetween(i, decodeHex("666431236a7f33312e3c722378333935373330347b20"), decodeHex("66643123")));
                                    hashMap.put(decodeHex("3331"), substringBetween(i, decodeHex("66617d74262b3f6723"), decodeHex("78")));
                                    // The fourth key always gets the same constant value for every
                                    // folder entry.
                                    hashMap.put(decodeHex("2e213834"), decodeHex("bd5907605e006145067e472b514c2d5f63316f7d216d7b357c593a"));
                                    AppListFragment.getFolderList(fragment).add(hashMap);
                                }
                                // The folder list is copied into the display list only after the
                                // loop, and only when the split gave at least one piece.
                                AppListFragment.getListmap(fragment).addAll(AppListFragment.getFolderList(fragment));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final var str1 = RequestFactory.create();
                    // The body is a fixed prefix, a part of the fragment's stored string, and a
                    // fixed tail joined together.
                    str1.body = decodeHex("32203c38") + substringBetween(AppListFragment.getStr(fragment), decodeHex("32203c38"), decodeHex("7471303e7e")) + decodeHex("7471303e7e75333935343e212b383737256a622424");
                    // The request carries the device's default WebView user agent, which needs the
                    // activity context.
                    str1.header(decodeHex("0f1a2a2b63501a3e3726"), WebSettings.getDefaultUserAgent(fragment.context));
                    str1.param(decodeHex("3628"), AppListFragment.getLx(fragment));
                    str1.param(decodeHex("3c3331"), AppListFragment.getFid(fragment));
                    str1.param(decodeHex("2f2031"), AppListFragment.getUid(fragment));
                    str1.param(decodeHex("2a2b"), AppListFragment.getPg(fragment));
                    str1.param(decodeHex("282b29"), AppListFragment.getRep(fragment));
                    str1.param(decodeHex("2e"), AppListFragment.getT(fragment));
                    str1.param(decodeHex("31"), AppListFragment.getK(fragment));
                    str1.param(decodeHex("2f39"), AppListFragment.getUp(fragment));

                    // The next response goes to AppListLoadCallback, which gets this instance.
                    str1.build().execute(new AppListLoadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default -> {
                // This branch sets none of the eight values. It sends whatever lx, fid, uid, pg,
                // rep, t, k and up the fragment holds at this moment.
                final var string = (String) str;
                final var fragment = this.fragment;
                try {
                    fragment.requireContext();
                    // The result of this extraction is thrown away; only a failure here would
                    // change the flow, by skipping the request.
                    substringBetween(string, decryptHexXor("005d55435953484f0008414b47034f1c"), decryptHexXor("8f3d44363156"));
                    final var request = RequestFactory.create();
                    request.body = decryptHexXor("0e524e4a") + substringBetween(AppListFragment.getStr(fragment), decryptHexXor("0e524e4a"), decryptHexXor("4803424c0c")) + decryptHexXor("4803424c0c07414b47464c53594a45455718105656");
                    request.header(decryptHexXor("336858591122684c4554"), WebSettings.getDefaultUserAgent(fragment.context));
                    request.param(decryptHexXor("0a5a"), AppListFragment.getLx(fragment));
                    request.param(decryptHexXor("004143"), AppListFragment.getFid(fragment));
                    request.param(decryptHexXor("135243"), AppListFragment.getUid(fragment));
                    request.param(decryptHexXor("1659"), AppListFragment.getPg(fragment));
                    request.param(decryptHexXor("14595b"), AppListFragment.getRep(fragment));
                    request.param(decryptHexXor("12"), AppListFragment.getT(fragment));
                    request.param(decryptHexXor("0d"), AppListFragment.getK(fragment));
                    request.param(decryptHexXor("134b"), AppListFragment.getUp(fragment));

                    // Here the response goes to AppListCallback instead of AppListLoadCallback.
                    request.build().execute(new AppListCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
