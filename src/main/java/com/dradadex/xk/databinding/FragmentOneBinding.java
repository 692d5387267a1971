/*
 * Wraps the view tree inflated from the fragment_one layout as a ViewBinding, holding its
 * CoordinatorLayout root and 23 typed child views as final fields. Callers normally go through
 * inflate, which inflates the layout, optionally attaches it to a parent, and hands the root to
 * bind. bind resolves every child by id in a fixed order and calls the private constructor only
 * once all of them are found. If any lookup fails, bind throws a NullPointerException whose
 * message ends with that id's resource name, prefixed by text produced by stringDecrypt.
 * stringDecrypt packs pairs of characters into bytes and then undoes a chained XOR before building
 * a String.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.dradadex.sdlypro.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances come only from bind, through inflate or directly, so every field refers to a view that
 * was found in the same tree, and none can be reassigned afterwards.
 */
public final class FragmentOneBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the inflated root to that type; it is
     * reachable from outside only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ConstraintLayout bannerContainer;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardRecently;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final MarqueeView gdtz;

    @NonNull
    public final AppCompatTextView huashuo;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final MaterialCardView noticeContainer;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvHomeRecommend;

    @NonNull
    public final RecyclerView rvRecentlyUpdatedList;

    @NonNull
    public final MaterialCardView searchCard;

    @NonNull
    public final AppCompatImageView searchHot;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatTextView searchText;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView tvRecentlyUpdatedTitle;

    /**
     * Decrypts an encrypted string.
     *
     * @param str    Encoded string, two characters per byte.
     * @param keyArg XOR decryption key.
     * @return Decrypted string, or an empty string on failure.
     */
    public static String stringDecrypt(String str, int keyArg) {
        // Declared outside the try so the byte buffer exists before any step that can throw; on
        // failure it is simply discarded.
        byte[] dest = null;
        try {
            // Two input characters make one byte, so an odd length drops the last character
            // through integer division; for example, a 7-character input gives 3 bytes.
            int lenEnc = str.length() / 2;
            char[] CharArray = str.toCharArray();
            dest = new byte[lenEnc];
            for (int i = 0; i < lenEnc; i++) {
                // The result for the even-indexed character is shifted left four bits into the
                // high half of the byte, and the result for the following character is ORed into
                // the low bits.
                dest[i] = (byte) (("".indexOf(CharArray[i * 2]) << 4) | "".indexOf(CharArray[(i * 2) + 1]));
            }
            // The working key is keyArg XORed with a constant specific to this class and cut to
            // one byte, so the same keyArg yields a different key in each binding class.
            byte k = (byte) (keyArg ^ 0x52);
            // Only the first byte is unmasked with a fixed constant instead of the key, and it
            // seeds the chain. With an empty input, dest has no element 0, and the resulting
            // exception ends in the catch below.
            byte tmp = (byte) (dest[0] ^ 0x69);
            dest[0] = tmp;
            for (int i = 1; i < lenEnc; i++) {
                // Each byte is XORed with the previously decoded byte and the key, so decoding
                // must run left to right. For example, with tmp 0x10, dest[i] 0x33 and k 0x05, the
                // result is 0x10 ^ 0x33 ^ 0x05 = 0x26.
                byte r = (byte) (tmp ^ dest[i] ^ k);
                dest[i] = r;
                tmp = r;
            }
            // The bytes are turned into text with the charset named by the second argument; an
            // unsupported name throws, and that exception is caught below like the others.
            return new String(dest, "");
        } catch (Exception e) {
            // Any failure, including a null str, is printed and swallowed, so callers always
            // receive a String and never an exception from this method.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stores the references as given without checks; bind has already confirmed that each one is
     * non-null.
     */
    private FragmentOneBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull BannerViewPager banner,
            @NonNull ConstraintLayout bannerContainer,
            @NonNull ConstraintLayout bottom,
            @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardRecently,
            @NonNull MaterialCardView cardTwo,
            @NonNull MarqueeView gdtz,
            @NonNull AppCompatTextView huashuo,
            @NonNull AppCompatImageView icon,
            @NonNull MaterialCardView iconCard,
            @NonNull MaterialCardView noticeContainer,
            @NonNull RecyclerView rv,
            @NonNull RecyclerView rvHomeRecommend,
            @NonNull RecyclerView rvRecentlyUpdatedList,
            @NonNull MaterialCardView searchCard,
            @NonNull AppCompatImageView searchHot,
            @NonNull AppCompatImageView searchIcon,
            @NonNull AppCompatTextView searchText,
            @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView text,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView tvRecentlyUpdatedTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.bannerContainer = bannerContainer;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardRecently = cardRecently;
        this.cardTwo = cardTwo;
        this.gdtz = gdtz;
        this.huashuo = huashuo;
        this.icon = icon;
        this.iconCard = iconCard;
        this.noticeContainer = noticeContainer;
        this.rv = rv;
        this.rvHomeRecommend = rvHomeRecommend;
        this.rvRecentlyUpdatedList = rvRecentlyUpdatedList;
        this.searchCard = searchCard;
        this.searchHot = searchHot;
        this.searchIcon = searchIcon;
        this.searchText = searchText;
        this.subtitle = subtitle;
        this.text = text;
        this.title = title;
        this.tvRecentlyUpdatedTitle = tvRecentlyUpdatedTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build the root's layout
        // parameters, and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachment off so that the root view itself reaches
        // bind; the parent, when given, still supplies layout parameters. Passing attachToParent
        // as true with a null parent fails at the addView call below.
        View root = inflater.inflate(R.layout.fragment_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOneBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently in progress, so after a break it names the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it; only a
        // run in which every lookup succeeds returns from inside the block.
        missingId:
        {
            id = R.id.appBarLayout;
            // Searches rootView's descendants for the id and yields null when no view has it.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.banner;
            BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.banner_container;
            ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            id = R.id.bottom;
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }
            id = R.id.card_recently;
            MaterialCardView cardRecently = ViewBindings.findChildViewById(rootView, id);
            if (cardRecently == null) {
                break missingId;
            }
            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }
            id = R.id.gdtz;
            MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
            if (gdtz == null) {
                break missingId;
            }
            id = R.id.huashuo;
            AppCompatTextView huashuo = ViewBindings.findChildViewById(rootView, id);
            if (huashuo == null) {
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.icon_card;
            MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }
            id = R.id.notice_container;
            MaterialCardView noticeContainer = ViewBindings.findChildViewById(rootView, id);
            if (noticeContainer == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.rv_home_recommend;
            RecyclerView rvHomeRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeRecommend == null) {
                break missingId;
            }
            id = R.id.rv_recently_updated_list;
            RecyclerView rvRecentlyUpdatedList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentlyUpdatedList == null) {
                break missingId;
            }
            id = R.id.search_card;
            MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }
            id = R.id.search_hot;
            AppCompatImageView searchHot = ViewBindings.findChildViewById(rootView, id);
            if (searchHot == null) {
                break missingId;
            }
            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.search_text;
            AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tv_recently_updated_title;
            AppCompatTextView tvRecentlyUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentlyUpdatedTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a CoordinatorLayout; any other root type
            // throws ClassCastException here rather than the NullPointerException below.
            return new FragmentOneBinding((CoordinatorLayout) rootView,
                                          appBarLayout,
                                          banner,
                                          bannerContainer,
                                          bottom,
                                          cardOne,
                                          cardRecently,
                                          cardTwo,
                                          gdtz,
                                          huashuo,
                                          icon,
                                          iconCard,
                                          noticeContainer,
                                          rv,
                                          rvHomeRecommend,
                                          rvRecentlyUpdatedList,
                                          searchCard,
                                          searchHot,
                                          searchIcon,
                                          searchText,
                                          subtitle,
                                          text,
                                          title,
                                          tvRecentlyUpdatedTitle);
        }
        // Converts the failing numeric id into its full resource name of the form
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decrypted prefix followed by the resource name; if stringDecrypt
        // fails, it returns an empty prefix and the message is the name alone.
        throw new NullPointerException(stringDecrypt("", 54).concat(missingId));
    }
}
