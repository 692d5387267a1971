/*
 * Binds the fragment_playlist_all layout, exposing its CoordinatorLayout root, a RecyclerView and
 * a ViewPager2. inflate always passes the inflated root to bind, which looks up both children by
 * id and throws a NullPointerException naming the first missing id. stringDecrypt builds the
 * prefix of that message and follows the same pair-to-byte and chained-XOR steps as the other
 * bindings, using its own constants.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dradadex.sdlypro.R;

public final class FragmentPlaylistAllBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView flRv;

    @NonNull
    public final ViewPager2 viewPager;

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
            // The key mixes keyArg with this class's own constant, so a given keyArg decodes
            // differently here than in the other bindings.
            byte k = (byte) (keyArg ^ 0x65);
            byte tmp = (byte) (dest[0] ^ 1);
            dest[0] = tmp;
            // Each byte depends on the byte decoded before it, so an error in one byte carries
            // forward into every later byte.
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

    private FragmentPlaylistAllBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView flRv,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.flRv = flRv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaylistAllBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the value passed to bind, whether
        // or not it is added to parent.
        View root = inflater.inflate(R.layout.fragment_playlist_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaylistAllBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this order; when both views are absent, the message names fl_rv
            // because that lookup fails first.
            id = R.id.fl_rv;
            RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
            if (flRv == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout for this cast to succeed.
            return new FragmentPlaylistAllBinding((CoordinatorLayout) rootView, flRv, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the failing id is appended to the decrypted prefix, and the result
        // becomes the exception message.
        throw new NullPointerException(stringDecrypt("", 121).concat(missingId));
    }
}
