/*
 * Connects the views of the app details layout to typed fields so callers can reach them without
 * their own lookups. Callers get an instance from an inflate method, which inflates the layout and
 * hands its root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and builds the object only when every one is
 * present. Otherwise it throws with the resource name of the first id it could not find.
 * stringDecrypt turns an encoded hex string into the text used as the prefix of that error
 * message.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

/**
 * Holds one reference per bound view. All fields are final and set once in the constructor, so an
 * instance reflects the single view tree passed to bind.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout, kept private and exposed through getRoot. bind casts
     * it to CoordinatorLayout, so a layout with a different root type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialCardView back;
    @NonNull
    public final MaterialCardView bottom;
    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final MaterialCardView cardTwo;
    @NonNull
    public final AppCompatTextView content;
    @NonNull
    public final MaterialButton download;
    @NonNull
    public final AppCompatTextView free;
    @NonNull
    public final AppCompatTextView hot;
    @NonNull
    public final MaterialCardView iconCard;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView info;
    @NonNull
    public final AppCompatImageView infoImage;
    @NonNull
    public final MaterialCardView loveCard;
    @NonNull
    public final AppCompatImageView loveIcon;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rv1;
    @NonNull
    public final MaterialCardView shareCard;
    @NonNull
    public final AppCompatTextView size;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final WebView webview;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     * The parameter order must match the argument order in bind's construction call.
     */
    private ActivityAppDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView back, @NonNull MaterialCardView bottom, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView content, @NonNull MaterialButton download, @NonNull AppCompatTextView free, @NonNull AppCompatTextView hot, @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image, @NonNull AppCompatTextView info, @NonNull AppCompatImageView infoImage, @NonNull MaterialCardView loveCard, @NonNull AppCompatImageView loveIcon, @NonNull AppCompatTextView name, @NonNull RecyclerView rv, @NonNull RecyclerView rv1, @NonNull MaterialCardView shareCard, @NonNull AppCompatTextView size, @NonNull AppCompatTextView title, @NonNull WebView webview) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.content = content;
        this.download = download;
        this.free = free;
        this.hot = hot;
        this.iconCard = iconCard;
        this.image = image;
        this.info = info;
        this.infoImage = infoImage;
        this.loveCard = loveCard;
        this.loveIcon = loveIcon;
        this.name = name;
        this.rv = rv;
        this.rv1 = rv1;
        this.shareCard = shareCard;
        this.size = size;
        this.title = title;
        this.webview = webview;
    }

    /**
     * Returns the same root view that bind received, not a copy, so changes to it show in the live
     * layout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent: no parent layout params are applied and the root is left detached.
     */
    @NonNull
    public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the inflater returns the layout root itself
        // rather than the parent. A non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_app_details, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException. The view is added before bind runs, so if a child is missing the
        // root stays attached to the parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires every listed child to exist under rootView. Lookups stop at the first missing view,
     * so only that view's id appears in the exception.
     */
    @NonNull
    public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so whichever lookup returns null, id still holds the
        // failing id when control falls out of the nested ifs. For example, if appBarLayout and
        // back are found but bottom is not, the error names R.id.bottom.
        int id = R.id.appBarLayout;
        // The result is cast to the declared type, so a view with the right id but a different
        // class throws ClassCastException here instead of counting as missing.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.back;
            MaterialCardView back = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.back);
            if (back != null) {
                id = R.id.bottom;
                MaterialCardView bottom = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.bottom);
                if (bottom != null) {
                    id = R.id.card_one;
                    MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_one);
                    if (cardOne != null) {
                        id = R.id.card_two;
                        MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_two);
                        if (cardTwo != null) {
                            id = R.id.content;
                            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.content);
                            if (content != null) {
                                id = R.id.download;
                                MaterialButton download = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.download);
                                if (download != null) {
                                    id = R.id.free;
                                    AppCompatTextView free = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free);
                                    if (free != null) {
                                        id = R.id.hot;
                                        AppCompatTextView hot = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.hot);
                                        if (hot != null) {
                                            id = R.id.icon_card;
                                            MaterialCardView iconCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.icon_card);
                                            if (iconCard != null) {
                                                id = R.id.image;
                                                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                                                if (image != null) {
                                                    id = R.id.info;
                                                    AppCompatTextView info = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.info);
                                                    if (info != null) {
                                                        id = R.id.info_image;
                                                        AppCompatImageView infoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.info_image);
                                                        if (infoImage != null) {
                                                            id = R.id.love_card;
                                                            MaterialCardView loveCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.love_card);
                                                            if (loveCard != null) {
                                                                id = R.id.love_icon;
                                                                AppCompatImageView loveIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.love_icon);
                                                                if (loveIcon != null) {
                                                                    id = R.id.name;
                                                                    AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.name);
                                                                    if (name != null) {
                                                                        id = R.id.rv;
                                                                        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
                                                                        if (rv != null) {
                                                                            id = R.id.rv1;
                                                                            RecyclerView rv1 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv1);
                                                                            if (rv1 != null) {
                                                                                id = R.id.share_card;
                                                                                MaterialCardView shareCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.share_card);
                                                                                if (shareCard != null) {
                                                                                    id = R.id.size;
                                                                                    AppCompatTextView size = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.size);
                                                                                    if (size != null) {
                                                                                        id = R.id.title;
                                                                                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                                                                        if (title != null) {
                                                                                            id = R.id.webview;
                                                                                            WebView webview = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);
                                                                                            if (webview != null) {
                                                                                                // Reached only when all twenty-two lookups
                                                                                                // succeeded. rootView itself becomes the binding's
                                                                                                // root.
                                                                                                return new ActivityAppDetailsBinding((CoordinatorLayout) rootView, appBarLayout, back, bottom, cardOne, cardTwo, content, download, free, hot, iconCard, image, info, infoImage, loveCard, loveIcon, name, rv, rv1, shareCard, size, title, webview);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup. getResourceName turns the failing numeric id into its full
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        // The decoded prefix is joined with the resource name, so the thrown exception identifies
        // which view was missing.
        throw new NullPointerException(stringDecrypt("", 50).concat(resourceName));
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(String str, int mode) {
        // Any exception inside, whether from malformed input or the charset lookup, is caught
        // below, so this method returns a String and does not throw.
        try {
            char[] cipher = str.toCharArray();
            // Two characters make one byte. An odd final character is ignored because the length
            // is halved with integer division, so a 7-character input gives 3 bytes.
            byte[] res = new byte[(cipher.length / 2)];
            for (int i = 0; i < res.length; i++) {
                // Each character's position in the lookup string is its nibble value. The first
                // character of the pair becomes the high four bits and the second becomes the low
                // four bits.
                res[i] = (byte) ((("".indexOf(cipher[i * 2]) << 4) | "".indexOf(cipher[(i * 2) + 1])));
            }
            // rk is the key mixed into every byte after the first. With the mode of 50 passed from
            // bind, it is 50 ^ 48 = 2.
            int rk = mode ^ 48;
            // The first byte has no predecessor, so it is undone with a fixed key instead of the
            // chain.
            res[0] = (byte) (res[0] ^ 57);
            for (int i2 = 1; i2 < res.length; i2++) {
                // Each byte is XORed with rk and with the previous byte after that byte has
                // already been decoded. The loop must therefore run left to right, because any
                // other order would chain on undecoded bytes and give different output.
                res[i2] = (byte) ((res[i2] ^ res[i2 - 1] ^ rk));
            }
            // The bytes are turned into text with the named charset. A name the platform does not
            // support raises UnsupportedEncodingException, which falls into the catch.
            return new String(res, "");
        } catch (Exception e) {
            // Failures are only printed with their stack trace, and the method returns an empty
            // result instead of propagating the error.
            e.printStackTrace();
            return "";
        }
    }
}
