/*
 * Binds the fragment_three layout: a CoordinatorLayout root holding an app bar, cards, an icon,
 * title and subtitle text, tabs and a ViewPager2. bind looks up ten child views by id in a fixed
 * order and stops at the first one missing with a NullPointerException naming that id. Only when
 * all ten are found does it build the instance, so every public field is non-null afterwards. Both
 * inflate overloads inflate the layout and hand the root to bind, and getRoot returns the root
 * with its concrete type.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dradadex.sdlypro.R;

public final class FragmentThreeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * These fields are final and set once by the private constructor from the views bind found, so
     * an instance stays tied to the one view tree it was bound to.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout bottom;
    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final MaterialCardView cardTwo;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialCardView iconCard;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final ViewPager2 viewpager;

    private FragmentThreeBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull ConstraintLayout bottom,
        @NonNull MaterialCardView cardOne,
        @NonNull MaterialCardView cardTwo,
        @NonNull AppCompatImageView icon,
        @NonNull MaterialCardView iconCard,
        @NonNull AppCompatTextView subtitle,
        @NonNull TabLayout tabs,
        @NonNull AppCompatTextView title,
        @NonNull ViewPager2 viewpager) { 
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.bottom = bottom;
		this.cardOne = cardOne;
		this.cardTwo = cardTwo;
		this.icon = icon;
		this.iconCard = iconCard;
		this.subtitle = subtitle;
		this.tabs = tabs;
		this.title = title;
		this.viewpager = viewpager;
	}

    @NonNull
    public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout params from the XML are not applied, and the view
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThreeBinding bind(@NonNull View view) {
        // The id variable is reused for each lookup so the throw just below reports the resource
        // name of the view that was actually missing.
        int id = R.id.appBarLayout;
        // findChildViewById searches below view for the id and returns null when it is absent
        // rather than throwing; the result is assigned straight to the expected type, so a view of
        // another class under this id fails with a ClassCastException.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout == null) {
            // getResourceName gives the full package:type/entry name of the id, which is appended
            // to the decoded prefix; stringDecrypt catches its own exceptions, so this
            // NullPointerException is the one callers see.
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.bottom;
        ConstraintLayout bottom = ViewBindings.findChildViewById(view, id);
        if (bottom == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.card_one;
        MaterialCardView cardOne = ViewBindings.findChildViewById(view, id);
        if (cardOne == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.card_two;
        MaterialCardView cardTwo = ViewBindings.findChildViewById(view, id);
        if (cardTwo == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icon_card;
        MaterialCardView iconCard = ViewBindings.findChildViewById(view, id);
        if (iconCard == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.subtitle;
        AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(view, id);
        if (tabs == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title;
        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        id = R.id.viewpager;
        ViewPager2 viewpager = ViewBindings.findChildViewById(view, id);
        if (viewpager == null) {
            throw new NullPointerException(stringDecrypt("",24).concat(view.getResources().getResourceName(id)));
        }

        // The root itself is cast to CoordinatorLayout, so a tree whose root is another layout
        // type fails here even after all ten children were found.
        return new FragmentThreeBinding((CoordinatorLayout) view,
		appBarLayout,
		bottom,
		cardOne,
		cardTwo,
		icon,
		iconCard,
		subtitle,
		tabs,
		title,
		viewpager);
    }

    // Decodes an obfuscated string; returns an empty string on failure.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            // Two input characters make one byte: the first character's index in the lookup string
            // forms the high four bits and the second's the low four; with an odd length, the
            // division above drops the last character.
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Key 24 gives the mask used for every byte after the first: 0x18 ^ 0x64 = 0x7C; the
            // first byte uses the fixed 0x55 instead.
            byte mask = (byte) (key ^ 0x64);
            byte last = (byte) (bytes[0] ^ 0x55);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ mask);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the concat in bind always receives a
            // String.
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    public static FragmentThreeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply the root's layout params
        // without adding it; addView below attaches it only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_three, parent, false);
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
