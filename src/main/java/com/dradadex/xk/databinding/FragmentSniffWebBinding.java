/*
 * Wraps the inflated fragment_sniff_web layout, whose root is a LinearLayoutCompat, so callers can
 * reach that root with its concrete type. Both inflate overloads end in bind, which only checks
 * for null and casts, because no child views are looked up; stringDecrypt builds the text for the
 * exception message.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;

public final class FragmentSniffWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private FragmentSniffWebBinding(@NonNull LinearLayoutCompat rootView) { 
		this.rootView = rootView;
	}

    @NonNull
    public static FragmentSniffWebBinding bind(@NonNull View view) {
		// A null view is rejected before the cast, so it fails with a NullPointerException; a
		// non-null view of another class fails the cast on the next line instead.
		if (view == null) { throw new NullPointerException(stringDecrypt("", 25)); }
        return new FragmentSniffWebBinding((LinearLayoutCompat) view);
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Decodes an obfuscated string; returns an empty string on failure.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Each byte after the first is XORed with the previous decoded byte and this
            // key-derived mask, so decoding must run left to right; key 25 gives mask 0x19 ^ 0x0F
            // = 0x16.
            byte mask = (byte) (key ^ 0xf);
            byte last = (byte) (bytes[0] ^ 0x43);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ mask);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params for the root; addView
        // below attaches it, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

	@Override
    @NonNull
    public LinearLayoutCompat getRoot() { 
		return rootView;
	}

}
