/*
 * Binds a list of string-keyed maps into RecyclerView rows through BaseAdapter, using either a
 * grid item layout or a single-line item layout. getItemViewType reports one type for every
 * position based on the isLinear flag, onCreateView maps that type to a ViewBinding class, and
 * onBindView casts the binding back and fills name, size, content, status label and image. Map
 * keys and several literal texts are produced at bind time by the static stringDecrypt helper,
 * which turns pairs of characters into bytes and undoes a chained XOR.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAppListBinding;
import com.dradadex.xk.databinding.ItemAppListGridBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * This is Application List Adapter
 */
public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * View-type codes shared by getItemViewType, onCreateView and onBindView; the three must agree
     * or the cast in onBindView fails.
     */
    private final int TYPE_LINE = 0;
    private final int TYPE_GRID = 1;

    /**
     * Starts false, so the one-argument constructor gives the grid layout.
     */
    boolean isLinear = false;

    public AppListAdapter(final ArrayList<HashMap<String, Object>> arrData) {
        super(arrData);
    }

    public AppListAdapter(final ArrayList<HashMap<String, Object>> arrData, boolean isLinear) {
        super(arrData);
        this.isLinear = isLinear;
    }

    @Override
    public int getItemViewType(int position, @NonNull HashMap<String, Object> item) {
        // Depends only on the flag, not on the item or position, so all rows use the same layout
        // at any one time.
        return !isLinear ? TYPE_GRID : TYPE_LINE;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Any type other than TYPE_GRID gets the line layout, which matches the TYPE_LINE branch
        // in onBindView.
        if (viewType == TYPE_GRID) {
            return ItemAppListGridBinding.class;
        } else {
            return ItemAppListBinding.class;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLinear(boolean linear) {
        // Only stores the flag; nothing here refreshes the list, so rows already shown keep their
        // layout until they are bound again.
        isLinear = linear;
    }

    private <T extends ViewBinding> void bindCommon(T binding, HashMap<String, Object> item) {
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> arrData) {
        // AUTOMATIC lets Glide choose what to keep in its disk cache for each source; every
        // request in this method reuses it.
        DiskCacheStrategy imageOptions = DiskCacheStrategy.AUTOMATIC;
        if (type == TYPE_GRID) {
            ItemAppListGridBinding itemBinding = (ItemAppListGridBinding) binding;

            // The shown name is the map value with two substrings removed; String.valueOf turns a
            // missing key into the text null instead of throwing.
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 42))).replace(stringDecrypt("", 42), "").replace(stringDecrypt("", 42), ""));
            // Cast rather than String.valueOf, so a value that is not a CharSequence throws
            // ClassCastException, while a missing value gives empty text.
            itemBinding.size.setText((CharSequence) item.get(stringDecrypt("", 42)));
            // When the field differs from the comparison text it becomes the content and the image
            // source depends on a contained marker; otherwise content is cleared and the image URL
            // is built from a prefix.
            if (!String.valueOf(item.get(stringDecrypt("", 42))).equals(stringDecrypt("", 42))) {
                itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 42))));
                if (String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42))) {
                    // Loads the value itself as the image URL through the shared cross-fade
                    // helper, without the fixed 200x200 options used by the other requests.
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 42)))).centerCrop()).into(itemBinding.imageview1);
                } else {
                    // The URL is a prefix joined to a map value, decoded at 200 by 200 pixels with
                    // no animation and with memory caching kept on.
                    Glide.with(context)
                            .load(stringDecrypt("", 42) + item.get(stringDecrypt("", 42)))
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .dontAnimate()
                                    .diskCacheStrategy(imageOptions)
                                    .skipMemoryCache(false).override(200, 200)).into(itemBinding.imageview1);
                }
            } else {
                // Cleared explicitly because row views are reused and could still show another
                // item's content.
                itemBinding.content.setText("");
                Glide.with(context)
                        .load(stringDecrypt("", 42) + item.get(stringDecrypt("", 42)))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(imageOptions)
                                .skipMemoryCache(false).override(200, 200)).into(itemBinding.imageview1);
            }
            // Runs after the first image request, so when this matches, a second request goes into
            // the same ImageView and replaces the earlier image.
            if (String.valueOf(item.get(stringDecrypt("", 42))).equals(stringDecrypt("", 42)) && !String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42))) {
                Glide.with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 42))))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(imageOptions)
                                .skipMemoryCache(false).override(200, 200)).into(itemBinding.imageview1);
                // The status label is red here, primary colour in the next case and hidden
                // otherwise, so every path sets its visibility for reused rows.
                itemBinding.st.setVisibility(View.VISIBLE);
                itemBinding.st.setText(stringDecrypt("", 42));
                itemBinding.st.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if (String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42)) || String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42))) {
                itemBinding.st.setVisibility(View.VISIBLE);
                itemBinding.st.setText(stringDecrypt("", 42));
                itemBinding.st.setTextColor(ContextCompat.getColor(context, R.color.color_primary));
            } else {
                itemBinding.st.setVisibility(View.GONE);
            }
        } else if (type == TYPE_LINE) {
            // The line layout repeats the grid logic and also drives the free badge and the action
            // button.
            ItemAppListBinding itemBinding = (ItemAppListBinding) binding;
            // Badge, button text and colour are reset first and the later branches override them,
            // so a reused row never keeps another item's button state.
            itemBinding.free.setVisibility(View.VISIBLE);
            itemBinding.materialbutton1.setText(R.string.app_list_button);
            itemBinding.materialbutton1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 42))).replace(stringDecrypt("", 42), "").replace(stringDecrypt("", 42), ""));
            itemBinding.size.setText((CharSequence) item.get(stringDecrypt("", 42)));
            if (!String.valueOf(item.get(stringDecrypt("", 42))).equals(stringDecrypt("", 42))) {
                itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 42))));
                if (String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42))) {
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 42)))).centerCrop()).into(itemBinding.imageview1);
                    // For this case the badge is hidden and the button gets a replacement text,
                    // overriding the defaults set above.
                    itemBinding.free.setVisibility(View.GONE);
                    itemBinding.materialbutton1.setText(stringDecrypt("", 42));
                } else {
                    Glide.with(context)
                            .load(stringDecrypt("", 42) + item.get(stringDecrypt("", 42)))
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .dontAnimate()
                                    .diskCacheStrategy(imageOptions)
                                    .skipMemoryCache(false).override(200, 200)).into(itemBinding.imageview1);
                }
            } else {
                itemBinding.content.setText("");
                Glide.with(context)
                        .load(stringDecrypt("", 42) + item.get(stringDecrypt("", 42)))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(imageOptions)
                                .skipMemoryCache(false).override(200, 200)).into(itemBinding.imageview1);
            }
            // In this case the button turns red with its own text and the badge is hidden, again
            // overriding the defaults from the top of the branch.
            if (String.valueOf(item.get(stringDecrypt("", 42))).equals(stringDecrypt("", 42)) && !String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42))) {
                Glide.with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 42))))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(imageOptions)
                                .skipMemoryCache(false).override(200, 200)).into(itemBinding.imageview1);
                itemBinding.free.setVisibility(View.GONE);
                itemBinding.materialbutton1.setText(stringDecrypt("", 42));
                itemBinding.materialbutton1.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                itemBinding.st.setVisibility(View.VISIBLE);
                itemBinding.st.setText(stringDecrypt("", 42));
                itemBinding.st.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if (String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42)) || String.valueOf(item.get(stringDecrypt("", 42))).contains(stringDecrypt("", 42))) {
                itemBinding.st.setVisibility(View.VISIBLE);
                itemBinding.st.setText(stringDecrypt("", 42));
                itemBinding.st.setTextColor(ContextCompat.getColor(context, R.color.color_primary));
            } else {
                itemBinding.st.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This method decrypts encrypted strings at runtime
     *
     * @param message Encrypted string.
     * @param shiftUp Key mixed into every byte after the first one.
     * @return This function will return decrypted string.
     */
    public static String stringDecrypt(String message, int shiftUp) {
        // The key is mixed with a fixed mask: for shiftUp 42 (0x2A), shift is 0x2A ^ 0x68 = 0x42,
        // or 66. The first byte only gets its own fixed mask, and each later byte also needs the
        // byte before it, so decoding must run from left to right.
        try {

            // shift is the key
            int shift = (shiftUp ^ 0x68) & 0xFF;

            // define length of encrypted message
            int encMessageLen = message.length() / 2;

            // our encrypted message will go here
            byte[] encMessage = new byte[encMessageLen];

            // turn the message into a character array
            char[] charArr = message.toCharArray();

            // every two characters give one encrypted byte
            for (int i = 0; i < encMessageLen; i++) {
                // Each pair of characters gives one byte: the first character's position in the
                // alphabet string gives the high four bits and the second gives the low four; a
                // trailing odd character is ignored by the halved length.
                encMessage[i] = (byte)((("".indexOf(charArr[2 * i]) << 4) | ("".indexOf(charArr[2 * i + 1]) << 0)) & 0xFF);
            }

            // the first byte is only masked with a fixed value
            encMessage[0] = (byte)((encMessage[0] ^ 0x15) & 0xFF);

            // xor each byte with the previous decrypted byte and the key
            for (int i = 1; i < encMessageLen; i++) {
                // encMessage[i - 1] was already decoded in the previous pass, so each byte depends
                // on all earlier ones and the loop order cannot change.
                encMessage[i] = (byte)((encMessage[i] ^ encMessage[i - 1] ^ shift) & 0xFF);
            }

            // turn our bytes into a string for final use
            return new String(encMessage, "");

            // catch any error and print the error message
        } catch (Exception errorUnknown) {
            // Errors are only printed; the caller then gets an empty string from below and carries
            // on, so a failed key makes the map lookup return null.
            errorUnknown.printStackTrace();
        }

        // on failure a blank string is returned
        return "";
    }
}
