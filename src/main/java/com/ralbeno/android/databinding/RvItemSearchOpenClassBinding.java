/*
 * Wraps the open-class search row layout in typed view references. inflate builds the row from
 * R.layout.rv_item_search_open_class and passes its root to bind, which finds each required child
 * by id and hands them to the private constructor. The views are stored in final public fields, so
 * one lookup serves the binding for its whole life. getRoot and rootV both return the
 * RLinearLayout root.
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

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemSearchOpenClassBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final RLinearLayout rootV;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlowTeacher;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private RvItemSearchOpenClassBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull RImageView rivCover, @NonNull RLinearLayout rootV, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlowTeacher, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rivCover = rivCover;
    this.rootV = rootV;
    this.tagFlow = tagFlow;
    this.tagFlowTeacher = tagFlowTeacher;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchOpenClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchOpenClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns parent instead of the
    // row, and bind would search the wrong view; parent still supplies the row's layout params.
    View root = inflater.inflate(R.layout.rv_item_search_open_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the order the fields are declared and stops at the first absent one. If a
   * child has the right id but a different view class, the assignment cast throws
   * ClassCastException.
   */
  @NonNull
  public static RvItemSearchOpenClassBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      // rootV is the root itself, so it needs no lookup. A root that is not an RLinearLayout
      // throws ClassCastException here, but only after iv_more and riv_cover have been found.
      RLinearLayout rootV = (RLinearLayout) rootView;

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tag_flow_teacher;
      TagFlowLayout tagFlowTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowTeacher == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RvItemSearchOpenClassBinding((RLinearLayout) rootView, ivMore, rivCover, rootV,
          tagFlow, tagFlowTeacher, tvName, tvStatus, tvTime);
    }
    // Reached only by a break. If, say, only tv_status is absent, id is R.id.tv_status and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
