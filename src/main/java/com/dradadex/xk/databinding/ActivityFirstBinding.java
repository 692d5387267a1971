/*
 * Binds the activity_first layout into one object with a typed field per view. inflate creates the
 * tree and delegates to bind. bind resolves nine child ids in order and calls the private
 * constructor only when none of them is absent. The coordinator field is not looked up: it is the
 * root cast to CoordinatorLayout, so it and getRoot return the same object. An absent id ends in a
 * NullPointerException that names the id, after a prefix produced by stringDecrypt.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot. It is the same instance as the public
   * coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * Not a child of the root but the root itself. bind fills it with a cast rather than an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Called only from bind, after every argument has been checked, so none of the fields can hold
   * null.
   */
  private ActivityFirstBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatTextView date, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageview1,
      @NonNull MaterialButton materialbutton1, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.coordinator = coordinator;
    this.date = date;
    this.iconCard = iconCard;
    this.image = image;
    this.imageview1 = imageview1;
    this.materialbutton1 = materialbutton1;
    this.name = name;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false builds layout params for that parent while
    // keeping the returned view as the layout root. Attaching is left to addView just below.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, the id being looked up at the moment
    // of failure is still known.
    int id;
    missingId: {
      // Lookups run in this fixed sequence and stop at the first null. If several views are
      // absent, only the earliest in this sequence appears in the message.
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

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. If the layout root is not a
      // CoordinatorLayout, a ClassCastException is thrown before date and the later views are
      // searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All nine lookups have passed. rootView is cast again for the private field, yielding the
      // same object as coordinator.
      return new ActivityFirstBinding((CoordinatorLayout) rootView, bottom, cardOne, cardTwo,
          coordinator, date, iconCard, image, imageview1, materialbutton1, name);
    }
    // getResourceName maps the id that failed back to its name, so the message points at the exact
    // view.
    String missingId2 = rootView.getResources().getResourceName(id);
    // 67 is this class's key argument to stringDecrypt, which XORs it with 37.
    throw new NullPointerException(stringDecrypt("", 67).concat(missingId2));
  }

  /**
   * Reads paramString as pairs of characters. Each pair gives one byte: the first character's
   * index in val1 is shifted into the high four bits, and the second character's index in val2 is
   * ORed in as the low four. With 2n or 2n+1 characters the result has n bytes.
   */
  public static String stringDecrypt(String paramString, int paramSeceret) {
		try {
			int paramSeceretLen = 2;
			paramSeceretLen = paramString.length()/ paramSeceretLen;
			char[] paramSecerets = paramString.toCharArray();
			byte[] paramSecerets2 = new byte[paramSeceretLen];
			for (int i = 0; i < paramSeceretLen; i++) {
				int pairIndex=i*2;
				String val1="";
				int intVal=val1.indexOf(paramSecerets[pairIndex]) << 4;
				String val2="";
				paramSecerets2[i] = (byte) (intVal | val2.indexOf(paramSecerets[pairIndex+1]));
			}
			// The key byte is the argument XOR 37, so the 67 passed from bind gives 102.
			int keySeceretInt = 37;
			keySeceretInt=paramSeceret^keySeceretInt;
			byte keySeceretByte = (byte) keySeceretInt;
			// The first byte is XORed with 52 alone, and the key is not used on it. The result
			// starts the chain.
			byte paramSeceretFirst = 52;
			paramSeceretFirst= (byte) ((paramSecerets2[0]) ^ paramSeceretFirst);
			paramSecerets2[0]=paramSeceretFirst;
			// Chained XOR: output[i] = output[i-1] ^ input[i] ^ key. A change to any one input
			// byte alters that output byte and every output byte after it.
			for (int i = 1; i < paramSeceretLen; i++) {
				paramSeceretFirst ^= paramSecerets2[i];
				paramSeceretFirst ^= keySeceretByte;
				paramSecerets2[i] = paramSeceretFirst;
			}
			String val = "";
			// The bytes are decoded as text with the charset whose name val holds.
			return new String(paramSecerets2, val);
		} catch (Exception e) {
			// Every exception is printed and turned into an empty return, so callers always
			// receive a String and never an exception from here.
			e.printStackTrace();
			return "";
		}
	}
}
