/*
 * Binds the fragment_video_list layout: a CoordinatorLayout root holding a RecyclerView under rv
 * and a SmartRefreshLayout under srl. bind looks up rv first, then srl, and throws a
 * NullPointerException naming the first missing id. Only when both are found does it build the
 * instance. Both inflate overloads pass their inflated root through bind, and getRoot returns it
 * with its concrete type.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;

    private FragmentVideoListBinding(@NonNull CoordinatorLayout rootView,
        @NonNull RecyclerView rv,
        @NonNull SmartRefreshLayout srl) { 
		this.rootView = rootView;
		this.rv = rv;
		this.srl = srl;
	}

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root's XML layout params are not resolved and the
        // caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View view) {
        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(view, id);
        if (rv == null) {
            // The message ends with the full resource name of the missing id, so a layout lacking
            // both views reports only rv, which is checked first.
            throw new NullPointerException(stringDecrypt("",88).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.srl;
        // srl is searched for below the root, just like rv, so both only need to sit somewhere in
        // the inflated tree; a view of another class under this id fails the cast on assignment.
        SmartRefreshLayout srl = ViewBindings.findChildViewById(view, id);
        if (srl == null) {
            throw new NullPointerException(stringDecrypt("",88).concat(view.getResources().getResourceName(id)));
        }

        return new FragmentVideoListBinding((CoordinatorLayout) view,
		rv,
		srl);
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
            // Key 88 gives mask 0x58 ^ 0x7A = 0x22 for every byte after the first, which is XORed
            // with the fixed 0x0F instead.
            byte mask = (byte) (key ^ 0x7a);
            byte last = (byte) (bytes[0] ^ 0xf);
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
    public static FragmentVideoListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the root when
        // requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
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
