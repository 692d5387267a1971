/*
 * Shows a list of map entries in a RecyclerView and opens an entry when it is tapped. lazyLoad
 * hands the constructor's list to an InformListAdapter along with a click listener object that
 * holds this fragment. The static onItemClick bridge forwards a tap into openItem. openItem either
 * starts BrowserActivity with two values copied from the entry or starts an intent built from a
 * parsed URI. Every map key, compared value and action name comes from stringDecrypt.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.app.BrowserActivity;
import com.dradadex.app.activity.tools.CallbackRouter;
import com.dradadex.xk.adapter.InformListAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerFragment extends BaseFragment<FragmentRecyclerBinding> {

    /**
     * The adapter receives this same list reference in lazyLoad, so entries must be in place
     * before lazyLoad runs.
     */
    private ArrayList<HashMap<String, Object>> webs;

    /**
     * The no-argument form, which the platform uses to recreate fragments, starts with an empty
     * list.
     */
    public RecyclerFragment() {
        this(new ArrayList<>());
    }

    public RecyclerFragment(ArrayList<HashMap<String, Object>> webs) {
        this.webs = webs;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentRecyclerBinding binding, FragmentActivity activity) {

    }

    private void openItem(View view, HashMap map, int position) {
        // String.valueOf turns a missing value into the text "null" instead of throwing, so an
        // absent key falls through to the URI branch.
        if (String.valueOf(map.get(stringDecrypt("",26))).equals(stringDecrypt("",26))) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("",26),String.valueOf(map.get(stringDecrypt("",26))));
            intent.putExtra(stringDecrypt("",26),String.valueOf(map.get(stringDecrypt("",26))));
            startActivity(intent);
            // Returning here keeps the browser case from also sending the URI intent below.
            return;
        }
        // Exceptions from parsing or from startActivity, such as no activity being able to handle
        // the intent, are printed and the tap is dropped.
        try {
            Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("",26))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("",26));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static bridge used by the item click listener class.
    public static void onItemClick(RecyclerFragment fragment, View view, HashMap map, int position) {
        fragment.openItem(view, map, position);
    }

    @Override
    public void lazyLoad() {
        try {
            // Starting a delayed transition before the adapter is attached lets the resulting
            // layout change animate.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new InformListAdapter(webs);
            adapter.setOnItemClickListener(new CallbackRouter(27,this));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string, then undoes a key-derived chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two characters form one byte: the first character's position in the alphabet string
            // gives the high nibble and the second's gives the low nibble, and the integer
            // division ignores an odd trailing character.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                bytes[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            // The first byte is XORed with 5, and each later output is the previous output XOR the
            // input byte XOR mask; for key 26 the mask is 0x1A ^ 0x34 = 0x2E, so inputs b0, b1
            // give b0^5 and (b0^5)^b1^0x2E.
            byte mask = (byte) (key ^ 0x34);
            byte last = (byte) (bytes[0] ^ 5);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, such as an index error or an unsupported charset, is printed and an
            // empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
