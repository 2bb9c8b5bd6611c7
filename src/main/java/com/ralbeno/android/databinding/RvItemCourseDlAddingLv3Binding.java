/*
 * Binds a list row showing a selection image and five text views to typed fields. The
 * RLinearLayout root is also exposed as rootLv3. The two inflate methods create the view tree and
 * pass it to bind. bind resolves each child by id in a fixed order and returns a binding only when
 * all six are present, so no field of a returned instance is null. A missing child makes bind
 * throw with that child's resource name.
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

public final class RvItemCourseDlAddingLv3Binding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Holds the root view itself, the same object getRoot returns.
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

  @NonNull
  public final TextView tvStatus;

  private RvItemCourseDlAddingLv3Binding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivChoose, @NonNull RLinearLayout rootLv3, @NonNull TextView tvCount,
      @NonNull TextView tvCourseName, @NonNull TextView tvOrder, @NonNull TextView tvSize,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.rootLv3 = rootLv3;
    this.tvCount = tvCount;
    this.tvCourseName = tvCourseName;
    this.tvOrder = tvOrder;
    this.tvSize = tvSize;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlAddingLv3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlAddingLv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build matching layout params; the view is added below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_dl_adding_lv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlAddingLv3Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The lookup order is iv_choose, tv_count, tv_course_name, tv_order, tv_size, tv_status. For
    // example, if tv_size is missing, the first four succeed, id is set to R.id.tv_size, the break
    // skips tv_status, and the error names tv_size even if tv_status is also absent.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws ClassCastException before the text
      // views are searched.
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The constructor receives the same root object twice, once as the root and once as rootLv3.
      return new RvItemCourseDlAddingLv3Binding((RLinearLayout) rootView, ivChoose, rootLv3,
          tvCount, tvCourseName, tvOrder, tvSize, tvStatus);
    }
    // Converts the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
