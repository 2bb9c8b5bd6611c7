/*
 * Gives typed access to the views of the rv_item_course_outline_lv3 layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind. bind resolves iv_up_down and
 * tv_title by ID, reuses the root as rootV, and returns the binding or throws naming the first ID
 * that was not found.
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

public final class RvItemCourseOutlineLv3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Same view as the private root, obtained in bind by a cast instead of a search, so it is never
   * the reported missing view.
   */
  @NonNull
  public final LinearLayout rootV;

  @NonNull
  public final TextView tvTitle;

  private RvItemCourseOutlineLv3Binding(@NonNull LinearLayout rootView,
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
  public static RvItemCourseOutlineLv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseOutlineLv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes its LayoutParams, and addView
    // below attaches it, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rv_item_course_outline_lv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseOutlineLv3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after iv_up_down has
      // already been found.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemCourseOutlineLv3Binding((LinearLayout) rootView, ivUpDown, rootV, tvTitle);
    }
    // Because id is reassigned just before each lookup, it names the one that returned null; with
    // tv_title absent the message ends with R.id.tv_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
