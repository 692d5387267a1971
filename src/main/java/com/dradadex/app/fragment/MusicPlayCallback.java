/*
 * Handles three kinds of response, chosen by caseId. Cases 0 and 1 parse a JSON body, open a
 * bottom-sheet player dialog titled from the item map in data, and point the owning fragment's
 * MediaPlayer at a URL taken from the response. Any other caseId treats the body as text: it cuts
 * several values out between marker strings and builds a follow-up HTTP request from them, with
 * extra parameters and a user-agent header. It then enqueues that request with
 * OneFragmentLoadCallback, passing this instance. Marker strings and keys are stored as hex and
 * decoded by one of three helpers that differ only in their constants.
 */
package com.dradadex.app.fragment;

import android.view.LayoutInflater;
import android.view.Window;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.sdlypro.R;
import com.dradadex.app.BottomSheetClickListener;
import com.dradadex.app.DialogShowListener;
import com.dradadex.app.activity.tools.MediaPreparedListener;
import com.dradadex.app.activity.tools.MusicDismissListener;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class MusicPlayCallback extends ResponseReader {

    /**
     * caseId must agree with the runtime types of owner and data. For case 0, owner is a
     * MusicOneFragment and data a HashMap; for case 1, a RefreshCallback and a HashMap; for any
     * other value, a OneFragment and a String. A mismatch fails on the casts.
     */
    public final int caseId;
    public final Object owner;
    public final Serializable data;

    public MusicPlayCallback(Object owner, Serializable data, int caseId) {
        super(1);
        this.caseId = caseId;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onSuccess(Object responsedata) {
        switch (caseId) {
            case 0: {
                String str = (String) responsedata;
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                MusicOneFragment fragment = (MusicOneFragment) owner;
                // The loading dialog is dismissed before parsing, so it closes even when the body
                // cannot be parsed.
                AppUtils.loadingDialog.dismiss();

                try {
                    HashMap<String, Object> map1 = new Gson().fromJson(str, new
                            TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetEdit);
                    dialog.setContentView(binding.getRoot());
                    dialog.setOnShowListener(new DialogShowListener(this, dialog, binding, 5));
                    dialog.setOnDismissListener(new MusicDismissListener(3, this));
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setWindowAnimations(R.style.BottomSheetAnimation);
                    AppUtils.setCornerRadii(fragment.context, binding.getRoot(), 24, 24,
                            0, 0);
                    // Title and subtitle come from the item map passed in, not from the response.
                    // A missing key yields the text "null" through String.valueOf.
                    binding.title.setText(String.valueOf(map.get(decodeHex("4c011c1434321115"))));
                    binding.subTitle.setText(String.valueOf(map.get(decodeHex("5e0e1b00071a"))));
                    MusicOneFragment.setSeekBar(fragment, binding.seekbar);
                    try {
                        // reset() returns the player to the idle state, because setDataSource
                        // throws IllegalStateException on a player that already has a source.
                        MusicOneFragment.getMediaPlayer(fragment).reset();
                        MusicOneFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(map1.get(decodeHex("4a1a03"))));
                        // prepareAsync returns at once. Readiness is reported later to the
                        // OnPreparedListener registered next.
                        MusicOneFragment.getMediaPlayer(fragment).prepareAsync();
                        MusicOneFragment.getMediaPlayer(fragment).setOnPreparedListener(new MediaPreparedListener(5, this));
                        MusicOneFragment.getMediaPlayer(fragment).setOnCompletionListener(new DialogCompletionListener(dialog, 0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    binding.button1.setOnClickListener(new BottomSheetClickListener(dialog, 4));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                String str0 = (String) responsedata;
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                RefreshCallback callback = (RefreshCallback) owner;
                AppUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map0 = new Gson().fromJson(str0, new
                            TypeToken<HashMap<String, Object>>() {
                            }.getType());
                    MusicTwoFragment fragment = callback.fragment;
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetEdit);
                    dialog.setContentView(binding.getRoot());
                    dialog.setOnShowListener(new DialogShowListener(this, dialog, binding, 6));
                    dialog.setOnDismissListener(new MusicDismissListener(4, this));
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setWindowAnimations(R.style.BottomSheetAnimation);
                    AppUtils.setCornerRadii(fragment.context, binding.getRoot(), 24, 24,
                            0, 0);
                    binding.title.setText(String.valueOf(map.get(decodeMusicKey("79272420"))));
                    ArrayList<String> singerList = new Gson().fromJson(new Gson().toJson(map.get(decodeMusicKey("763b2e35322f"))),
                            new TypeToken<ArrayList<String>>() {
                            }.getType());
                    binding.subTitle.setText(Arrays.toString(singerList.toArray(new String[]{})));
                    MusicTwoFragment.setSeekBar(fragment, binding.seekbar);
                    try {
                        MusicTwoFragment.getMediaPlayer(fragment).reset();
                        MusicTwoFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(map0.get(decodeMusicKey("7a302e3222"))));
                        MusicTwoFragment.getMediaPlayer(fragment).prepareAsync();
                        MusicTwoFragment.getMediaPlayer(fragment).setOnPreparedListener(new MediaPreparedListener(6, this));
                        MusicTwoFragment.getMediaPlayer(fragment).setOnCompletionListener(new DialogCompletionListener(dialog, 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    binding.button1.setOnClickListener(new BottomSheetClickListener(dialog, 5));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                String str1 = (String) responsedata;
                OneFragment fragment = (OneFragment) owner;
                try {
                    // requireContext throws IllegalStateException when the fragment is no longer
                    // attached. Each call along the way aborts the whole chain into the catch
                    // below; the returned context itself is not used.
                    fragment.requireContext();
                    // t1 is the slice of the page between two markers. Most later values are cut
                    // from t1, while t5, t7 and t8 search the full page.
                    String t1 = AppUtils.substringBetween(str1, decodeUrlParam("04020a1c060c17105f571e14185c1043"), decodeUrlParam("8b621b696e09"));
                    fragment.requireContext();
                    String t2 = AppUtils.substringBetween(t1, decodeUrlParam("455a054e0c"), decodeUrlParam("4e"));
                    fragment.requireContext();
                    String t3 = AppUtils.substringBetween(t1, decodeUrlParam("45501e1c520c"), decodeUrlParam("4e"));
                    fragment.requireContext();
                    String t4 = AppUtils.substringBetween(t1, decodeUrlParam("45430d1c520c0c"), decodeUrlParam("451a"));
                    fragment.requireContext();
                    fragment.requireContext();
                    // Two-step lookup: first a name is found inside t1, then a suffix marker is
                    // appended, and the text after that combined marker is taken from the whole
                    // page.
                    String t5 = AppUtils.substringBetween(str1, AppUtils.substringBetween(t1, decodeUrlParam("454606510c"), decodeUrlParam("4e")) + decodeUrlParam("420c"), decodeUrlParam("59"));
                    fragment.requireContext();
                    String t6 = AppUtils.substringBetween(t1, decodeUrlParam("45440604460c0c"), decodeUrlParam("451a"));
                    fragment.requireContext();
                    fragment.requireContext();
                    String t7 = AppUtils.substringBetween(str1, AppUtils.substringBetween(t1, decodeUrlParam("4542420c"), decodeUrlParam("4e")) + decodeUrlParam("420c0c16"), decodeUrlParam("45"));
                    fragment.requireContext();
                    fragment.requireContext();
                    String t8 = AppUtils.substringBetween(str1, AppUtils.substringBetween(t1, decodeUrlParam("455d5d0c"), decodeUrlParam("4e")) + decodeUrlParam("420c0c16"), decodeUrlParam("45"));
                    fragment.requireContext();
                    String t9 = AppUtils.substringBetween(t1, decodeUrlParam("454314460c"), decodeUrlParam("4e"));
                    NetworkApi.HttpRequest builder = Networks.RequestFactory.newRequest();
                    String prefix = decodeUrlParam("0a0d1115");
                    FragmentActivity activity = fragment.context;
                    // The same decoded string serves as the start marker and as the prefix, so the
                    // part removed by substringBetween is added back in front of the extracted
                    // segment, followed by a fixed tail.
                    builder.url = prefix
                            + AppUtils.substringBetween((String) data, decodeUrlParam("0a0d1115"), decodeUrlParam("4c5c1d1353"))
                            + decodeUrlParam("4c5c1d1353581e141819130c06151a1a08474f0909");
                    // The header value is the device's default WebView user agent.
                    builder.addHeader(decodeUrlParam("373707064e7d37131a0b"), WebSettings.getDefaultUserAgent(fragment.context));
                    builder.addParam(decodeUrlParam("0e05"), t2);
                    builder.addParam(decodeUrlParam("041e1c"), t3);
                    builder.addParam(decodeUrlParam("170d1c"), t4);
                    builder.addParam(decodeUrlParam("1206"), t5);
                    builder.addParam(decodeUrlParam("100604"), t6);
                    builder.addParam(decodeUrlParam("16"), t7);
                    builder.addParam(decodeUrlParam("09"), t8);
                    builder.addParam(decodeUrlParam("1714"), t9);
                    // The reply to this second request is handled by OneFragmentLoadCallback,
                    // which receives this instance.
                    builder.build().enqueue(new OneFragmentLoadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Cases 0 and 1 only close the loading dialog. Other cases log the error and post a
        // TaskDispatcher with this instance to the OneFragment's activity UI thread.
        switch (caseId) {
            case 0:
                AppUtils.loadingDialog.dismiss();
                break;
            case 1:
                AppUtils.loadingDialog.dismiss();
                break;
            default:
                e.printStackTrace();
                ((OneFragment) owner).context.runOnUiThread(new androidx.constraintlayout.helper.widget.TaskDispatcher(23, this));
                break;
        }
    }

    /**
     * Reads pairs of lowercase hex digits as bytes, ignoring a trailing odd character. It XORs the
     * first byte with a constant and each later byte with the decoded previous byte and the key.
     * The bytes are returned as UTF-8 text.
     */
    public static String decodeHex(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = 0x1d;
            data[0] ^= 0x3F;
            // The chain uses the previous byte after it has been decoded, so every byte depends on
            // all the bytes before it.
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            // Empty input fails at data[0] and, like any other exception, yields "".
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same hex-and-chained-XOR decoding as decodeHex, with its own first-byte constant and key.
     */
    public static String decodeMusicKey(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = 0x28;
            data[0] ^= 0x17;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same decoding scheme again with different constants. It is used for every marker, URL piece,
     * header name and parameter name in the default case.
     */
    public static String decodeUrlParam(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = 0x11;
            data[0] ^= 0x62;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
