/*
 * Gives typed access to item_c_lv1, a LinearLayout row with two images and a title. bind looks up
 * the children by id and throws on the first missing one. The inflate overloads build the tree and
 * go through bind.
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

public final class ItemCLv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChooseLv1;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Holds the same object as rootView; this one is a public field, while rootView is reached
   * through getRoot.
   */
  @NonNull
  public final LinearLayout rootLv1;

  @NonNull
  public final TextView tvTitleLv1;

  private ItemCLv1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivChooseLv1,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout rootLv1, @NonNull TextView tvTitleLv1) {
    this.rootView = rootView;
    this.ivChooseLv1 = ivChooseLv1;
    this.ivUpDown = ivUpDown;
    this.rootLv1 = rootLv1;
    this.tvTitleLv1 = tvTitleLv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCLv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always receives the row's
    // own root.
    View root = inflater.inflate(R.layout.item_c_lv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCLv1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.iv_choose_lv1;
      ImageView ivChooseLv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLv1 == null) {
        break missingId;
      }

      // The id iv_up_down is also used in item_c_lv2. Each binding searches only under its own
      // root, so the same id value can serve both rows.
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // Not looked up: it is the root itself, so it cannot be missing, and the cast throws
      // ClassCastException if the root is not a LinearLayout. id still holds iv_up_down's value
      // here, but no break happens before the next assignment.
      LinearLayout rootLv1 = (LinearLayout) rootView;

      id = R.id.tv_title_lv1;
      TextView tvTitleLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv1 == null) {
        break missingId;
      }

      return new ItemCLv1Binding((LinearLayout) rootView, ivChooseLv1, ivUpDown, rootLv1,
          tvTitleLv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
