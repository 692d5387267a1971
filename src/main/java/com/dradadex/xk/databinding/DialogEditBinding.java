/*
 * Binds a LinearLayout-rooted dialog layout to its text input layout and the edit text inside it.
 * The inflate overloads produce the root and pass it to bind. bind finds both children, casts the
 * root and calls the private constructor, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradadex.sdlypro.R;

public final class DialogEditBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Only bind creates instances, so both fields are set to views that were found.
   */
  private DialogEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added to parent afterwards only when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the missing id here for the message.
    int id;
    missingId: {
      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this check comes only after
      // both lookups succeed.
      return new DialogEditBinding((LinearLayout) rootView, textInputEditText, textInputLayout);
    }
    // Only a failed lookup reaches this point; the id becomes its full resource name for the
    // exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId2 = stringDecrypt("",80).concat(resourceName);
    throw new NullPointerException(missingId2);
  }

  // Turns character pairs into bytes via a lookup table, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String encoded, int key){
    // Decodes pairs of characters into bytes through the lookup string, then XORs the first byte
    // with 48 and each later byte with the previous decoded byte and the mask. For key 80 the mask
    // is 80^107 = 59. Failures are printed and an empty string is returned.
    try{int length = encoded.length()/2;char[] chars=encoded.toCharArray();byte[] bytes = new byte[length];for(int i = 0;i<length;i++){int index = i*2;int high = "".indexOf(chars[index]) << 4;bytes[i]=(byte)("".indexOf(chars[index+1]) | high);}byte mask = (byte)(key^107);byte value = (byte)(bytes[0]^48);bytes[0]=value;for(int i=1;i<length;i++){value = (byte)(value^bytes[i]^mask);bytes[i]=value;}return new String(bytes, "");}catch (Exception e){e.printStackTrace();return "";}}
}
