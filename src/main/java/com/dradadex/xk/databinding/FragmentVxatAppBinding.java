/*
 * Binds the views of the fragment_vxat_app layout, whose outermost view is a SmartRefreshLayout.
 * inflate builds the view tree from that layout and hands its root to bind, which finds the
 * RecyclerView with id rv and keeps it with the root in final fields. The root is exposed both as
 * getRoot() and as srl. If rv is missing, bind throws a NullPointerException whose message ends in
 * the resource name of that id.
 */
package com.dradadex.xk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.sdlypro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVxatAppBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentVxatAppBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent only supplies layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vxat_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVxatAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is the root itself, cast rather than looked up, so a root of another type fails here
      // with a ClassCastException.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentVxatAppBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",53).concat(missingId));
  }

  public static String stringDecrypt(String str, int key) {
    try {
      int n = str.length() / 2;
      char[] arr = str.toCharArray();
      byte[] bArr = new byte[n];
      for (int i = 0; i < n; i++) {
          int n1 = 2 * i;
          bArr[i] = (byte) ("".indexOf(arr[n1]) << 4 | "".indexOf(arr[n1 + 1]));
      }
      // When bind passes key 53, k is 53 ^ 0x26 = 0x13. Every byte after the first is XORed with k
      // and with the byte produced just before it.
      byte k = (byte) (key ^ 0x26);
      byte j = (byte) (bArr[0] ^ 0x2B);
      bArr[0] = j;
      for (int i = 1; i < n; i++) {
          j = (byte) (j ^ bArr[i] ^ k);
          bArr[i] = j;
      }
      return new String(bArr, "");
    } catch (Exception ex) {
      ex.printStackTrace();
      return "";
    }
  }
}
