/*
 * Binds the fragment_sniff_image layout, exposing a FrameLayout root and one RecyclerView found by
 * id. Callers use inflate or call bind directly on an existing view. A missing RecyclerView ends
 * in a NullPointerException whose message is a decrypted prefix plus the resource name. The
 * decrypt helper repeats the pair-to-byte and chained-XOR scheme with constants of its own.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;

public final class FragmentSniffImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rv;

    /**
     * Decrypts an encrypted string.
     *
     * @param str    Encoded string, two characters per byte.
     * @param keyArg XOR decryption key.
     * @return Decrypted string, or an empty string on failure.
     */
    public static String stringDecrypt(String str, int keyArg) {
        byte[] dest = null;
        try {
            int lenEnc = str.length() / 2;
            char[] CharArray = str.toCharArray();
            dest = new byte[lenEnc];
            for (int i = 0; i < lenEnc; i++) {
                dest[i] = (byte) (("".indexOf(CharArray[i * 2]) << 4) | "".indexOf(CharArray[(i * 2) + 1]));
            }
            // The key is derived from keyArg and this class's constant; a keyArg that differs only
            // above the low eight bits gives the same key.
            byte k = (byte) (keyArg ^ 0x50);
            // Only the first byte skips the key; every later byte is unmasked with the key and the
            // previous byte.
            byte tmp = (byte) (dest[0] ^ 0x72);
            dest[0] = tmp;
            for (int i = 1; i < lenEnc; i++) {
                byte r = (byte) (tmp ^ dest[i] ^ k);
                dest[i] = r;
                tmp = r;
            }
            return new String(dest, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private FragmentSniffImageBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSniffImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached lets bind receive the layout's root even when a parent is supplied.
        View root = inflater.inflate(R.layout.fragment_sniff_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSniffImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only child required by this binding; its absence sends control past the labeled
            // block.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout.
            return new FragmentSniffImageBinding((FrameLayout) rootView, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failing id's resource name is appended to the decrypted prefix to form the exception
        // message.
        throw new NullPointerException(stringDecrypt("", 2).concat(missingId));
    }
}
