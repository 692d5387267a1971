/*
 * Binds the fragment_tool layout, a CoordinatorLayout root with one RecyclerView child under id
 * rv. Both inflate overloads inflate the layout and pass the root to bind. bind throws a
 * NullPointerException naming rv if that view is missing; otherwise it returns an instance whose
 * rv field is non-null.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;

public final class FragmentToolBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView rv;

    private FragmentToolBinding(@NonNull CoordinatorLayout rootView,
        @NonNull RecyclerView rv) { 
		this.rootView = rootView;
		this.rv = rv;
	}

    @NonNull
    public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolBinding bind(@NonNull View view) {
        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(view, id);
        // The message is the decoded prefix followed by the full resource name of rv, so the log
        // shows which id the layout lacked.
        if (rv == null) {
            throw new NullPointerException(stringDecrypt("",121).concat(view.getResources().getResourceName(id)));
        }

        // The root is cast to CoordinatorLayout only after rv was found, so a wrong root type
        // surfaces as a ClassCastException here.
        return new FragmentToolBinding((CoordinatorLayout) view,
		rv);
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
            // With key 121 the mask is 0x79 ^ 0x02 = 0x7B; each byte after the first is XORed with
            // it and with the byte decoded just before.
            byte mask = (byte) (key ^ 2);
            byte last = (byte) (bytes[0] ^ 0x55);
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
    public static FragmentToolBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tool, parent, false);
        // parent must be non-null on this path; the root is added only after inflating with
        // attachToRoot false, and bind runs on the same root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

	@Override
    @NonNull
    public CoordinatorLayout getRoot() { 
		return rootView;
	}

}
