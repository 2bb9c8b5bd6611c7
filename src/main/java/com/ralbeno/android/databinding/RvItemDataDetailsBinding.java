/*
 * Binds the rv_item_data_details layout, rooted at a LinearLayout, to seven child views: an
 * ImageView, a BGAProgressBar, a RelativeLayout and four TextViews. inflate creates the tree and
 * passes it to bind. bind resolves the children by ID in declaration order, and either returns a
 * binding holding final references or throws with the resource name of the first ID not found.
 * Apart from the private field that getRoot returns, the root has no field of its own.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.ralbeno.android.R;

public final class RvItemDataDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStartDownload;

  @NonNull
  public final BGAProgressBar pb;

  @NonNull
  public final RelativeLayout rlDownloading;

  @NonNull
  public final TextView tvDownloadFinish;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvNum;

  private RvItemDataDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStartDownload, @NonNull BGAProgressBar pb,
      @NonNull RelativeLayout rlDownloading, @NonNull TextView tvDownloadFinish,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivStartDownload = ivStartDownload;
    this.pb = pb;
    this.rlDownloading = rlDownloading;
    this.tvDownloadFinish = tvDownloadFinish;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDataDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and its layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. The addView below attaches the view and fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.rv_item_data_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDataDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_start_download;
      ImageView ivStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivStartDownload == null) {
        break missingId;
      }

      id = R.id.pb;
      // The lookup result is cast to BGAProgressBar on assignment, so a pb view of another class
      // throws ClassCastException here rather than being reported as missing.
      BGAProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_downloading;
      // The RelativeLayout type is checked the same way: a view with ID rl_downloading of an
      // unrelated class throws ClassCastException on this assignment.
      RelativeLayout rlDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloading == null) {
        break missingId;
      }

      id = R.id.tv_download_finish;
      TextView tvDownloadFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFinish == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new RvItemDataDetailsBinding((LinearLayout) rootView, ivStartDownload, pb,
          rlDownloading, tvDownloadFinish, tvFileName, tvFileSize, tvNum);
    }
    // For example, if every view but tv_num is present, all six earlier checks pass, id is
    // R.id.tv_num, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
