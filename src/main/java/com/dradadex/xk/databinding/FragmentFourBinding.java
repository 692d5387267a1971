/*
 * Wraps the inflated fragment_four layout and exposes each of its thirty-five ID'd child views as
 * a typed final field. Both inflate overloads end in bind, which looks the views up one at a time,
 * in a fixed order, against the root. The first lookup that comes back null stops the search, and
 * bind throws a NullPointerException naming that view's resource. A built binding therefore never
 * holds a null field, and the field set can change only by editing the class, its constructor and
 * bind together. stringDecrypt builds the prefix of that error message.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

public final class FragmentFourBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to this type, so the layout's top element
   * must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView five;

  @NonNull
  public final MaterialCardView four;

  @NonNull
  public final AppCompatTextView fourContent;

  @NonNull
  public final AppCompatImageView fourImg;

  @NonNull
  public final AppCompatTextView fourName;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final MaterialCardView itemFour;

  @NonNull
  public final MaterialCardView itemOne;

  @NonNull
  public final MaterialCardView itemThree;

  @NonNull
  public final MaterialCardView itemTwo;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Fields with the same prefix, such as one, oneImg, oneName and oneContent, are looked up and
   * stored separately; the code enforces no link between them beyond each being a child of the
   * same root.
   */
  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final AppCompatTextView oneContent;

  @NonNull
  public final AppCompatImageView oneImg;

  @NonNull
  public final AppCompatTextView oneName;

  @NonNull
  public final MaterialCardView six;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final MaterialCardView three;

  @NonNull
  public final AppCompatTextView threeContent;

  @NonNull
  public final AppCompatImageView threeImg;

  @NonNull
  public final AppCompatTextView threeName;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialCardView two;

  @NonNull
  public final AppCompatTextView twoContent;

  @NonNull
  public final AppCompatImageView twoImg;

  @NonNull
  public final AppCompatTextView twoName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order here must match the argument order in bind's return statement.
   */
  private FragmentFourBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView five,
      @NonNull MaterialCardView four, @NonNull AppCompatTextView fourContent,
      @NonNull AppCompatImageView fourImg, @NonNull AppCompatTextView fourName,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView img, @NonNull MaterialCardView imgCard,
      @NonNull MaterialCardView itemFour, @NonNull MaterialCardView itemOne,
      @NonNull MaterialCardView itemThree, @NonNull MaterialCardView itemTwo,
      @NonNull AppCompatTextView name, @NonNull MaterialCardView one,
      @NonNull AppCompatTextView oneContent, @NonNull AppCompatImageView oneImg,
      @NonNull AppCompatTextView oneName, @NonNull MaterialCardView six,
      @NonNull AppCompatTextView size, @NonNull AppCompatTextView subtitle,
      @NonNull MaterialCardView three, @NonNull AppCompatTextView threeContent,
      @NonNull AppCompatImageView threeImg, @NonNull AppCompatTextView threeName,
      @NonNull AppCompatTextView title, @NonNull MaterialCardView two,
      @NonNull AppCompatTextView twoContent, @NonNull AppCompatImageView twoImg,
      @NonNull AppCompatTextView twoName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.five = five;
    this.four = four;
    this.fourContent = fourContent;
    this.fourImg = fourImg;
    this.fourName = fourName;
    this.icon = icon;
    this.iconCard = iconCard;
    this.img = img;
    this.imgCard = imgCard;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.name = name;
    this.one = one;
    this.oneContent = oneContent;
    this.oneImg = oneImg;
    this.oneName = oneName;
    this.six = six;
    this.size = size;
    this.subtitle = subtitle;
    this.three = three;
    this.threeContent = threeContent;
    this.threeImg = threeImg;
    this.threeName = threeName;
    this.title = title;
    this.two = two;
    this.twoContent = twoContent;
    this.twoImg = twoImg;
    this.twoName = twoName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root given to bind, not a copy; callers such as a fragment hand it back as
    // its content view.
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params while
    // deferring attachment; addView below then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw after the root has already been added to parent, leaving the view attached
    // but with no binding returned.
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; reaching its end
    // without a break means all thirty-five views were found.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed;
      // appBarLayout is first, so a layout missing it reports that name even if others are missing
      // too.
      id = R.id.appBarLayout;
      // Searches the views beneath rootView for this ID and returns null, not an exception, when
      // none is found, which is why each result is checked right after.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.five;
      MaterialCardView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      // Lookups run in a fixed order, alphabetical by ID, which decides which name the error
      // reports when several views are missing at once.
      id = R.id.four;
      MaterialCardView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.four_content;
      AppCompatTextView fourContent = ViewBindings.findChildViewById(rootView, id);
      if (fourContent == null) {
        break missingId;
      }

      id = R.id.four_img;
      AppCompatImageView fourImg = ViewBindings.findChildViewById(rootView, id);
      if (fourImg == null) {
        break missingId;
      }

      id = R.id.four_name;
      AppCompatTextView fourName = ViewBindings.findChildViewById(rootView, id);
      if (fourName == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_card;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.item_four;
      MaterialCardView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      MaterialCardView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      MaterialCardView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      MaterialCardView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      // A view with the right ID but the wrong class would not return null here; the generic
      // return type casts it, so the mismatch surfaces as a ClassCastException rather than the
      // missing-view error.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.one_content;
      AppCompatTextView oneContent = ViewBindings.findChildViewById(rootView, id);
      if (oneContent == null) {
        break missingId;
      }

      id = R.id.one_img;
      AppCompatImageView oneImg = ViewBindings.findChildViewById(rootView, id);
      if (oneImg == null) {
        break missingId;
      }

      id = R.id.one_name;
      AppCompatTextView oneName = ViewBindings.findChildViewById(rootView, id);
      if (oneName == null) {
        break missingId;
      }

      id = R.id.six;
      MaterialCardView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.three;
      MaterialCardView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.three_content;
      AppCompatTextView threeContent = ViewBindings.findChildViewById(rootView, id);
      if (threeContent == null) {
        break missingId;
      }

      id = R.id.three_img;
      AppCompatImageView threeImg = ViewBindings.findChildViewById(rootView, id);
      if (threeImg == null) {
        break missingId;
      }

      id = R.id.three_name;
      AppCompatTextView threeName = ViewBindings.findChildViewById(rootView, id);
      if (threeName == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.two_content;
      AppCompatTextView twoContent = ViewBindings.findChildViewById(rootView, id);
      if (twoContent == null) {
        break missingId;
      }

      id = R.id.two_img;
      AppCompatImageView twoImg = ViewBindings.findChildViewById(rootView, id);
      if (twoImg == null) {
        break missingId;
      }

      // Last lookup; passing this check is the only route to the return below.
      id = R.id.two_name;
      AppCompatTextView twoName = ViewBindings.findChildViewById(rootView, id);
      if (twoName == null) {
        break missingId;
      }

      // The cast of rootView can throw ClassCastException if bind is handed a view that is not a
      // CoordinatorLayout, even though every child lookup succeeded.
      return new FragmentFourBinding((CoordinatorLayout) rootView, appBarLayout, bottom, cardOne,
          cardTwo, content, five, four, fourContent, fourImg, fourName, icon, iconCard, img, imgCard,
          itemFour, itemOne, itemThree, itemTwo, name, one, oneContent, oneImg, oneName, six, size,
          subtitle, three, threeContent, threeImg, threeName, title, two, twoContent, twoImg,
          twoName);
    }
    // getResourceName yields the full package:type/entry name for the failing ID, giving a
    // readable name in the error; it throws Resources.NotFoundException if the ID is not in the
    // resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from stringDecrypt with seed 2, which differs from the seed another
    // binding uses with the same routine.
    throw new NullPointerException(stringDecrypt("",2).concat(missingId));
  }

  /**
   * Turns each pair of input characters into one byte, the first character giving the high nibble
   * and the second the low one, so an odd trailing character is ignored.
   */
  public static String stringDecrypt(String encoded, int seed) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
      }
      // The seed only affects this key, which is mixed into every byte after the first.
      byte key = (byte) ((0x67) ^ seed);
      // The first byte uses a fixed constant instead of the key, since it has no previous byte to
      // chain with.
      bytes[0] = (byte) ((0x7e) ^ bytes[0]);
      for (int i = 1; i < length; i++) {
        // bytes[i - 1] is already processed by the time it is used, so each output byte depends on
        // every byte before it; a single wrong input pair alters everything after it.
        bytes[i] = (byte) ((0x00) ^ bytes[i] ^ bytes[i - 1] ^ key);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
