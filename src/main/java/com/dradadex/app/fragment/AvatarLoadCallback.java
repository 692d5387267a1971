/*
 * Handles the reply to a load-more request for avatars. It stops the load-more indicator, then
 * parses the JSON reply and replaces it with a nested map. From that map it takes a list, appends
 * the list to the fragment's shown list and animates the new rows in. All state is read and
 * written through AvatarFragament's static map and list accessors, so the fragment's shown list
 * must exist before a reply arrives. On a failed request the load-more indicator is simply ended
 * with a failure flag.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AvatarLoadCallback extends ResponseReader {
    
    public final AvatarFragament fragment;
    public final FragmentAvatarBinding binding;

    public AvatarLoadCallback(AvatarFragament fragment, FragmentAvatarBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String encoded) {
        try {
            // Two hex characters make one byte, so a trailing odd character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 68;
            // The first byte is unmasked with its own constant rather than the key. Each later
            // byte is also XORed with the previous decoded byte, so one bad byte corrupts
            // everything after it.
            byte previous = (byte) (bytes[0] ^ 0x2d);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty input fails at bytes[0] and ends here, giving an empty string.
            return "";
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        AvatarFragament fragment = this.fragment;
        FragmentAvatarBinding binding = this.binding;
        // Loading is marked finished before parsing, so the indicator stops even when parsing then
        // fails.
        binding.srl.finishLoadMore(true);
        try {
            AvatarFragament.setMap(fragment, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Re-serialising the nested value and parsing it again gives it the HashMap type,
            // which is then stored over the top-level map.
            AvatarFragament.setMap(fragment, new Gson().fromJson(new Gson().toJson(AvatarFragament.getMap(fragment).get(decodeString("5f5352"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            AvatarFragament.setListmap1(fragment, new Gson().fromJson(new Gson().toJson(AvatarFragament.getMap(fragment).get(decodeString("4c5353515157"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // The new page stays separate in listmap1 so that its size can define the inserted
            // range below.
            AvatarFragament.getListmap(fragment).addAll(AvatarFragament.getListmap1(fragment));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // Range start is the old list size: with 20 items already shown and 10 appended, items
            // 20 to 29 are notified as inserted.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(AvatarFragament.getListmap(fragment).size() - AvatarFragament.getListmap1(fragment).size(), AvatarFragament.getListmap1(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
        FragmentAvatarBinding binding = this.binding;
        binding.srl.finishLoadMore(false);
    }
}
