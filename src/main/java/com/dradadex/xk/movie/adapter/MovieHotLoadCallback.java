/*
 * Handles a finished request for a row of movie entries. onDataLoaded parses the response text
 * with Gson into a map, takes one entry from it under a key built by decodeHex, and parses that
 * entry again as a list of maps. It then puts a new MovieOneAdapter holding that list on the row's
 * RecyclerView, with an animated transition. The adapter and binding given to the constructor are
 * kept in final fields, and failures are ignored.
 */
package com.dradadex.xk.movie.adapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.dradadex.xk.databinding.ItemMovieHotBinding;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.app.utils.ResponseReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class MovieHotLoadCallback extends ResponseReader {

    public final MovieHotAdapter adapter;
    public final ItemMovieHotBinding binding;

    public MovieHotLoadCallback(MovieHotAdapter movieHotAdapter, ItemMovieHotBinding itemMovieHotBinding) {
        super(1);
        this.adapter = movieHotAdapter;
        this.binding = itemMovieHotBinding;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        String str = (String) obj;
        Gson gson = new Gson();
        Type type = new MovieHotAdapter$1$1().getType();

        HashMap hashMap = (HashMap) gson.fromJson(str, type);
        // The first parse types the inner value only as Object. Turning it back into JSON and
        // parsing it again with a list TypeToken gives the ArrayList of maps that MovieOneAdapter
        // takes.
        ArrayList<HashMap<String, Object>> list = (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(decodeHex(""))), new MovieHotAdapter$1$2().getType());
        ItemMovieHotBinding itemMovieHotBinding = this.binding;
        // The delayed transition must start before the adapter is swapped, so that AutoTransition
        // can animate the layout change the new content causes.
        TransitionManager.beginDelayedTransition(itemMovieHotBinding.rv, new AutoTransition());
        MovieOneAdapter movieItemAdapter = new MovieOneAdapter(list);
        movieItemAdapter.setOnItemClickListener(new ForwardingCallback(1, this));
        itemMovieHotBinding.rv.setAdapter(movieItemAdapter);
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    /**
     * Reads the hex string two characters at a time into bytes, then undoes a chained XOR. The
     * first byte is XORed with 103, and each later byte with the already decoded previous byte and
     * 15. For stored bytes s0 and s1, the result is r0 = s0 ^ 103 and r1 = s1 ^ r0 ^ 15. Any
     * exception is printed and an empty string is returned. This includes a zero-length byte array
     * failing at bytes[0].
     */
    public static String decodeHex(String str) {
        try {
            // Integer division drops an odd trailing character.
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int from = i * 2;
                bytes[i] = (byte) ((("").indexOf(hexChars[from]) << 4) | ("").indexOf(hexChars[from + 1]));
            }
            byte b = 15;
            bytes[0] = (byte) (103 ^ bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
