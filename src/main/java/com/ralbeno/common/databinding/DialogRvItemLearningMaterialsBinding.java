/*
 * View binding for one RecyclerView item row of the dialog_rv_item_learning_materials layout. The
 * row holds a file name, a start-download icon, a download-finished icon, and a downloading
 * container with a BGAProgressBar. inflate creates the row and passes it to bind, which resolves
 * every child by ID and then builds the binding. The layout's root is exposed twice, as getRoot()
 * and as the public rootView field.
 */
package com.ralbeno.common.databinding;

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
import com.ralbeno.common.R;

public final class DialogRvItemLearningMaterialsBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootLayout;

  @NonNull
  public final ImageView ivDownloadFinish;

  @NonNull
  public final ImageView ivStartDownload;

  @NonNull
  public final BGAProgressBar pb;

  @NonNull
  public final RelativeLayout rlDownloading;

  /**
   * This is the same object that getRoot returns: bind casts the one root view into both this
   * field and rootLayout.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final TextView tvFileName;

  private DialogRvItemLearningMaterialsBinding(@NonNull RLinearLayout rootLayout,
      @NonNull ImageView ivDownloadFinish, @NonNull ImageView ivStartDownload, @NonNull BGAProgressBar pb,
      @NonNull RelativeLayout rlDownloading, @NonNull RLinearLayout rootView,
      @NonNull TextView tvFileName) {
    this.rootLayout = rootLayout;
    this.ivDownloadFinish = ivDownloadFinish;
    this.ivStartDownload = ivStartDownload;
    this.pb = pb;
    this.rlDownloading = rlDownloading;
    this.rootView = rootView;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRvItemLearningMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRvItemLearningMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a RecyclerView adapter inflates a row, it passes the list as parent with attachToParent
    // false, so the root's layout params are built but the list itself adds the view. Passing true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_rv_item_learning_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRvItemLearningMaterialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are checked in a fixed order (iv_download_finish, iv_start_download, pb, rl_downloading,
    // tv_file_name), and id always holds the one just searched, so the exception names the first
    // absent view.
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
      BGAProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_downloading;
      RelativeLayout rlDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloading == null) {
        break missingId;
      }

      // The root is not searched for an ID; it is simply cast. This cast runs before tv_file_name
      // is checked, so a root that is not an RLinearLayout fails here with ClassCastException even
      // if that ID is also missing.
      RLinearLayout rootView2 = (RLinearLayout) rootView;

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new DialogRvItemLearningMaterialsBinding((RLinearLayout) rootView, ivDownloadFinish,
          ivStartDownload, pb, rlDownloading, rootView2, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
