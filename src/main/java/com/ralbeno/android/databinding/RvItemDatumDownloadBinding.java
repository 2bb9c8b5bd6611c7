/*
 * Binds the rv_item_datum_download layout, rooted at an RLinearLayout, to two ImageViews, a
 * BGAProgressBar, a RelativeLayout and two TextViews. Both inflate overloads create the tree and
 * end in bind. bind resolves each child by ID in declaration order and returns a binding of final
 * references, or throws naming the first ID it could not find. No public field refers to the root;
 * getRoot returns it.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.ruffian.library.widget.RLinearLayout;
import com.ralbeno.android.R;

public final class RvItemDatumDownloadBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivDownloadFinish;

  @NonNull
  public final ImageView ivStartDownload;

  @NonNull
  public final BGAProgressBar pb;

  @NonNull
  public final RelativeLayout rlDownloading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSerialNumber;

  private RvItemDatumDownloadBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivDownloadFinish, @NonNull ImageView ivStartDownload,
      @NonNull BGAProgressBar pb, @NonNull RelativeLayout rlDownloading,
      @NonNull TextView tvContent, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.ivDownloadFinish = ivDownloadFinish;
    this.ivStartDownload = ivStartDownload;
    this.pb = pb;
    this.rlDownloading = rlDownloading;
    this.tvContent = tvContent;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDatumDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDatumDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The addView below performs the attach and fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.rv_item_datum_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDatumDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_download_finish;
      ImageView ivDownloadFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadFinish == null) {
        break missingId;
      }

      id = R.id.iv_start_download;
      ImageView ivStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivStartDownload == null) {
        break missingId;
      }

      id = R.id.pb;
      // Assignment casts the generic lookup result to BGAProgressBar, so a pb view of a different
      // class throws ClassCastException rather than the missing-view exception.
      BGAProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_downloading;
      RelativeLayout rlDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not an
      // RLinearLayout fails last, with ClassCastException.
      return new RvItemDatumDownloadBinding((RLinearLayout) rootView, ivDownloadFinish,
          ivStartDownload, pb, rlDownloading, tvContent, tvSerialNumber);
    }
    // For example, with iv_download_finish and iv_start_download found but pb absent, id is
    // R.id.pb when the block is left, and that resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
