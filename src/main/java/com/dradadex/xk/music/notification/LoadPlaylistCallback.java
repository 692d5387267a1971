/*
 * Handles the JSON response for one media item. It parses the body, stores a nested map as the
 * service's track info and rebuilds the service's timed-text buffer from a list of timed entries.
 * It then starts a Glide bitmap load into a BuyerWelfareImageTarget and enqueues a second HTTP
 * request, whose response goes to a PlaybackStarter. Track info and the timed-text buffer live on
 * the MediaService, so they are filled here before the follow-up request is sent. decode produces
 * every key and URL piece used.
 */
package com.dradadex.xk.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.BuyerWelfareImageTarget;
import com.dradadex.xk.application.Application;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.RequestBuilder;
import com.dradadex.app.utils.ResponseReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class LoadPlaylistCallback extends ResponseReader {
    /**
     * Service whose track info and timed text this callback overwrites.
     */
    public final MediaService service;
    /**
     * Item whose media id is spliced into the follow-up URL.
     */
    public final MediaBrowserCompat.MediaItem item;

    public LoadPlaylistCallback(MediaService service, MediaBrowserCompat.MediaItem key) {
        super(1);
        this.service = service;
        this.item = key;
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
    }

    // Reverses the hex/XOR string obfuscation.
    public static String decode(String value) {
        try {
            String hex = "0123456789abcdef";
            String key = "?";
            int keyString = 12;
            byte[] data = new byte[value.length() / 2];
            char[] input = value.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ((hex.indexOf(input[2 * i + 0]) << 4) | hex.indexOf(input[2 * i + 1]));
            }
            byte keyByteAccumulator = (byte) keyString;
            data[0] = (byte) (data[0] ^ keyByteAccumulator);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ (byte) key.charAt(i % key.length()));
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            System.out.println(response);
            HashMap<String, Object> responseBoxMap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Round-tripping through toJson and fromJson turns the nested value into a HashMap of
            // its own; a missing key serializes as JSON null and parses back to null, which the
            // next line returns on.
            HashMap<String, Object> dataBox = new Gson().fromJson(new Gson().toJson(responseBoxMap.get(decode("683a2a2a"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            if (dataBox == null) return;
            MediaService.setTrackInfo(service, new Gson().fromJson(new Gson().toJson(dataBox.get(decode("7f233e3631383736"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The buffer is replaced before the list is read, so a response without entries leaves
            // it empty instead of holding the previous item's text.
            MediaService.setTimedText(service, new StringBuilder());
            // The list is parsed only when its string form differs from a decoded sentinel value.
            if (!String.valueOf(dataBox.get(decode("60212e303a2538"))).equals(decode("6224263f"))) {
                ArrayList<HashMap<String, Object>> songLists = new Gson().fromJson(new Gson().toJson(dataBox.get(decode("60212e303a2538"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                if (!songLists.isEmpty()) {
                    // One formatted line per entry, with its time in milliseconds.
                    for (int i = 0; i < songLists.size(); i++) {
                        // The cast binds before the multiplication, so an entry time of 12.7
                        // becomes 12 and then 12000 ms before formatting; each entry adds one line
                        // to the shared buffer.
                        MediaService.getTimedText(service).append(decode("57")).append(AppUtils.formatDuration(Long.parseLong(String.valueOf((int) Double.parseDouble(String.valueOf(songLists.get(i).get(decode("78223b37")))) * 1000))))
                                .append(decode("22213f52")).append(songLists.get(i).get(decode("603a3834160a342435"))).append(decode("06"));
                    }
                }
            }
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap is loaded at its
            // source size; one decoded substring of the URL is first replaced by another.
            com.bumptech.glide.RequestBuilder request = Glide.with(Application.instance).asBitmap()
                    .load(String.valueOf(MediaService.getTrackInfo(service).get(decode("7c2635"))).replace(decode("2322393b20"), decode("2324333720")))
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
            request.into(new BuyerWelfareImageTarget(this, 2));
            String prefix = decode("64233f3b752a3f7e3c3d3234787a213d277e72327e7d3d3234786273666469213d27766873");
            Object shared = RequestBuilder.instance;
            // The URL is a decoded prefix followed by RequestBuilder.buildUrl applied to a decoded
            // head, the item's media id and a decoded tail.
            String url = prefix + RequestBuilder.buildUrl(decode("7939292870322978303529223932040932663229693d2234666923382332272328253304012c1254252222212129217a33223d7269213d27766f2026392c287036252222212129216a2325382e39676923382332272328253304012c12542522222121295814223730333c310f345a4f21112724382378702e2472773e24392c3d396732296d32362a6761333e272c283914153821612b7b2f703633217f362220332a76633f3d7a6a25316532296b243266") + item.getDescription().getMediaId() + decode("2a693d2439222422327b603422392c2a2e7c753c37313804033266322977342e3c272226695521303050753c373138020532663229743d343e6766342726"));
            // Enqueued without waiting for the image load above; its response goes to
            // PlaybackStarter.
            new HttpRequest.Builder(url, null, null).build().enqueue(new PlaybackStarter(1));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
