/*
 * Binds the item_video layout, whose root is a ConstraintLayout holding a card, an image and a
 * text view. inflate creates the tree without attaching it, optionally adds it to the given
 * parent, and delegates to bind. bind resolves the three children by id in order and builds the
 * binding, or reports the first missing id in a NullPointerException. The message prefix comes
 * from stringDecrypt.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class ItemVideoBinding implements ViewBinding {
  /**
   * Unlike the card-rooted item layouts, the root here is a ConstraintLayout, and cardview1 is a
   * separate child found by id rather than the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView tp1;

  @NonNull
  public final AppCompatTextView txt1;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView tp1,
      @NonNull AppCompatTextView txt1) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.tp1 = tp1;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView attaches
    // the root, so the parent must not be null.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id pointing at the child that failed, which lets the
    // code below report that child by name.
    missingId: {
      id = R.id.cardview1;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.tp1;
      AppCompatImageView tp1 = ViewBindings.findChildViewById(rootView, id);
      if (tp1 == null) {
        break missingId;
      }

      id = R.id.txt1;
      AppCompatTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new ItemVideoBinding((ConstraintLayout) rootView, cardview1, tp1, txt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's full resource name is appended to the prefix returned by stringDecrypt.
    throw new NullPointerException(stringDecrypt("",26).concat(missingId));
  }

    // Decodes character pairs into bytes and undoes a chained XOR with a key derived from i.
    public static String stringDecrypt(final String str, final int i) {
        try {
            int length = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] array = new byte[length];
            for (int j = 0; j < length; ++j) {
                array[j] = (byte)("".indexOf(charArray[j * 2]) << 4 | "".indexOf(charArray[j * 2 + 1]));
            }
            // With i = 26 here, b = 0x1A ^ 0x02 = 0x18.
            final byte b = (byte)(i ^ 0x2);
            array[0] ^= 0x59;
            for (int k = 1; k < length; ++k) {
                // Each byte is XORed with the byte before it, which has already been decoded, and
                // with b, so the loop must run forward from index 1.
                array[k] = (byte)(array[k] ^ array[k - 1] ^ b);
            }
            return new String(array, "");
        }
        catch (Exception ex) {
            // Any exception is swallowed after printing, and the method returns an empty string
            // instead.
            ex.printStackTrace();
            return "";
        }
    }
}
