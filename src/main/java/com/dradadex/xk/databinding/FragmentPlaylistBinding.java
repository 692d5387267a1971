/*
 * Binds the fragment_playlist layout, whose root is a SmartRefreshLayout. Only the RecyclerView is
 * looked up by id; the srl field is the root itself, so getRoot() and srl return the same object.
 * A missing RecyclerView produces a NullPointerException carrying a decrypted prefix and the
 * resource name.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlaylistBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rv;

    /**
     * Set to the same object as rootView in bind, not found by a separate lookup.
     */
    @NonNull
    public final SmartRefreshLayout srl;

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
            // The per-class constant mixed into the key here differs from those in the sibling
            // binding classes.
            byte k = (byte) (keyArg ^ 0x2a);
            // The first byte is unmasked with a fixed constant and becomes the seed for the XOR
            // chain that follows.
            byte tmp = (byte) (dest[0] ^ 8);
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

    private FragmentPlaylistBinding(
            @NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added to parent only on request, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaylistBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the single id checked; if it is absent, the labeled block is left and id
            // still holds it for the message.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // No lookup is needed here, because the root doubles as the refresh layout; the cast
            // throws ClassCastException if the root is some other type.
            SmartRefreshLayout srl = (SmartRefreshLayout) rootView;
            return new FragmentPlaylistBinding((SmartRefreshLayout) rootView, rv, srl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message joins the decrypted prefix with the resource name of rv's id.
        throw new NullPointerException(stringDecrypt("", 55).concat(missingId));
    }
}
