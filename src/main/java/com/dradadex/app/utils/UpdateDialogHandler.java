/*
 * Dismisses the shared AppUtils loading dialog on either outcome, then on success parses the JSON
 * string through three nested map levels to reach an options string. Each token found in that
 * string appends a display label and a matching value to two parallel lists. The labels fill a
 * single-choice dialog whose positive button hands the values, both inner maps and the view to a
 * DownloadClickListener. Keys and displayed text are recovered at run time by decodeHex.
 */
package com.dradadex.app.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public final class UpdateDialogHandler extends ResponseReader {
   public final Context context;
   public final View view;

   public UpdateDialogHandler(Context context, View view) {
      // Passes 1 to ResponseReader: the body arrives as a String.
      super(1);
      this.context = context;
      this.view = view;
   }

   // Decodes an XOR-chained hex string.
   public static String decodeHex(String hexString) {
      // Uses the same scheme as DeviceInfo.decode with key 106 and first-byte mask 0x4e; any
      // exception, including empty input failing at bytes[0], returns an empty string.
      try {
         int length = hexString.length() / 2;
         char[] chars = hexString.toCharArray();
         byte[] bytes = new byte[length];
         for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            int high = "0123456789abcdef".indexOf(chars[charIndex]) << 4;
            bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[charIndex + 1]) | high);
         }
         byte key = (byte) 106;
         byte previous = (byte) (bytes[0] ^ 0x4e);
         bytes[0] = previous;
         for (int index = 1; index < length; index++) {
            previous = (byte) (previous ^ bytes[index] ^ key);
            bytes[index] = previous;
         }
         return new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   @Override
   public final void onFailure(Exception e) {
      AppUtils.loadingDialog.dismiss();
   }

   @Override
   public final void onSuccess(Object result) {
      String response = (String) result;
      Context context = this.context;
      // Dismissed before parsing, so the loading dialog closes even when the JSON is malformed.
      AppUtils.loadingDialog.dismiss();
      try {
         // Each level is written back to JSON and parsed again to get a HashMap; a missing key
         // becomes JSON null, parses to null, and the next get throws a NullPointerException.
         HashMap root = (HashMap) new Gson().fromJson(response, new Utils$2$1().getType());
         HashMap data = (HashMap) new Gson()
               .fromJson(new Gson().toJson(root.get(decodeHex("2a6f7f7f"))), new Utils$2$2().getType());
         HashMap info = (HashMap) new Gson()
               .fromJson(new Gson().toJson(data.get(decodeHex("3d766b63646d6263"))), new Utils$2$3().getType());
         // String.valueOf turns a missing entry into the text null instead of throwing.
         String options = String.valueOf(info.get(decodeHex("28637775667f6d")));
         // Each match appends to both lists, so index i of labels pairs with index i of values.
         ArrayList labels = new ArrayList<>();
         ArrayList values = new ArrayList<>();
         // Tokens are tested independently with contains, so several can match and the order of
         // these checks fixes the item order.
         if (options.contains(decodeHex("0f6760606768"))) {
            labels.add(decodeHex("a81b5d2c0178d821606768"));
            values.add(decodeHex("7c686a6a"));
         }
         if (options.contains(decodeHex("03770911"))) {
            labels.add(decodeHex("a72859171c78c62a7729"));
            values.add(decodeHex("7d6b68316c7729"));
         }
         if (options.contains(decodeHex("037709686960"))) {
            labels.add(decodeHex("a82c4d08086bc12a7729"));
            values.add(decodeHex("7f6960"));
         }
         if (options.contains(decodeHex("0f6a681d66"))) {
            labels.add(decodeHex("a8395e0c187ac2266a68"));
            values.add(decodeHex("7a66"));
         }
         String[] items = (String[]) labels.toArray(new String[0]);
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
         // The negative button and the item list get null listeners, so cancelling only closes the
         // dialog and item 0 starts checked.
         AlertDialog dialog = builder.setPositiveButton(decodeHex("aa3659093f6a"),
               new DownloadClickListener(this, this.context, values, info, data, view))
               .setNegativeButton(decodeHex("ab00731a3a54"), null).setSingleChoiceItems(items, 0, null).create();
         dialog.setTitle(decodeHex("a71c463136762b0363050748"));
         dialog.show();
         WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
         // Dividing before multiplying truncates: 1080 or 1085 pixels both give 108 * 9 = 972.
         attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
         dialog.getWindow().setAttributes(attributes);
      } catch (JsonSyntaxException | NullPointerException e) {
         e.printStackTrace();
      }
   }
}
