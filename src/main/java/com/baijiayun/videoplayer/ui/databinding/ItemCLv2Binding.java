/*
 * Gives typed access to item_c_lv2, a LinearLayout row with one image and a title. bind checks the
 * two children in order and throws naming the first missing id. Both inflate overloads end in
 * bind.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class ItemCLv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLv2;

  @NonNull
  public final TextView tvTitleLv2;

  private ItemCLv2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivUpDown,
      @NonNull LinearLayout rootLv2, @NonNull TextView tvTitleLv2) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootLv2 = rootLv2;
    this.tvTitleLv2 = tvTitleLv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCLv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_c_lv2, parent, false);
    // Attaching happens only after inflating without attaching; a true flag with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCLv2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // Taken from the root, so it needs no null check. A root of any other type throws
      // ClassCastException here, before tv_title_lv2 is checked.
      LinearLayout rootLv2 = (LinearLayout) rootView;

      id = R.id.tv_title_lv2;
      TextView tvTitleLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2 == null) {
        break missingId;
      }

      return new ItemCLv2Binding((LinearLayout) rootView, ivUpDown, rootLv2, tvTitleLv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
