/*
 * Binds a list row with a selection image and four text views to typed fields, with the
 * RLinearLayout root also exposed as rootLv3. Both inflate methods end in bind. bind looks up each
 * child by id in a fixed order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first view it could not find.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ralbeno.android.R;

public final class RvItemCourseDlDetailsBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Refers to the root view itself, so rootLv3 and getRoot() return the same object.
   */
  @NonNull
  public final RLinearLayout rootLv3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSize;

  private RvItemCourseDlDetailsBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivChoose, @NonNull RLinearLayout rootLv3, @NonNull TextView tvCount,
      @NonNull TextView tvCourseName, @NonNull TextView tvOrder, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.rootLv3 = rootLv3;
    this.tvCount = tvCount;
    this.tvCourseName = tvCourseName;
    this.tvOrder = tvOrder;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater needs parent only for layout params. Attachment is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_dl_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlDetailsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Children are checked in the order iv_choose, tv_count, tv_course_name, tv_order, tv_size. If
    // tv_course_name is missing, for example, the first two lookups pass, id becomes
    // R.id.tv_course_name, and tv_order and tv_size are never searched.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      // A root that is not an RLinearLayout makes this cast throw ClassCastException before
      // tv_count is looked up.
      RLinearLayout rootLv3 = (RLinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Passes the same root object both as the root and as rootLv3.
      return new RvItemCourseDlDetailsBinding((RLinearLayout) rootView, ivChoose, rootLv3, tvCount,
          tvCourseName, tvOrder, tvSize);
    }
    // Names the view by the id the last lookup left behind, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
