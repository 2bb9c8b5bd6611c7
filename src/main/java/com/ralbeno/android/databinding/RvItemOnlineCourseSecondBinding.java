/*
 * Binds an inflated list-item layout, rooted at a LinearLayout, to typed references to an
 * ImageView and a TextView beneath it. Both inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind looks up each child by ID and either builds the binding or
 * throws, naming the first absent ID. getRoot returns the same root object that rootV also points
 * to.
 */
package com.ralbeno.android.databinding;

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

import com.ralbeno.android.R;

public final class RvItemOnlineCourseSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout rootV;

  @NonNull
  public final TextView tvTitle;

  private RvItemOnlineCourseSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout rootV, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootV = rootV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOnlineCourseSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOnlineCourseSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it. Attaching
    // is done by hand below, so a true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.rv_item_online_course_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOnlineCourseSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id set to the
    // first child not found, and the code after the block turns that ID into a resource name for
    // the message.
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // rootV is the root itself, cast rather than looked up, so it can never be missing. A root
      // of another type would throw ClassCastException here instead.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemOnlineCourseSecondBinding((LinearLayout) rootView, ivUpDown, rootV, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
