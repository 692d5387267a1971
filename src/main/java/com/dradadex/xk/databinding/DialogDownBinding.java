/*
 * Binds a dialog layout rooted in a ConstraintLayout to typed references for its three buttons,
 * button and content containers, six cards and eleven text views. The inflate overloads produce
 * the root and delegate to bind, which checks every child in a fixed order before the private
 * constructor stores them. If any lookup fails, bind stops at that point and throws a
 * NullPointerException whose message ends with the missing resource's name. The root is only cast
 * to ConstraintLayout after all lookups succeed.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class DialogDownBinding implements ViewBinding {
  /**
   * Root view given to bind, returned by getRoot; unlike the activity bindings, no separate public
   * field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final MaterialCardView card4;

  @NonNull
  public final MaterialCardView card5;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView subtitle1;

  @NonNull
  public final AppCompatTextView subtitle2;

  @NonNull
  public final AppCompatTextView subtitle3;

  @NonNull
  public final AppCompatTextView subtitle4;

  @NonNull
  public final AppCompatTextView subtitle5;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final AppCompatTextView title3;

  @NonNull
  public final AppCompatTextView title4;

  @NonNull
  public final AppCompatTextView title5;

  /**
   * Private; bind is its only caller, and it reaches this point only once all twenty-two child
   * views are found.
   */
  private DialogDownBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull MaterialButton button3,
      @NonNull ConstraintLayout buttonLayout, @NonNull MaterialCardView card,
      @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
      @NonNull MaterialCardView card3, @NonNull MaterialCardView card4,
      @NonNull MaterialCardView card5, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView subtitle1, @NonNull AppCompatTextView subtitle2,
      @NonNull AppCompatTextView subtitle3, @NonNull AppCompatTextView subtitle4,
      @NonNull AppCompatTextView subtitle5, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull AppCompatTextView title3, @NonNull AppCompatTextView title4,
      @NonNull AppCompatTextView title5) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonLayout = buttonLayout;
    this.card = card;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.contentLayout = contentLayout;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.subtitle5 = subtitle5;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when requested, so the bound root is the
    // layout's root rather than parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still holds the id that was not found;
    // reordering the steps changes which id is reported when several are missing.
    int id;
    missingId: {
      // findChildViewById searches below the root only, so these ids must belong to descendants,
      // not to the root itself.
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The resource id is button_layout while the field is buttonLayout; renaming the id in the
      // layout requires changing this reference.
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Six card lookups follow: card, then card1 through card5, each checked before the next.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      MaterialCardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      // Resource id content_layout maps to the field contentLayout.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The numbered subtitle views are looked up in ascending order, then title and the numbered
      // titles.
      id = R.id.subtitle1;
      AppCompatTextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      AppCompatTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      AppCompatTextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle4;
      AppCompatTextView subtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.subtitle5;
      AppCompatTextView subtitle5 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle5 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      AppCompatTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      AppCompatTextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      AppCompatTextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a ConstraintLayout raises
      // ClassCastException only after every child has been found.
      return new DialogDownBinding((ConstraintLayout) rootView, button1, button2, button3,
          buttonLayout, card, card1, card2, card3, card4, card5, contentLayout, subtitle1,
          subtitle2, subtitle3, subtitle4, subtitle5, title, title1, title2, title3, title4,
          title5);
    }
    // Reached only by a break; getResourceName expands the failing id to package:id/name, and
    // would itself throw if the id were unknown to the root's resources.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message prefix comes from stringDecrypt; the resource name is appended to it.
    String missingId2 = stringDecrypt("",123).concat(resourceName);
    throw new NullPointerException(missingId2);
  }

  // Turns character pairs into bytes via a lookup table, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String encoded, int key){
    // Forms one byte from each pair of characters using their positions in the lookup string,
    // ignoring an odd last character. It then XORs the first byte with 105 and each later byte
    // with the previous decoded byte and the mask; for key 123 the mask is 123^79 = 52. Any
    // exception is printed and an empty string is returned.
    try{int length = encoded.length()/2;char[] chars=encoded.toCharArray();byte[] bytes = new byte[length];for(int i = 0;i<length;i++){int index = i*2;int high = "".indexOf(chars[index]) << 4;bytes[i]=(byte)("".indexOf(chars[index+1]) | high);}byte mask = (byte)(key^79);byte value = (byte)(bytes[0]^105);bytes[0]=value;for(int i=1;i<length;i++){value = (byte)(value^bytes[i]^mask);bytes[i]=value;}return new String(bytes, "");}catch (Exception e){e.printStackTrace();return "";}}
}
