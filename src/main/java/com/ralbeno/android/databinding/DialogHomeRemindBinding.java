/*
 * Binds the dialog_home_remind layout: a LinearLayout root with an RImageView riv_cover and an
 * ImageView iv_close. Both are looked up among the root's descendants in that order. If either is
 * missing, bind throws and names it, so it never returns a binding with null fields. inflate
 * produces the tree and defers to bind.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbeno.android.R;
import com.ruffian.library.widget.RImageView;

public final class DialogHomeRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final ImageView ivClose;

  private DialogHomeRemindBinding(@NonNull LinearLayout rootView, @NonNull RImageView rivCover, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.rivCover = rivCover;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // If two descendants share iv_close, the one inside the earliest child subtree of the root
      // is returned.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogHomeRemindBinding((LinearLayout) rootView, rivCover, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
