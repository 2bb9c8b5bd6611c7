/*
 * Binds a layout holding an arrow image and a title text to typed fields, with the root also
 * exposed as the public rootLv2 field. Either inflate method inflates the layout and hands the
 * root to bind. bind resolves both children by id and builds the instance only if both are found.
 * Otherwise it throws a NullPointerException naming the missing view.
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

public final class RvItemCourseDlAddingLv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  /**
   * Refers to the same LinearLayout that getRoot returns, not to a child found by id.
   */
  @NonNull
  public final LinearLayout rootLv2;

  @NonNull
  public final TextView tvTitle;

  private RvItemCourseDlAddingLv2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout rootLv2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootLv2 = rootLv2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlAddingLv2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlAddingLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout params; the view is added below, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_course_dl_adding_lv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlAddingLv2Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // iv_up_down is checked before tv_title. With both absent, the error names iv_up_down, since
    // id still holds that value when the break fires.
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // Casting the root here means a non-LinearLayout root throws ClassCastException before
      // tv_title is searched.
      LinearLayout rootLv2 = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemCourseDlAddingLv2Binding((LinearLayout) rootView, ivUpDown, rootLv2,
          tvTitle);
    }
    // The resource name of the last id tried becomes the message, for example one ending in
    // id/tv_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
