/*
 * Binds the views of the fragment_home_tools layout so callers reach them through typed final
 * fields instead of repeated lookups. The inflate methods inflate that layout and hand its root to
 * bind. bind searches under that root for each child by resource id in a fixed order, then passes
 * them all, plus the root cast to CoordinatorLayout, to the private constructor. If any lookup
 * returns null, bind stops at the first missing id and throws a NullPointerException whose message
 * ends with that id's resource name. Most card groups are a MaterialCardView with a
 * ConstraintLayout back and title and subtitle text, while the game and horoscope groups hold
 * other views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;

/**
 * Instances come only from bind, so every field refers to a view that existed under the root at
 * binding time; the class keeps no other state and does no work after construction.
 */
public final class FragmentHomeToolsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to this type before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so callers can change the views'
   * properties but never repoint a field; a binding stays tied to the single view tree it was made
   * from.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView game;

  @NonNull
  public final ConstraintLayout gameBack;

  /**
   * The game group is the only one with a LinearLayoutCompat besides its ConstraintLayout back and
   * its two text views.
   */
  @NonNull
  public final LinearLayoutCompat gameBottom;

  @NonNull
  public final AppCompatTextView gameSubtitle;

  @NonNull
  public final AppCompatTextView gameTitle;

  @NonNull
  public final MaterialCardView head;

  @NonNull
  public final ConstraintLayout headBack;

  @NonNull
  public final AppCompatTextView headSubtitle;

  @NonNull
  public final AppCompatTextView headTitle;

  /**
   * Unlike the other groups, the horoscope group uses a LinearLayoutCompat back and carries an
   * image plus content and text views beside its title, with no subtitle field.
   */
  @NonNull
  public final MaterialCardView horoscope;

  @NonNull
  public final LinearLayoutCompat horoscopeBack;

  @NonNull
  public final AppCompatTextView horoscopeContent;

  @NonNull
  public final AppCompatImageView horoscopeImage;

  @NonNull
  public final AppCompatTextView horoscopeText;

  @NonNull
  public final AppCompatTextView horoscopeTitle;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialCardView mnxz;

  @NonNull
  public final ConstraintLayout mnxzBack;

  @NonNull
  public final AppCompatTextView mnxzSubtitle;

  @NonNull
  public final AppCompatTextView mnxzTitle;

  @NonNull
  public final MaterialCardView music;

  @NonNull
  public final ConstraintLayout musicBack;

  @NonNull
  public final AppCompatTextView musicSubtitle;

  @NonNull
  public final AppCompatTextView musicTitle;

  @NonNull
  public final MaterialCardView tools;

  @NonNull
  public final ConstraintLayout toolsBack;

  @NonNull
  public final AppCompatTextView toolsSubtitle;

  @NonNull
  public final AppCompatTextView toolsTitle;

  @NonNull
  public final MaterialCardView video;

  @NonNull
  public final ConstraintLayout videoBack;

  @NonNull
  public final AppCompatTextView videoSubtitle;

  @NonNull
  public final AppCompatTextView videoTitle;

  @NonNull
  public final MaterialCardView wall;

  @NonNull
  public final ConstraintLayout wallBack;

  @NonNull
  public final AppCompatTextView wallSubtitle;

  @NonNull
  public final AppCompatTextView wallTitle;

  @NonNull
  public final MaterialCardView wykj;

  @NonNull
  public final ConstraintLayout wykjBack;

  @NonNull
  public final AppCompatTextView wykjSubtitle;

  @NonNull
  public final AppCompatTextView wykjTitle;

  @NonNull
  public final MaterialCardView wyyp;

  @NonNull
  public final ConstraintLayout wyypBack;

  @NonNull
  public final AppCompatTextView wyypSubtitle;

  @NonNull
  public final AppCompatTextView wyypTitle;

  @NonNull
  public final MaterialCardView zyj;

  @NonNull
  public final ConstraintLayout zyjBack;

  @NonNull
  public final AppCompatTextView zyjSubtitle;

  @NonNull
  public final AppCompatTextView zyjTitle;

  /**
   * Private so that bind is the only way to build an instance. Parameters are positional and many
   * share a type, so swapping, say, gameBack and headBack in the call inside bind would still
   * compile and silently wire the wrong views; keep that call, this list and the assignments in
   * the same order.
   */
  private FragmentHomeToolsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull MaterialCardView game,
      @NonNull ConstraintLayout gameBack, @NonNull LinearLayoutCompat gameBottom,
      @NonNull AppCompatTextView gameSubtitle, @NonNull AppCompatTextView gameTitle,
      @NonNull MaterialCardView head, @NonNull ConstraintLayout headBack,
      @NonNull AppCompatTextView headSubtitle, @NonNull AppCompatTextView headTitle,
      @NonNull MaterialCardView horoscope, @NonNull LinearLayoutCompat horoscopeBack,
      @NonNull AppCompatTextView horoscopeContent, @NonNull AppCompatImageView horoscopeImage,
      @NonNull AppCompatTextView horoscopeText, @NonNull AppCompatTextView horoscopeTitle,
      @NonNull LinearLayoutCompat linear, @NonNull MaterialCardView mnxz,
      @NonNull ConstraintLayout mnxzBack, @NonNull AppCompatTextView mnxzSubtitle,
      @NonNull AppCompatTextView mnxzTitle, @NonNull MaterialCardView music,
      @NonNull ConstraintLayout musicBack, @NonNull AppCompatTextView musicSubtitle,
      @NonNull AppCompatTextView musicTitle, @NonNull MaterialCardView tools,
      @NonNull ConstraintLayout toolsBack, @NonNull AppCompatTextView toolsSubtitle,
      @NonNull AppCompatTextView toolsTitle, @NonNull MaterialCardView video,
      @NonNull ConstraintLayout videoBack, @NonNull AppCompatTextView videoSubtitle,
      @NonNull AppCompatTextView videoTitle, @NonNull MaterialCardView wall,
      @NonNull ConstraintLayout wallBack, @NonNull AppCompatTextView wallSubtitle,
      @NonNull AppCompatTextView wallTitle, @NonNull MaterialCardView wykj,
      @NonNull ConstraintLayout wykjBack, @NonNull AppCompatTextView wykjSubtitle,
      @NonNull AppCompatTextView wykjTitle, @NonNull MaterialCardView wyyp,
      @NonNull ConstraintLayout wyypBack, @NonNull AppCompatTextView wyypSubtitle,
      @NonNull AppCompatTextView wyypTitle, @NonNull MaterialCardView zyj,
      @NonNull ConstraintLayout zyjBack, @NonNull AppCompatTextView zyjSubtitle,
      @NonNull AppCompatTextView zyjTitle) {
    // Stored without null checks; the @NonNull contract holds because bind calls the constructor
    // only after every lookup has succeeded.
    this.rootView = rootView;
    this.bottom = bottom;
    this.game = game;
    this.gameBack = gameBack;
    this.gameBottom = gameBottom;
    this.gameSubtitle = gameSubtitle;
    this.gameTitle = gameTitle;
    this.head = head;
    this.headBack = headBack;
    this.headSubtitle = headSubtitle;
    this.headTitle = headTitle;
    this.horoscope = horoscope;
    this.horoscopeBack = horoscopeBack;
    this.horoscopeContent = horoscopeContent;
    this.horoscopeImage = horoscopeImage;
    this.horoscopeText = horoscopeText;
    this.horoscopeTitle = horoscopeTitle;
    this.linear = linear;
    this.mnxz = mnxz;
    this.mnxzBack = mnxzBack;
    this.mnxzSubtitle = mnxzSubtitle;
    this.mnxzTitle = mnxzTitle;
    this.music = music;
    this.musicBack = musicBack;
    this.musicSubtitle = musicSubtitle;
    this.musicTitle = musicTitle;
    this.tools = tools;
    this.toolsBack = toolsBack;
    this.toolsSubtitle = toolsSubtitle;
    this.toolsTitle = toolsTitle;
    this.video = video;
    this.videoBack = videoBack;
    this.videoSubtitle = videoSubtitle;
    this.videoTitle = videoTitle;
    this.wall = wall;
    this.wallBack = wallBack;
    this.wallSubtitle = wallSubtitle;
    this.wallTitle = wallTitle;
    this.wykj = wykj;
    this.wykjBack = wykjBack;
    this.wykjSubtitle = wykjSubtitle;
    this.wykjTitle = wykjTitle;
    this.wyyp = wyyp;
    this.wyypBack = wyypBack;
    this.wyypSubtitle = wyypSubtitle;
    this.wyypTitle = wyypTitle;
    this.zyj = zyj;
    this.zyjBack = zyjBack;
    this.zyjSubtitle = zyjSubtitle;
    this.zyjTitle = zyjTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as CoordinatorLayout; it is the
    // layout's own root whether or not inflate attached it to a parent.
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated detached, so layout_ attributes on its root
   * element have no parent to build LayoutParams from, and the caller must attach the returned
   * root itself.
   */
  @NonNull
  public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is left false here and done below, so inflate returns the layout's root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home_tools, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // with a null parent this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach and always against the inflated root, so the resulting binding
    // is the same in both cases.
    return bind(root);
  }

  /**
   * The view must be the root of this layout: the lookups search under it, and the final cast
   * requires a CoordinatorLayout, so any other root type throws ClassCastException once every
   * child has been found.
   */
  @NonNull
  public static FragmentHomeToolsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported after the block.
    int id;
    // The labelled block replaces nested ifs: each failed lookup breaks out with id still holding
    // the id being searched, so the code after the block can name it. If bottom and game are found
    // but game_back is not, id equals R.id.game_back at the break and the exception names that
    // resource.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest in this
      // sequence is reported; a later one surfaces only after the earlier one is restored.
      id = R.id.bottom;
      // findChildViewById is generic and takes its result type from the local variable, so a view
      // that has the id but a different class fails with ClassCastException at this assignment
      // instead of reaching the break.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.game;
      MaterialCardView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.game_back;
      ConstraintLayout gameBack = ViewBindings.findChildViewById(rootView, id);
      if (gameBack == null) {
        break missingId;
      }

      id = R.id.game_bottom;
      LinearLayoutCompat gameBottom = ViewBindings.findChildViewById(rootView, id);
      if (gameBottom == null) {
        break missingId;
      }

      id = R.id.game_subtitle;
      AppCompatTextView gameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitle == null) {
        break missingId;
      }

      id = R.id.game_title;
      AppCompatTextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.head;
      MaterialCardView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_back;
      ConstraintLayout headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.head_subtitle;
      AppCompatTextView headSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headSubtitle == null) {
        break missingId;
      }

      id = R.id.head_title;
      AppCompatTextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.horoscope;
      MaterialCardView horoscope = ViewBindings.findChildViewById(rootView, id);
      if (horoscope == null) {
        break missingId;
      }

      id = R.id.horoscope_back;
      // horoscope_back is expected to be a LinearLayoutCompat, not a ConstraintLayout like the
      // other back ids; changing its type in the layout means changing this local, the field and
      // the constructor parameter together.
      LinearLayoutCompat horoscopeBack = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeBack == null) {
        break missingId;
      }

      id = R.id.horoscope_content;
      AppCompatTextView horoscopeContent = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeContent == null) {
        break missingId;
      }

      id = R.id.horoscope_image;
      AppCompatImageView horoscopeImage = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeImage == null) {
        break missingId;
      }

      id = R.id.horoscope_text;
      AppCompatTextView horoscopeText = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeText == null) {
        break missingId;
      }

      id = R.id.horoscope_title;
      AppCompatTextView horoscopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeTitle == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mnxz;
      MaterialCardView mnxz = ViewBindings.findChildViewById(rootView, id);
      if (mnxz == null) {
        break missingId;
      }

      id = R.id.mnxz_back;
      ConstraintLayout mnxzBack = ViewBindings.findChildViewById(rootView, id);
      if (mnxzBack == null) {
        break missingId;
      }

      id = R.id.mnxz_subtitle;
      AppCompatTextView mnxzSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mnxzSubtitle == null) {
        break missingId;
      }

      id = R.id.mnxz_title;
      AppCompatTextView mnxzTitle = ViewBindings.findChildViewById(rootView, id);
      if (mnxzTitle == null) {
        break missingId;
      }

      id = R.id.music;
      MaterialCardView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.music_back;
      ConstraintLayout musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.music_subtitle;
      AppCompatTextView musicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.tools;
      MaterialCardView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tools_back;
      ConstraintLayout toolsBack = ViewBindings.findChildViewById(rootView, id);
      if (toolsBack == null) {
        break missingId;
      }

      id = R.id.tools_subtitle;
      AppCompatTextView toolsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsSubtitle == null) {
        break missingId;
      }

      id = R.id.tools_title;
      AppCompatTextView toolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitle == null) {
        break missingId;
      }

      id = R.id.video;
      MaterialCardView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_back;
      ConstraintLayout videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_subtitle;
      AppCompatTextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitle == null) {
        break missingId;
      }

      id = R.id.video_title;
      AppCompatTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.wall;
      MaterialCardView wall = ViewBindings.findChildViewById(rootView, id);
      if (wall == null) {
        break missingId;
      }

      id = R.id.wall_back;
      ConstraintLayout wallBack = ViewBindings.findChildViewById(rootView, id);
      if (wallBack == null) {
        break missingId;
      }

      id = R.id.wall_subtitle;
      AppCompatTextView wallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wallSubtitle == null) {
        break missingId;
      }

      id = R.id.wall_title;
      AppCompatTextView wallTitle = ViewBindings.findChildViewById(rootView, id);
      if (wallTitle == null) {
        break missingId;
      }

      id = R.id.wykj;
      MaterialCardView wykj = ViewBindings.findChildViewById(rootView, id);
      if (wykj == null) {
        break missingId;
      }

      id = R.id.wykj_back;
      ConstraintLayout wykjBack = ViewBindings.findChildViewById(rootView, id);
      if (wykjBack == null) {
        break missingId;
      }

      id = R.id.wykj_subtitle;
      AppCompatTextView wykjSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wykjSubtitle == null) {
        break missingId;
      }

      id = R.id.wykj_title;
      AppCompatTextView wykjTitle = ViewBindings.findChildViewById(rootView, id);
      if (wykjTitle == null) {
        break missingId;
      }

      id = R.id.wyyp;
      MaterialCardView wyyp = ViewBindings.findChildViewById(rootView, id);
      if (wyyp == null) {
        break missingId;
      }

      id = R.id.wyyp_back;
      ConstraintLayout wyypBack = ViewBindings.findChildViewById(rootView, id);
      if (wyypBack == null) {
        break missingId;
      }

      id = R.id.wyyp_subtitle;
      AppCompatTextView wyypSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wyypSubtitle == null) {
        break missingId;
      }

      id = R.id.wyyp_title;
      AppCompatTextView wyypTitle = ViewBindings.findChildViewById(rootView, id);
      if (wyypTitle == null) {
        break missingId;
      }

      id = R.id.zyj;
      MaterialCardView zyj = ViewBindings.findChildViewById(rootView, id);
      if (zyj == null) {
        break missingId;
      }

      id = R.id.zyj_back;
      ConstraintLayout zyjBack = ViewBindings.findChildViewById(rootView, id);
      if (zyjBack == null) {
        break missingId;
      }

      id = R.id.zyj_subtitle;
      AppCompatTextView zyjSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (zyjSubtitle == null) {
        break missingId;
      }

      id = R.id.zyj_title;
      AppCompatTextView zyjTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyjTitle == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast of rootView runs last, so a root of
      // the wrong type is detected only after every child check has passed.
      return new FragmentHomeToolsBinding((CoordinatorLayout) rootView, bottom, game, gameBack,
          gameBottom, gameSubtitle, gameTitle, head, headBack, headSubtitle, headTitle, horoscope,
          horoscopeBack, horoscopeContent, horoscopeImage, horoscopeText, horoscopeTitle, linear,
          mnxz, mnxzBack, mnxzSubtitle, mnxzTitle, music, musicBack, musicSubtitle, musicTitle,
          tools, toolsBack, toolsSubtitle, toolsTitle, video, videoBack, videoSubtitle, videoTitle,
          wall, wallBack, wallSubtitle, wallTitle, wykj, wykjBack, wykjSubtitle, wykjTitle, wyyp,
          wyypBack, wyypSubtitle, wyypTitle, zyj, zyjBack, zyjSubtitle, zyjTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string stringDecrypt returns for these fixed arguments with the resource
    // name appended; throwing here instead of returning null keeps bind's @NonNull result true.
    throw new NullPointerException(stringDecrypt("", 72).concat(missingId));
  }

  // Turns character pairs into bytes, then undoes a chained XOR keyed by the given number.
  public static String stringDecrypt(String str, int key) {
    try {
      // Each pair of input characters yields one byte, and integer division drops a trailing odd
      // character: a 7-character input gives 3 bytes and ignores its last character.
      int strLen = str.length() / 2;
      char[] strToChars = str.toCharArray();
      byte[] byteArray = new byte[strLen];
      for (int i = 0; i < strLen; i++) {
        int pos = i * 2;
        // indexOf gives a character's position in the lookup string; the first character of a pair
        // supplies the upper four bits and the second the lower bits, joined with OR. Positions 3
        // and 10 give 3 << 4 = 48, then 48 | 10 = 58. A character absent from the lookup string
        // gives -1: as the second of a pair it makes the byte -1, and as the first it makes the
        // high part -16.
        int high = "".indexOf(strToChars[pos]) << 4;
        byteArray[i] = (byte) ("".indexOf(strToChars[pos + 1]) | high);
      }
      // The mask is key XOR 0x16 narrowed to a byte, so only the low eight bits of key matter.
      // With key 1, 1 ^ 0x16 = 0x17, and key 257 gives the same mask.
      byte mask = (byte) (key ^ 0x16);
      // The first byte is XOR-ed with the fixed 0x2e only, not with the mask, and seeds the chain.
      // An input shorter than two characters leaves the array empty, so this index throws
      // ArrayIndexOutOfBoundsException and the catch returns the fallback.
      byte current = (byte) (byteArray[0] ^ 0x2e);
      byteArray[0] = current;
      for (int i = 1; i < strLen; i++) {
        // Each byte is XOR-ed with the previous decoded byte and the mask, so every output depends
        // on all bytes before it, and an error in one input pair shifts every byte after it. With
        // previous 0x10, input 0x05 and mask 0x17: 0x10 ^ 0x05 = 0x15, then 0x15 ^ 0x17 = 0x02.
        current = (byte) (current ^ byteArray[i] ^ mask);
        byteArray[i] = current;
      }
      // The charset is given by name as a string literal; a name the platform does not recognise
      // throws UnsupportedEncodingException, which falls into the catch.
      return new String(byteArray, "");
    } catch (Exception e) {
      // Any Exception, whether from a short input, a bad charset name or elsewhere, is printed as
      // a stack trace and replaced by the fallback literal, so callers such as bind never receive
      // an exception from this method.
      e.printStackTrace();
      return "";
    }
  }
}
