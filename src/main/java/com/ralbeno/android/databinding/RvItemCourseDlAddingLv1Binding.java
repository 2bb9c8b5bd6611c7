/*
 * Binds a layout holding an arrow image and a title text to typed fields. Both inflate methods end
 * in bind. bind looks up the two children by id, throws naming the first absent one, and otherwise
 * builds the instance. The root is exposed twice, as getRoot() and as the public rootLv1 field,
 * and both refer to the same LinearLayout object.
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

public final class RvItemCourseDlAddingLv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Same object as the root view; bind does no separate lookup for it.
   */
  @NonNull
  public final LinearLayout rootLv1;

  @NonNull
  public final TextView tvTitle;

  private RvItemCourseDlAddingLv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout rootLv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootLv1 = rootLv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlAddingLv1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlAddingLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the inflater can build layout params for it; attachment
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_dl_adding_lv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlAddingLv1Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run iv_up_down and then tv_title. If both views are absent, only iv_up_down is
    // reported, because the first break skips the rest.
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // The root itself serves as rootLv1, so it must be a LinearLayout, or this cast throws
      // ClassCastException before tv_title is looked up.
      LinearLayout rootLv1 = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemCourseDlAddingLv1Binding((LinearLayout) rootView, ivUpDown, rootLv1,
          tvTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
