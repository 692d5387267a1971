/*
 * Handles text responses for LanzouFolderActivity, picking its work by kind. With kind 0 it reads
 * the page text, stores the request parameters found in it on the activity, fills the activity's
 * lists with one map per file entry, and then sends a follow-up request whose reply goes to
 * LanzouFolderCallback2. Any other kind sends the same follow-up request, built from whatever
 * values the activity holds, and hands the reply to LanzouFolderCallback3. On failure it ends the
 * refresh or load more on the activity's refresh layout with a failure flag.
 */
package com.dradadex.app;

import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import Networks.RequestFactory;

public final class LanzouFolderCallback extends ResponseReader {
    public final int kind;
    public final LanzouFolderActivity activity;

    public LanzouFolderCallback(LanzouFolderActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Hex + XOR decoding helper.
     * @param hexData The hex string to decode
     * @return Decoded string
     */
    public static String decodeHex(String hexData) {
        try {
            // Each pair of hex digits becomes one byte. With an odd length the last digit is
            // ignored, and an empty input makes the access to bytes[0] throw, which the catch
            // turns into an empty result.
            int length = hexData.length() / 2;
            int firstKey = 0x5f;
            int key = 116;
            String alphabet = "0123456789abcdef";

            char[] hexChars = hexData.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                // Only lowercase hex digits are in the alphabet, so the input must use lowercase.
                int high = alphabet.indexOf(hexChars[i * 2]) << 4;
                int low = alphabet.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // XOR decode
            bytes[0] = (byte) (bytes[0] ^ firstKey);
            // The first byte is XORed with 0x5f alone. Each later byte is XORed with 116 and with
            // the previous byte after that byte has already been decoded, so one wrong byte
            // garbles every byte after it. For example, input bytes 0x00 0x00 become 0x5f, then
            // 0x00 ^ 0x5f ^ 0x74 = 0x2b.
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Hex + XOR decoding helper.
     * @param hexData The hex string to decode
     * @return Decoded string
     */
    public static String decodeHexXorB(String hexData) {
        // Same scheme as decodeHex with different keys: the first byte is XORed with 0x4a and each
        // later byte with the previous decoded byte and 30. The two methods therefore give
        // different results for the same input.
        try {
            int length = hexData.length() / 2;
            int firstKey = 0x4a;
            int key = 30;
            String alphabet = "0123456789abcdef";

            char[] hexChars = hexData.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int high = alphabet.indexOf(hexChars[i * 2]) << 4;
                int low = alphabet.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // XOR decode
            bytes[0] = (byte) (bytes[0] ^ firstKey);
            // For example, input bytes 0x00 0x00 become 0x4a, then 0x00 ^ 0x4a ^ 0x1e = 0x54.
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                String response = (String) result;
                LanzouFolderActivity activity = this.activity;
                try {

                    // Uids is the section of the response between two fixed markers. Most of the
                    // parameters below are cut out of it, each between a start text and an end
                    // text.
                    String Uids = AppUtils.substringBetween(response, decodeHex("39676f79636972753a327b717d397526"), decodeHex("b6077e0c0b6c"));
                    LanzouFolderActivity.setLinkType(activity, AppUtils.substringBetween(Uids, decodeHex("783f602b69"), decodeHex("73")));
                    LanzouFolderActivity.setFid(activity, AppUtils.substringBetween(Uids, decodeHex("78357b793769"), decodeHex("73")));
                    LanzouFolderActivity.setUid(activity, AppUtils.substringBetween(Uids, decodeHex("78266879376969"), decodeHex("787f")));
                    // Here the text cut from Uids is joined with a fixed suffix and used as the
                    // start marker in the whole response. The page value is therefore looked up
                    // elsewhere in the page by that text, and the token and folder key below are
                    // found the same way.
                    LanzouFolderActivity.setPage(activity, AppUtils.substringBetween(response, AppUtils.substringBetween(Uids, decodeHex("7823633469"), decodeHex("73")) + decodeHex("7f69"), decodeHex("64")));
                    LanzouFolderActivity.setReply(activity, AppUtils.substringBetween(Uids, decodeHex("78216361236969"), decodeHex("787f")));
                    LanzouFolderActivity.setToken(activity, AppUtils.substringBetween(response, AppUtils.substringBetween(Uids, decodeHex("78272769"), decodeHex("73")) + decodeHex("7f696973"), decodeHex("78")));
                    LanzouFolderActivity.setFolderKey(activity, AppUtils.substringBetween(response, AppUtils.substringBetween(Uids, decodeHex("78383869"), decodeHex("73")) + decodeHex("7f696973"), decodeHex("78")));
                    LanzouFolderActivity.setParentId(activity, AppUtils.substringBetween(Uids, decodeHex("7826712369"), decodeHex("73")));

                    // The same marker is tested and then used as the start of the extracted text,
                    // so the card is shown only when that marker exists. Otherwise the card is set
                    // to GONE, which also hides a card left visible by an earlier response.
                    if (response.contains(decodeHex("632c796b22377b7966743a6b237262632b2b677179723968762c796b22377b7966743a6b237262632b2b677179723669666876673f796b3c"))) {
                        TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition().setDuration(400));
                        activity.binding.contentCard.setVisibility(View.VISIBLE);
                        activity.binding.content.setText(AppUtils.substringBetween(response, decodeHex("632c796b22377b7966743a6b237262632b2b677179723968762c796b22377b7966743a6b237262632b2b677179723669666876673f796b3c"), decodeHex("63673f796b3c")));
                    } else {
                        activity.binding.contentCard.setVisibility(View.GONE);
                    }


                    //Files
                    try {
                        // File parsing has its own try, so a failure here is printed and the
                        // follow-up request below is still sent.
                        if (response.contains((decodeHex("632c796b22377b7966743a6b3b7b6e2c397b6e6a7d777c75632468")))) {
                            // The text after the first entry marker is split on that same marker,
                            // giving one piece per occurrence.
                            String[] item = AppUtils.substringBetween(response, decodeHex("632c796b22377b7966743a6b3b7b6e2c397b6e6a7d777c75632468"), "").split(decodeHex("632c796b22377b7966743a6b3b7b6e2c397b6e6a7d777c75632468"));
                            if (item.length != 0) {
                                for (String title : item) {
                                    HashMap map = new HashMap<>();
                                    // Extract fields from title
                                    String link = AppUtils.substringBetween(title, decodeHex("3d77767c7861696e6f7e2a3b736a30"), decodeHex("76"));
                                    String website = AppUtils.substringBetween(title, decodeHex("632c796b22377b7966743a6b307b717d7f7b787c3368"), decodeHex("632c796b"));
                                    String description_store = AppUtils.substringBetween(title, decodeHex("6329353c6e63772f6b"), decodeHex("7d"));
                                    // The type value is the same constant for every entry.
                                    String type_store = decodeHex("b8114f281648290d4e360f63190465172b7927356925337d341172");
                                    // Build map from extracted details
                                    map.put(decodeHex("367e78"), link);
                                    map.put(decodeHex("317b787c4e4a7974"), website);
                                    map.put(decodeHex("3679"), description_store);
                                    map.put(decodeHex("2b69707c"), type_store);

                                    LanzouFolderActivity.getFolder(activity).add(map); //add item to List
                                }

                                // Entries go into the folder list first. After the loop the whole
                                // folder list, including anything it already held, is appended to
                                // listmap.
                                LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getFolder(activity));

                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    //Request URL
                    HttpRequest request = RequestFactory.createRequest();
                    // The URL joins a fixed prefix, the part of the intent's extra between two
                    // markers, and a fixed suffix. If the extra is missing, requireNonNull throws
                    // NullPointerException, the outer catch prints it and no request is sent.
                    request.url = decodeHex("37687470") + AppUtils.substringBetween(Objects.requireNonNull(activity.getIntent().getStringExtra(decodeHex("2a736a"))), decodeHex("37687470"), decodeHex("7139787636")) + decodeHex("71397876363d7b717d7c766963707f7f6d222a6c6c");
                    // The header value is the WebView default user agent for this device.
                    request.addHeader(decodeHex("0a5262632b1852767f6e"), WebSettings.getDefaultUserAgent(activity.context));
                    // The eight parameters are read back from the activity, so they carry the
                    // values stored above in this same pass.
                    request.addParam(decodeHex("3360"), LanzouFolderActivity.getLinkType(activity));
                    request.addParam(decodeHex("397b79"), LanzouFolderActivity.getFid(activity));
                    request.addParam(decodeHex("2a6879"), LanzouFolderActivity.getUid(activity));
                    request.addParam(decodeHex("2f63"), LanzouFolderActivity.getPage(activity));
                    request.addParam(decodeHex("2d6361"), LanzouFolderActivity.getReply(activity));
                    request.addParam(decodeHex("2b"), LanzouFolderActivity.getToken(activity));
                    request.addParam(decodeHex("34"), LanzouFolderActivity.getFolderKey(activity));
                    request.addParam(decodeHex("2a71"), LanzouFolderActivity.getParentId(activity));
                    // LanzouFolderCallback2 receives this callback, and with it the activity.
                    request.getCall().enqueue(new LanzouFolderCallback2(this));


                } catch (Exception e) {
                    // Any exception before the enqueue is only printed, and nothing in this branch
                    // finishes the refresh layout.
                    e.printStackTrace();
                }
                break;
            default:
                String nextResponse = (String) result;
                LanzouFolderActivity folderActivity = this.activity;
                try {
                    AppUtils.substringBetween(nextResponse, decodeHexXorB("2c0d05130903181f5058111b17531f4c"), decodeHexXorB("a36d14666106"));

                    //Request URL
                    HttpRequest request = RequestFactory.createRequest();
                    // Same URL and parameters as the kind 0 request but with no parsing first. It
                    // sends whatever values the activity last stored, such as those set by a kind
                    // 0 pass.
                    request.url = decodeHexXorB("22021e1a") + AppUtils.substringBetween(Objects.requireNonNull(folderActivity.getIntent().getStringExtra(decodeHexXorB("3f1900"))), decodeHexXorB("22021e1a"), decodeHexXorB("6453121c5c")) + decodeHexXorB("6453121c5c57111b17161c03091a15150748400606");
                    request.addHeader(decodeHexXorB("1f3808094172381c1504"), WebSettings.getDefaultUserAgent(folderActivity.context));
                    request.addParam(decodeHexXorB("260a"), LanzouFolderActivity.getLinkType(folderActivity));
                    request.addParam(decodeHexXorB("2c1113"), LanzouFolderActivity.getFid(folderActivity));
                    request.addParam(decodeHexXorB("3f0213"), LanzouFolderActivity.getUid(folderActivity));
                    request.addParam(decodeHexXorB("3a09"), LanzouFolderActivity.getPage(folderActivity));
                    request.addParam(decodeHexXorB("38090b"), LanzouFolderActivity.getReply(folderActivity));
                    request.addParam(decodeHexXorB("3e"), LanzouFolderActivity.getToken(folderActivity));
                    request.addParam(decodeHexXorB("21"), LanzouFolderActivity.getFolderKey(folderActivity));
                    request.addParam(decodeHexXorB("3f1b"), LanzouFolderActivity.getParentId(folderActivity));
                    // The next page is handled by LanzouFolderCallback3.
                    request.getCall().enqueue(new LanzouFolderCallback3(this));
                } catch (Exception e) {
                    // As in the kind 0 branch, failures are only printed and no request follows.
                    e.printStackTrace();
                }
        }
    }


    @Override
    public final void onFailure(Exception e) {
        // A failed load ends the refresh or the load more that sent it, as the later callbacks do.
        switch (kind) {
            case 0:
                activity.binding.srl.finishRefresh(false);
                break;
            default:
                activity.binding.srl.finishLoadMore(false);
        }
    }
    private void reportFailure(Exception e) {
    }
    private void reportError(Exception e) {
    }


}
