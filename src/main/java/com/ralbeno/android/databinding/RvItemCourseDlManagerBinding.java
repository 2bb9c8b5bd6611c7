/*
 * Binds a list row with a selection image and four text views to typed fields, with the
 * RLinearLayout root also exposed as rootV. Either inflate method inflates the layout and passes
 * the root to bind. bind searches each child by id in a fixed order and returns an instance only
 * when all five are present. Otherwise it throws a NullPointerException naming the first missing
 * view.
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

public final class RvItemCourseDlManagerBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Holds the root view itself, the same object getRoot returns, rather than a child found by id.
   */
  @NonNull
  public final RLinearLayout rootV;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvText2;

  private RvItemCourseDlManagerBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivChoose, @NonNull RLinearLayout rootV, @NonNull TextView tvClassName,
      @NonNull TextView tvCount, @NonNull TextView tvSize, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.rootV = rootV;
    this.tvClassName = tvClassName;
    this.tvCount = tvCount;
    this.tvSize = tvSize;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; the view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_dl_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlManagerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Children are looked up as iv_choose, tv_class_name, tv_count, tv_size, tv_text2. For
    // example, with tv_count missing, the first two lookups pass, id becomes R.id.tv_count, and
    // tv_size and tv_text2 are never checked.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      // The root must be an RLinearLayout; otherwise this cast throws ClassCastException before
      // any text view is searched.
      RLinearLayout rootV = (RLinearLayout) rootView;

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The same root object is passed twice, as the root and as rootV.
      return new RvItemCourseDlManagerBinding((RLinearLayout) rootView, ivChoose, rootV,
          tvClassName, tvCount, tvSize, tvText2);
    }
    // Resolves the last id tried to its package:type/entry name, for example one ending in
    // id/tv_count in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
