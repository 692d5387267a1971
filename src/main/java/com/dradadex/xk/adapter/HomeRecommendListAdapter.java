/*
 * Shows recommended apps in either a list layout or a grid layout, chosen by the isLinear flag.
 * The flag is shared state: getItemViewType maps it to TYPE_LINE or TYPE_GRID, onCreateView turns
 * that type into a binding class, and onBindView branches on the same type to fill the matching
 * views. setLinear changes the flag and asks for a full refresh so every row switches layout.
 * Every map key comes from stringDecrypt.
 */
package com.dradadex.xk.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAppListBinding;
import com.dradadex.xk.databinding.ItemAppListGridBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeRecommendListAdapter extends BaseAdapter<HashMap<String, Object>> {


    /**
     * These two values are the only types getItemViewType returns, and onCreateView and onBindView
     * both test them, so they must stay distinct.
     */
    private final int TYPE_LINE = 0;
    private final int TYPE_GRID = 1;
    
    /**
     * Starts as true, so rows use the list layout until setLinear(false) is called.
     */
    boolean isLinear = true;


    public HomeRecommendListAdapter(ArrayList<HashMap<String, Object>> mData) {
        super(mData);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_GRID, including TYPE_LINE, falls back to the list binding.
        if (viewType == TYPE_GRID) {
            return ItemAppListGridBinding.class;
        }
        return ItemAppListBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLinear(boolean linear) {
        isLinear = linear;
        // Without this refresh, rows already on screen would keep the old layout, because the type
        // is only read again when rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        // The type depends only on the flag, not on the position or the bean, so all rows share
        // one layout at a time.
        if (isLinear) return TYPE_LINE;
        return TYPE_GRID;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        // This test must agree with onCreateView's choice, otherwise the cast below throws a
        // ClassCastException.
        if (viewType == TYPE_GRID) {
            ItemAppListGridBinding gb = (ItemAppListGridBinding) binding;
            gb.name.setText(String.valueOf(bean.get(stringDecrypt("", 43))));
            // A cast is used here instead of String.valueOf, so this value must be a CharSequence
            // or binding throws a ClassCastException.
            gb.size.setText(((CharSequence) bean.get(stringDecrypt("", 43))));
            gb.content.setText(String.valueOf(bean.get(stringDecrypt("", 43))));
            gb.st.setVisibility(View.GONE);
            // The raw map object is the Glide model, with the same 200 by 200, cached,
            // non-animated options as the list branch.
            Glide.with(context).load((bean.get(stringDecrypt("", 43))))
                    .apply(new RequestOptions()
                            .centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .skipMemoryCache(false)
                            .override(200, 200))
                    .into(gb.imageview1);
            // Returning here keeps grid rows out of the list-only code below.
            return;
        }
        ItemAppListBinding vb = (ItemAppListBinding) binding;
        vb.name.setText(String.valueOf(bean.get(stringDecrypt("", 43))));

        // Only list rows get the 15sp size and bold style, and they are set in code on every bind.
        vb.name.setTextSize(COMPLEX_UNIT_SP, 15);
        vb.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vb.size.setText(((CharSequence) bean.get(stringDecrypt("", 43))));
        vb.content.setText(String.valueOf(bean.get(stringDecrypt("", 43))));
        vb.st.setVisibility(View.GONE);
        // List rows hide three views, st, free and materialbutton1, while grid rows hide only st.
        vb.free.setVisibility(View.GONE);
        vb.materialbutton1.setVisibility(View.GONE);
        Glide.with(context).load((bean.get(stringDecrypt("", 43))))
                .apply(new RequestOptions()
                        .centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .override(200, 200))
                .into(vb.imageview1);
    }


    private <T extends ViewBinding> void bindCommon(T binding, HashMap<String, Object> bean) {

    }




    // Decodes a two-chars-per-byte encoded string with a chained XOR.
    public static String  stringDecrypt(String paramString,int key){
        byte[] arrayOfByte2;
        try{
            int j = paramString.length() / 2;
            char[] arrayOfChar = paramString.toCharArray();
            arrayOfByte2 = new byte[j];

            for (int i = 0; i < j; i++)
            {
                int k = i * 2;

                arrayOfByte2[i] = ((byte) ((("".indexOf(arrayOfChar[k]) << 4)) | "".indexOf(arrayOfChar[(k + 1)])));
            }

            // With key 43 (0x2B), b1 = 0x2B ^ 0x72 = 0x59, which is 89.
            byte b1 = (byte)(key ^ 0x72);

            byte b0 = (byte)(arrayOfByte2[0] ^ 0x17);
            arrayOfByte2[0] = b0;

            for (int n = 1; n < j; n++)
            {
                // Each output byte is the previous output XOR the current input XOR b1, so
                // decoding must go in order from the first byte.
                b0 = (byte)((b0 ^ arrayOfByte2[n] ^ b1));

                arrayOfByte2[n] = b0;
            }

            return new String(arrayOfByte2, "");
        }catch (Exception e){
            // On any exception the trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
