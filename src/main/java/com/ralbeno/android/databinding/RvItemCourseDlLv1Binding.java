/*
 * Binds a row layout holding two images and a title text to typed fields. Callers either inflate
 * the layout through one of the inflate methods or pass an existing root to bind. bind finds each
 * child by id and builds the binding only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing one. Unlike some sibling rows, this one exposes
 * the root only through getRoot().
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

public final class RvItemCourseDlLv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChooseLv1;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final TextView tvTitleLv1;

  private RvItemCourseDlLv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChooseLv1, @NonNull ImageView ivUpDown, @NonNull TextView tvTitleLv1) {
    this.rootView = rootView;
    this.ivChooseLv1 = ivChooseLv1;
    this.ivUpDown = ivUpDown;
    this.tvTitleLv1 = tvTitleLv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlLv1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; it is added to below only when attachToParent is true,
    // so true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_dl_lv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlLv1Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run iv_choose_lv1, iv_up_down, tv_title_lv1. If iv_up_down is missing, id is
    // R.id.iv_up_down when the break fires, and tv_title_lv1 is never searched.
    missingId: {
      id = R.id.iv_choose_lv1;
      ImageView ivChooseLv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLv1 == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.tv_title_lv1;
      TextView tvTitleLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv1 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new RvItemCourseDlLv1Binding((LinearLayout) rootView, ivChooseLv1, ivUpDown,
          tvTitleLv1);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
