/*
 * Binds a download-manage list row whose root is an RRelativeLayout containing choose and go-to
 * images and name, file size and time text views. inflate produces the row without attaching
 * during inflation and passes it to bind, which checks each child in order and throws with the
 * first missing view's resource name. The root is exposed twice: privately as rootLayout, returned
 * by getRoot, and publicly as rootView; both hold the same object.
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
import com.ralbeno.android.R;

public final class RvItemClassDataDownloadManageBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootLayout;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivGoTo;

  /**
   * Same view as rootLayout; bind passes the cast root into both constructor slots.
   */
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private RvItemClassDataDownloadManageBinding(@NonNull RRelativeLayout rootLayout,
      @NonNull ImageView ivChoose, @NonNull ImageView ivGoTo, @NonNull RRelativeLayout rootView,
      @NonNull TextView tvFileSize, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.ivChoose = ivChoose;
    this.ivGoTo = ivGoTo;
    this.rootView = rootView;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RvItemClassDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemClassDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_class_data_download_manage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemClassDataDownloadManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_go_to;
      ImageView ivGoTo = ViewBindings.findChildViewById(rootView, id);
      if (ivGoTo == null) {
        break missingId;
      }

      // Casting here means a root that is not an RRelativeLayout throws ClassCastException after
      // the two images are found but before tv_file_size, tv_name and tv_time are looked up.
      RRelativeLayout rootView_ = (RRelativeLayout) rootView;

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RvItemClassDataDownloadManageBinding((RRelativeLayout) rootView, ivChoose, ivGoTo,
          rootView_, tvFileSize, tvName, tvTime);
    }
    // For example, if both images and tv_file_size are found but tv_name is not, id still holds
    // R.id.tv_name and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
