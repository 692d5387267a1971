/*
 * Turns a JSON list reply into a selection dialog. On success it dismisses the shared loading
 * dialog and parses the reply into a list of maps. It then shows a dialog nine tenths of the
 * screen wide and fills its RecyclerView with a HoroscopeAdapter. Row clicks go to a
 * HoroscopeRowListener that holds this callback, the dialog and the same list. On error only the
 * loading dialog is dismissed, so AppUtils.loadingDialog must be set before the request starts.
 */
package com.dradadex.app.fragment;

import android.view.LayoutInflater;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.HoroscopeAdapter;
import com.dradadex.xk.databinding.DialogHoroscopeSwitchBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;

public final class HoroscopeDialogCallback extends ResponseReader {
    
    public final HomeToolsFragment fragment;

    public HoroscopeDialogCallback(HomeToolsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 85;
            // As in the other decoder, the first byte has its own constant while later bytes chain
            // through the key and the previous result.
            byte previous = (byte) (bytes[0] ^ 5);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Empty input fails at bytes[0] and returns an empty string here.
            return "";
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        HomeToolsFragment fragment = this.fragment;
        // The loading dialog is dismissed before parsing, so it closes even when the reply cannot
        // be parsed.
        AppUtils.loadingDialog.dismiss();
        try {
            ArrayList data = new Gson().fromJson(result, new TypeToken<ArrayList<java.util.HashMap<String, Object>>>() {
            }.getType());
            DialogHoroscopeSwitchBinding binding = DialogHoroscopeSwitchBinding.inflate(LayoutInflater.from(fragment.context));
            android.app.Dialog dialog = new MaterialAlertDialogBuilder(fragment.context).setView(binding.getRoot()).create();
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The division runs first in integers: a screen 1080 pixels wide gives 1080 / 10 * 9 =
            // 972 pixels.
            layoutParams.width = fragment.context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
            // The adapter and the row listener get the same list object, so a click refers to the
            // rows on screen.
            HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter(fragment.requireContext(), data);
            horoscopeAdapter.setmOnItemClickListener(new androidx.transition.HoroscopeRowListener(this, dialog, data));
            binding.recyclerView.setAdapter(horoscopeAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
        AppUtils.loadingDialog.dismiss();
    }
}
