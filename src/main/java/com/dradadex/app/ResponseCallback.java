/*
 * Routes the results of network requests to the screen that started them. callbackType picks a
 * branch in onSuccess and onFailure, and target holds that screen, or for type 0 a RequestFactory
 * whose host is the screen. Types 1 and 4 carry a startup configuration: it is decrypted and
 * spread into static fields of FirstActivity or StartActivity, and then their splash views are
 * filled and a once-per-second timer is started. The other types parse a reply and update a web
 * view, text view, video view or image. Map keys and some messages are stored as hex strings that
 * the chained-XOR decoders below turn into text at run time. Depending on the type, a failure
 * falls back to a browser screen, a default address, a retry prompt, a toast or closing the app.
 */
package com.dradadex.app;

import android.content.Intent;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.ActivityAppDetailsBinding;
import com.dradadex.xk.databinding.ActivityFirstBinding;
import com.dradadex.xk.databinding.ActivityQqBindingBinding;
import com.dradadex.xk.databinding.ActivityRandomBeautiesBinding;
import com.dradadex.xk.databinding.ActivityStartBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import Networks.RequestFactory;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Shared request callback for several screens; {@code callbackType} selects which screen handles the result.
 */
public final class ResponseCallback extends ResponseReader {

    /**
     * Selects the branch in onSuccess, onFailure and dispatchResponse. Values 0 through 5 have
     * their own branches, and any other value takes the default branch, which expects a
     * BuyerWeifareActivity target.
     */
    public final int callbackType;
    /**
     * Each branch casts this to the screen type it expects, and nothing checks it against
     * callbackType, so a mismatched pair fails at the cast.
     */
    public final Object target;

    public ResponseCallback(int callbackType, Object target) {
        // The base constructor receives a fixed 1 whatever the callbackType is.
        super(1);
        this.callbackType = callbackType;
        this.target = target;
    }

    /**
     * onSuccess calls this for types 1 and 4. Type 1 goes to applyFirstConfig, and every other
     * value, 4 in practice, goes to applyStartConfig.
     */
    public void dispatchResponse(String response) {
        switch (callbackType) {
            case 1:
                applyFirstConfig(response);
                return;
            default:
                applyStartConfig(response);
                return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // Every success branch casts the result to String, so the base class must deliver the
        // reply as text.
        switch (callbackType) {
            // The target here is a RequestFactory, and the screen is reached through its host
            // field.
            case 0: {
                String response = (String) object;
                AppDetailsActivity activity = (AppDetailsActivity) ((RequestFactory) target).host;
                // Dismissed before parsing, so the dialog closes whether or not the reply parses.
                AppUtils.loadingDialog.dismiss();

                try {
                    HashMap<String, Object> response_map =
                            new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // Gson stores JSON numbers as Double in an Object-valued map, so the status is
                    // compared as a double: a reply status of 200 reads back as 200.0. A missing
                    // status gives "null", and Double.valueOf throws NumberFormatException, which
                    // leads to the browser fallback.
                    if (Double.valueOf(String.valueOf(response_map.get(decodeHex("47797e74")))).doubleValue() == 200.0) {
                        // Gson returns nested objects as its own map type, so the value is written
                        // back to JSON and parsed again to obtain a HashMap. A missing data field
                        // gives null here, and the get on the next line then throws into the
                        // catch.
                        HashMap<String, Object> data_map =
                                new Gson().fromJson(new Gson().toJson(response_map.get(decodeHex("40706060"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                        String url = String.valueOf(data_map.get(decodeHex("407e6d6c4e526b")));
                        activity.binding.webview.loadUrl(url);
                    } else {
                        // Any status other than 200 opens BrowserActivity with the screen's URL,
                        // name and image as extras. These are the same three extras the catch
                        // block and onFailure type 0 send.
                        Intent intent = new Intent(activity, BrowserActivity.class);
                        intent.putExtra(decodeHex("c32f59010d68"), AppDetailsActivity.getUrl(activity));
                        intent.putExtra(decodeHex("c233521b3e4f"), AppDetailsActivity.getName(activity));
                        intent.putExtra(decodeHex("4d71797377"), AppDetailsActivity.getImage(activity));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Parse errors, a missing field and a null nested map all end here and get the
                    // same browser fallback as a non-200 status.
                    e.printStackTrace();
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    intent.putExtra(decodeHex("c32f59010d68"), AppDetailsActivity.getUrl(activity));
                    intent.putExtra(decodeHex("c233521b3e4f"), AppDetailsActivity.getName(activity));
                    intent.putExtra(decodeHex("4d71797377"), AppDetailsActivity.getImage(activity));
                    activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                dispatchResponse((String) object);
                return;
            }
            case 2: {
                String response = (String) object;
                // The dialog is closed before the try, so it closes even when the reply is
                // malformed.
                AppUtils.loadingDialog.dismiss();
                System.out.println(response);
                try {
                    HashMap<String, Object> response_map =
                            new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                    HashMap<String, Object> data_map =
                            new Gson().fromJson(new Gson().toJson(response_map.get(decodeHexXorFirst("65150505"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                    // A missing key serializes to the JSON literal null, which Gson parses back to
                    // null. The loop below then throws NullPointerException, the catch swallows
                    // it, and the text view keeps its old text.
                    ArrayList<String> group = new Gson().fromJson(new Gson().toJson(data_map.get(decodeHexXorFirst("710817111b2a210b081f170711"))), new TypeToken<ArrayList<String>>() {}.getType());
                    ArrayList<String> list = new Gson().fromJson(new Gson().toJson(data_map.get(decodeHexXorFirst("76052d210b081f170711"))), new TypeToken<ArrayList<String>>() {}.getType());
                    StringBuilder textmessgae = new StringBuilder();
                    // Group entries come first, then list entries, and each entry is followed by
                    // the same decoded separator.
                    for (String msg : group) {
                        textmessgae.append(msg).append(decodeHexXorFirst("0b"));
                    }
                    for (String msg : list) {
                        textmessgae.append(msg).append(decodeHexXorFirst("0b"));
                    }
                    ((ActivityQqBindingBinding) ((QqBindingActivity) target).binding).textview.setText(textmessgae);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                String response = (String) object;
                RandomBeautiesActivity activity = (RandomBeautiesActivity) target;
                try {
                    // Inside the try, but it comes before anything that can throw, so the dialog
                    // still closes on a bad reply.
                    AppUtils.loadingDialog.dismiss();
                    HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The reply's address is stored on the activity and then read back through
                    // getUrl for the player. A value that is not a String throws
                    // ClassCastException and goes to the catch.
                    RandomBeautiesActivity.setUrl(activity, (String) map.get(decodeHexXorSecond()));
                    activity.binding.videoview.setUrl(RandomBeautiesActivity.getUrl(activity));
                    activity.binding.videoview.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the player is given the activity's configured API address
                    // instead, so playback still starts.
                    activity.binding.videoview.setUrl(RandomBeautiesActivity.getApi(activity));
                    activity.binding.videoview.start();
                }
                return;
            }
            case 4: {
                dispatchResponse((String) object);
                return;
            }
            case 5: {
                String response = (String) object;
                AppUtils.loadingDialog.dismiss();
                // Here target is the AppDetailsActivity itself, unlike type 0. This branch only
                // closes the dialog and hands the raw reply to callParseHtmlContent.
                AppDetailsActivity.callParseHtmlContent((AppDetailsActivity) target, response);
                return;
            }
            default: {
                String response = (String) object;
                BuyerWeifareActivity activity = (BuyerWeifareActivity) target;
                try {
                    AppUtils.loadingDialog.dismiss();
                    // A null or empty extraction result switches the load to the activity's API
                    // address.
                    String imageUrl = BuyerWeifareActivity.extractImageUrlOf(activity, response);
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(activity.context)
                                .asBitmap().load(imageUrl);
                        // BuyerWelfareImageTarget receives this callback and a mode number: 0 when
                        // loading the extracted URL, 1 when loading the fallback address below.
                        request.into(new BuyerWelfareImageTarget(this, 0));
                    } else {
                        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(activity.context)
                                .asBitmap().load(BuyerWeifareActivity.getApi(activity));
                        request.into(new BuyerWelfareImageTarget(this, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception object) {
        // onFailure uses the same type numbering and target expectations as onSuccess.
        switch (callbackType) {
            case 0: {
                object.printStackTrace();
                AppDetailsActivity activity = (AppDetailsActivity) ((RequestFactory) target).host;
                // On the failure path the dialog is dismissed through runOnUiThread with a
                // DismissDialogTask rather than called directly.
                activity.runOnUiThread(new DismissDialogTask());
                // Same browser fallback as a non-200 reply on the success path.
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra(decodeHex("c32f59010d68"), AppDetailsActivity.getUrl(activity));
                intent.putExtra(decodeHex("c233521b3e4f"), AppDetailsActivity.getName(activity));
                intent.putExtra(decodeHex("4d71797377"), AppDetailsActivity.getImage(activity));
                activity.startActivity(intent);
                return;
            }
            case 1: {
                object.printStackTrace();
                FirstActivity activity = (FirstActivity) target;
                // The retry count is raised first. Once it reaches 1, the load dialog closes and
                // finishAffinity finishes this activity and the activities below it in the task.
                // Below 1, openSingleChoiceDialog is shown with the new count. applyFirstConfig's
                // catch applies the same rule.
                FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
                if (FirstActivity.getTries(activity) >= 1) {
                    FirstActivity.getLoadDialog(activity).dismiss();
                    activity.finishAffinity();
                } else {
                    FirstActivity.getLoadDialog(activity).dismiss();
                    FirstActivity.openSingleChoiceDialog(activity, FirstActivity.getTries(activity));
                }
                return;
            }
            case 2: {
                object.printStackTrace();
                AppUtils.loadingDialog.dismiss();
                return;
            }
            case 3: {
                object.printStackTrace();
                AppUtils.loadingDialog.dismiss();
                return;
            }
            case 4: {
                object.printStackTrace();
                StartActivity activity = (StartActivity) target;
                // The threshold here is 2, checked after the increment. A count that becomes 1
                // shows the line chooser with that count, and one that becomes 2 closes the app.
                StartActivity.setTries(activity, StartActivity.getTries(activity) + 1);
                if (StartActivity.getTries(activity) >= 2) {
                    activity.finishAffinity();
                } else {
                    StartActivity.showLineChooser(activity, StartActivity.getTries(activity));
                }
                return;
            }
            case 5: {
                AppUtils.loadingDialog.dismiss();
                object.printStackTrace();
                // The toast text is built inline with the same chained-XOR scheme as the decoders
                // below. It uses seed 0x43 and mask 30 over a fixed 60-character hex string.
                AppDetailsActivity activity = (AppDetailsActivity) target;
                String message;
                try {
                    char[] hexChars = "a67134564b1e465f0b47420f544d2e7a59064e513b766b007970147b5924".toCharArray();
                    // Sixty hex characters give 30 bytes, two characters per byte, which is why
                    // both loops run to 30.
                    byte[] result = new byte[30];
                    for (int i = 0; i < 30; i++) {
                        int j = i * 2;
                        int high = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                        result[i] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | high);
                    }
                    byte mask = (byte) 30;
                    byte previous = (byte) (result[0] ^ 0x43);
                    result[0] = previous;
                    for (int i = 1; i < 30; i++) {
                        previous = (byte) (previous ^ result[i] ^ mask);
                        result[i] = previous;
                    }
                    // If decoding fails, message is set to an empty string and the toast is still
                    // shown.
                    message = new String(result, "UTF-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    message = "";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                object.printStackTrace();
                // Other types only log the error and close the shared loading dialog.
                AppUtils.loadingDialog.dismiss();
            }
        }
    }

    // The decoders below turn a hex string into bytes and undo a chained XOR (each byte depends on the previous one).
    public static String decodeHexXorFirst(String hex) {
        try {
            // Integer division drops a trailing odd character, so five characters give two bytes.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            // An empty string makes this array zero-length. The access to result[0] below then
            // throws ArrayIndexOutOfBoundsException, and the catch turns it into an empty result.
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                // Only lowercase hex digits are found. Any other character gives -1 from indexOf,
                // which does not throw but leaves that byte with bits forced on.
                int high = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                result[i] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | high);
            }
            byte mask = (byte) 16;
            // For input bytes a, b, c, the output is p0 = a^1, p1 = p0^b^16 and p2 = p1^c^16. Each
            // output byte therefore depends on every input byte before it, and changing one input
            // byte changes every output byte from there on.
            byte previous = (byte) (result[0] ^ 1);
            result[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ result[i] ^ mask);
                result[i] = previous;
            }
            // Malformed UTF-8 sequences are replaced with the replacement character rather than
            // reported, so the catch here mainly sees the empty-input case.
            return new String(result, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Takes no argument and always decodes one fixed 4-byte string, with seed 0x2e and mask 94.
     * onSuccess type 3 uses the result as the map key for the video address.
     */
    public static String decodeHexXorSecond() {
        try {
            char[] hexChars = "4a5b4b4b".toCharArray();
            byte[] result = new byte[4];
            for (int i = 0; i < 4; i++) {
                int j = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                result[i] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | high);
            }
            byte mask = (byte) 94;
            byte previous = (byte) (result[0] ^ 0x2e);
            result[0] = previous;
            for (int i = 1; i < 4; i++) {
                previous = (byte) (previous ^ result[i] ^ mask);
                result[i] = previous;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decodeHexXorThird(String hex) {
        try {
            // Same layout as decodeHexXorFirst, but with seed 0xf and mask 68. applyStartConfig
            // decodes all of its keys, markers and decryption arguments with this one.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                result[i] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | high);
            }
            byte mask = (byte) 68;
            byte previous = (byte) (result[0] ^ 0xf);
            result[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ result[i] ^ mask);
                result[i] = previous;
            }
            return new String(result, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String decodeHexXorFourth(String hex) {
        try {
            // Seed 0x60 and mask 38. applyFirstConfig reads all of its keys, its marker and its
            // two decryption arguments through this decoder.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                result[i] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | high);
            }
            byte b = (byte) 38;
            byte previous = (byte) (result[0] ^ 0x60);
            result[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ result[i] ^ b);
                result[i] = previous;
            }
            return new String(result, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String decodeHex(String hex) {
        try {
            // Seed 0x24 and mask 117. onSuccess and onFailure type 0 decode their reply keys and
            // the three BrowserActivity extra names with this.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[j]) << 4;
                result[i] = (byte) ("0123456789abcdef".indexOf(hexChars[j + 1]) | high);
            }
            byte mask = (byte) 117;
            byte previous = (byte) (result[0] ^ 0x24);
            result[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ result[i] ^ mask);
                result[i] = previous;
            }
            return new String(result, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private final void applyFirstConfig(String response) {
        // Runs for type 1. The dialog used here is FirstActivity's own load dialog, not
        // AppUtils.loadingDialog.
        FirstActivity activity = (FirstActivity) target;
        FirstActivity.getLoadDialog(activity).dismiss();
        try {
            // A reply containing this marker is treated as a JSON envelope, and the encrypted text
            // sits three maps deep, each level obtained by a Gson round trip. Any other reply is
            // taken as the encrypted text itself, with surrounding whitespace trimmed.
            if (response.contains(decodeHexXorFourth("06353f26070e3026342024"))) {
                HashMap<String, Object> response_map =
                        new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> data_map =
                        new Gson().fromJson(new Gson().toJson(response_map.get(decodeHexXorFourth("04233333"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> data_map2 =
                        new Gson().fromJson(new Gson().toJson(data_map.get(decodeHexXorFourth("0629232f"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                // rc4Decrypt gets the encrypted text plus two decoded strings. Its output must be
                // a JSON object, otherwise JsonSyntaxException sends control to the retry
                // handling.
                FirstActivity.config = new Gson().fromJson(com.bumptech.glide.CommonUtils.rc4Decrypt(String.valueOf(data_map2.get(decodeHexXorFourth("04233333"))), decodeHexXorFourth("18372e2822"), decodeHexXorFourth("27232f")), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            } else {
                FirstActivity.config = new Gson().fromJson(com.bumptech.glide.CommonUtils.rc4Decrypt(response.trim(), decodeHexXorFourth("18372e2822"), decodeHexXorFourth("27232f")), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            }

            // config and these lists are static, so they outlive this activity instance. A missing
            // key yields a null list rather than an exception, so only later readers notice.
            FirstActivity.webList = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("877c0a506a145a4b2847702c"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.fourItem = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("87543f435219615826544f2f466e3e"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.task = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("84792678490d616d2e6a6528"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.banner = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("896916596e327b73356e52196e5803"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.app_top = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("8873346d792b754b39596f2f697c35616e31"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.lanzou = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("8873346d792b754b2847702c"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.movies = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("856d105856097a7e2a7f6907"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.movies_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("857e2a7f6907486922635e28504e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.shortvideo_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("875e14636907496d155f6922635e28504e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.qq_music_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("31269e500a717b0f504e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.netease_music_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("877c0a51582d51780d5e500a717b0f504e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.random_beauties_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("8955334f5c007b7f164d66307d6907496d15514e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.qq_query_binding_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("31907a0c515f1c6b612b624e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.buyer_weifar_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("847b2f736d3e77670f4c4b07686601404e0d664c0a"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.homeRecommend = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("896916596e32754e0066433b"))), new TypeToken<ArrayList<String>>() {
            }.getType());
            FirstActivity.homeTools = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorFourth("896916596e32764b39596f2f"))), new TypeToken<ArrayList<String>>() {
            }.getType());

            // Starts a 400 ms AutoTransition on the root view, so the view changes made next are
            // animated instead of applied at once.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition().setDuration(400L));
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity.context)
                    .load(String.valueOf(FirstActivity.config.get(decodeHexXorFourth("8553196c4904676e327658037f4828"))))
                    .centerCrop()).priority(com.bumptech.glide.Priority.IMMEDIATE))
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(2)))
                    .into(activity.binding.image);

            // LinkClickListener receives this callback plus 0 for the blurred image and 1 for
            // materialbutton1.
            activity.binding.image.setOnClickListener(new LinkClickListener(this, 0));

            activity.binding.name.setText(String.valueOf(FirstActivity.config.get(decodeHexXorFourth("8553196c4904676e32756001486d1c"))));
            activity.binding.date.setText(String.valueOf(FirstActivity.config.get(decodeHexXorFourth("8553196c4904676e32764a006f6001486d1c"))));

            // The value must be text holding a whole number, such as "5". A JSON number arrives as
            // a Double and prints as "5.0", which parseInt rejects. A missing key prints as
            // "null". Both cases throw NumberFormatException into the catch.
            FirstActivity.setDuration(activity, Integer.parseInt(String.valueOf(FirstActivity.config.get(decodeHexXorFourth("8553196c4904676e327b79227d73376c5707795805")))));

            // The first run comes after 1000 ms and then repeats every 1000 ms. A Timer throws
            // IllegalStateException if the task is already scheduled or the timer is cancelled,
            // and the catch below does not cover that.
            FirstActivity.getTimer(activity).schedule(FirstActivity.getTimerTask(activity), 1000, 1000);
            activity.binding.materialbutton1.setOnClickListener(new LinkClickListener(this, 1));
        } catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
            // Only these four exception types are handled here. Others, such as ClassCastException
            // from an unexpected value type, leave the method.
            e.printStackTrace();
            // Same retry rule as onFailure type 1, so a bad configuration is handled like a failed
            // request.
            FirstActivity.setTries(activity, FirstActivity.getTries(activity) + 1);
            if (FirstActivity.getTries(activity) >= 1) {
                FirstActivity.getLoadDialog(activity).dismiss();
                activity.finishAffinity();
            } else {
                FirstActivity.getLoadDialog(activity).dismiss();
                FirstActivity.openSingleChoiceDialog(activity, FirstActivity.getTries(activity));
            }
        }
    }

    private final void applyStartConfig(String response) {
        // Runs for type 4. Unlike applyFirstConfig, nothing here dismisses a dialog.
        StartActivity activity = (StartActivity) target;
        // Rejected replies are checked before any parsing. A null reply, one whose trimmed text
        // starts with one decoded marker, or one whose lower-cased text contains another goes to
        // onErrorResponse. The null test comes first so the later calls cannot throw.
        if (response == null || response.trim().startsWith(decodeHexXorThird("33")) || response.toLowerCase().contains(decodeHexXorThird("67585d45"))) {
            StartActivity.onErrorResponse(activity);
            return;
        }

        try {
            // Same envelope handling as applyFirstConfig, but with decodeHexXorThird keys and
            // decryption arguments.
            if (response.contains(decodeHexXorThird("69575d44656c5244564246"))) {
                HashMap<String, Object> response_map =
                        new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> data_map =
                        new Gson().fromJson(new Gson().toJson(response_map.get(decodeHexXorThird("6b415151"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> data_map2 =
                        new Gson().fromJson(new Gson().toJson(data_map.get(decodeHexXorThird("694b414d"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                StartActivity.config = new Gson().fromJson(com.bumptech.glide.CommonUtils.rc4Decrypt(String.valueOf(data_map2.get(decodeHexXorThird("6b415151"))), decodeHexXorThird("77554c4a40"), decodeHexXorThird("48414d")), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            } else {
                StartActivity.config = new Gson().fromJson(com.bumptech.glide.CommonUtils.rc4Decrypt(response.trim(), decodeHexXorThird("77554c4a40"), decodeHexXorThird("48414d")), new TypeToken<HashMap<String, Object>>() {
                }.getType());
            }

            // Here every list is read as an ArrayList of maps rather than of strings, one map per
            // entry. A missing key again yields null.
            StartActivity.webList = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e81e6832087638294a25124e"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.fourItem = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e8365d21307b033a44362d4d240c5c"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.banner = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e60b743b0c501911570c307b0c3a61"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.app_top = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e711560f1b4917295b3b0d4d0b1e57030c53"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.lanzou = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e711560f1b4917294a25124e"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.movies = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("ea0f723a346b181c481d0b65"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.movies_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("ea1c481d0b652a0b40013c4a322c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.shortvideo_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e83c76010b652b0f773d0b40013c4a322c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.qq_music_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("5e44fc326813196d322c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.netease_music_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e81e68333a4f331a6f3c326813196d322c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.random_beauties_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e637512d3e62191d742f04521f0b652b0f77332c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.qq_query_binding_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("5ef2186e333d7e090349002c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.buyer_weifar_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("eb194d110f5c15056d2e29650a0463222c6f042e68"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.homeRecommend = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e60b743b0c50172c62042159"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.homeTools = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e60b743b0c5014295b3b0d4d"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StartActivity.app_details_recommend = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorThird("e711560f1b491a034d05187927295b3b0d4d"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // The static config and lists are already stored when this runs. An unavailable screen
            // returns with the data kept and no views touched.
            if (StartActivity.isUnavailable(activity)) {
                return;
            }

            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.get(activity).getRequestManagerRetriever()
                    .get(activity)
                    .load(String.valueOf(StartActivity.config.get(decodeHexXorThird("ea317b0e2b66050c50143a611d2a4a"))))
                    .centerCrop()).priority(com.bumptech.glide.Priority.IMMEDIATE))
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(2)))
                    .into(activity.binding.image);

            // StartClickListener receives this callback plus 0 for the image and 1 for the skip
            // button below.
            activity.binding.image.setOnClickListener(new StartClickListener(this, 0));

            activity.binding.name.setText(String.valueOf(StartActivity.config.get(decodeHexXorThird("ea317b0e2b66050c501702632a0f7e"))));
            activity.binding.content.setText(String.valueOf(StartActivity.config.get(decodeHexXorThird("ea317b0e2b66050c501428620d02632a0f7e"))));

            // Same parsing rule as in applyFirstConfig: only text holding a whole number parses,
            // and anything else goes to the catch.
            StartActivity.setDuration(activity, Integer.parseInt(String.valueOf(StartActivity.config.get(decodeHexXorThird("ea317b0e2b66050c50191b401f11550e35651b3a67")))));

            activity.binding.skip.setOnClickListener(new StartClickListener(this, 1));

            // Plays the MotionLayout to its end state only after the image, texts and listeners
            // are in place.
            activity.binding.motionLayout.transitionToEnd();

            // Starts once per second after a one-second delay. A task that is already scheduled
            // would throw IllegalStateException, which is not caught here.
            StartActivity.getTimer(activity).schedule(StartActivity.getTimerTask(activity), 1000, 1000);
        } catch (JsonSyntaxException | NumberFormatException | NullPointerException |
                 UnsupportedEncodingException e) {
            // A bad configuration uses the same two-step rule as onFailure type 4: the line
            // chooser on a count of 1, closing the app at 2.
            e.printStackTrace();
            StartActivity.setTries(activity, StartActivity.getTries(activity) + 1);
            if (StartActivity.getTries(activity) >= 2) {
                activity.finishAffinity();
            } else {
                StartActivity.showLineChooser(activity, StartActivity.getTries(activity));
            }
        }
    }
}
