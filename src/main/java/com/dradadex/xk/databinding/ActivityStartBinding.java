/*
 * Binds the views of the activity_start layout, a screen with an icon card, an image, name and
 * content text, a circular progress indicator and a skip card inside a MotionLayout, to final
 * typed fields. inflate inflates the layout without attaching, adds the root to the parent when
 * asked, and hands the root to bind. bind looks up the nine child ids in order and stops with a
 * NullPointerException naming the first id it cannot find; the message prefix comes from
 * stringDecrypt.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dradadex.sdlypro.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is set by casting the view passed to bind; unlike the other
   * bindings, the root is not also exposed as a public field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The MotionLayout is found as a child by id, so it is not the root; the root must be a
   * CoordinatorLayout for the cast in bind to succeed.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialCardView skip;

  @NonNull
  public final AppCompatTextView skipText;

  /**
   * The constructor is private, so every instance comes from bind with all nine child views
   * checked for null.
   */
  private ActivityStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull MotionLayout motionLayout, @NonNull AppCompatTextView name,
      @NonNull CircularProgressIndicator progressCircular, @NonNull MaterialCardView skip,
      @NonNull AppCompatTextView skipText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.motionLayout = motionLayout;
    this.name = name;
    this.progressCircular = progressCircular;
    this.skip = skip;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach the returned root and give it layout parameters
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps inflate's return value as the layout's own root,
    // which bind expects; attaching, if requested, is done separately with addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // id is declared before the labelled block, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The ids use underscores while the fields use camelCase; for example, bottom_layout is
      // stored in bottomLayout.
      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.motion_layout;
      // A null here means no view below the root has this id, and the break skips the remaining
      // lookups.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialCardView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.skip_text;
      AppCompatTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a CoordinatorLayout throws ClassCastException
      // here, after all nine lookups have succeeded.
      return new ActivityStartBinding((CoordinatorLayout) rootView, bottomLayout, content, iconCard,
          image, motionLayout, name, progressCircular, skip, skipText);
    }
    // The failed id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is decoded with num 124 and the resource name is appended to it.
    throw new NullPointerException(stringDecrypt("",
        124).concat(missingId));
  }
    /**
     * This copy XORs the first decoded byte with 56 and uses num ^ 76 as the running key. As in
     * the other binding classes, each pair of characters becomes one byte from two lookup indexes,
     * and each later byte is XORed with the byte decoded before it.
     */
    public static String stringDecrypt(String key, int num){
        try {
            // A key of odd length drops its last character.
            int byteArrayLength = key.length() / 2;
            char[] chars = key.toCharArray();

            byte[] byteArray = new byte[byteArrayLength];

            for (int i = 0; i < byteArrayLength; i++) {
                int pos = i * 2;
                int h = "".indexOf(chars[pos]) << 4;
                int l = "".indexOf(chars[pos + 1]);

                byteArray[i] = (byte)(h | l);
            }
            byte hh = byteArray[0];
            // With the 124 passed from bind, key_ is 124 ^ 76 = 48.
            int key_ = num ^ 76;

            // Only the first byte gets this fixed constant; every later byte uses key_ and the
            // chain instead.
            hh ^= 56;
            byteArray[0] = hh;

            // Bytes must be decoded in order, because each output feeds into the next.
            for (int i = 1; i < byteArrayLength; i++) {
                hh ^= byteArray[i];
                hh ^= key_;
                byteArray[i] = hh;
            }
            return new String(byteArray,"");
        } catch (Exception e) {
            // Any failure, such as an index or charset error, is printed and turned into the catch
            // branch's constant instead of being thrown.
            e.printStackTrace();
            return "";
        }

    }
}
