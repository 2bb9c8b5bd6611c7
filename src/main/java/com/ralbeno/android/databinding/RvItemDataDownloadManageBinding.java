/*
 * Binds the rv_item_data_download_manage layout, rooted at an RRelativeLayout, to an ImageView, a
 * TagFlowLayout, three TextViews and a public reference to the root. inflate builds the tree and
 * calls bind. bind looks up each child by ID, and either returns the binding or throws naming the
 * first missing ID. The private rootView_ and the public rootView hold the same view, and getRoot
 * returns the private one.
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

import com.ruffian.library.widget.RRelativeLayout;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemDataDownloadManageBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView_;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Public reference to the root, filled from the local rootV cast in bind, so callers can reach
   * the root through this field as well as through getRoot.
   */
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvGoTo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMajor;

  private RvItemDataDownloadManageBinding(@NonNull RRelativeLayout rootView_,
      @NonNull ImageView ivChoose, @NonNull RRelativeLayout rootView,
      @NonNull TagFlowLayout tagClassType, @NonNull TextView tvGoTo, @NonNull TextView tvName,
      @NonNull TextView tvNameMajor) {
    this.rootView_ = rootView_;
    this.ivChoose = ivChoose;
    this.rootView = rootView;
    this.tagClassType = tagClassType;
    this.tvGoTo = tvGoTo;
    this.tvName = tvName;
    this.tvNameMajor = tvNameMajor;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RvItemDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and gets no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent; the
    // inflater here only derives LayoutParams.
    View root = inflater.inflate(R.layout.rv_item_data_download_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDataDownloadManageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      // Casting before the tag_class_type lookup means a root that is not an RRelativeLayout
      // throws ClassCastException once iv_choose has been found.
      RRelativeLayout rootV = (RRelativeLayout) rootView;

      id = R.id.tag_class_type;
      TagFlowLayout tagClassType = ViewBindings.findChildViewById(rootView, id);
      if (tagClassType == null) {
        break missingId;
      }

      id = R.id.tv_go_to;
      TextView tvGoTo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_major;
      TextView tvNameMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMajor == null) {
        break missingId;
      }

      return new RvItemDataDownloadManageBinding((RRelativeLayout) rootView, ivChoose, rootV,
          tagClassType, tvGoTo, tvName, tvNameMajor);
    }
    // As an example, with iv_choose and tag_class_type present but tv_go_to absent, id is
    // R.id.tv_go_to here, and tv_name and tv_name_major are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
