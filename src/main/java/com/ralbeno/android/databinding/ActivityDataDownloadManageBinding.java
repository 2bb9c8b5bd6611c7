/*
 * Holds typed references into the activity_data_download_manage layout: the StateLayout state, the
 * RecyclerView rv, the RelativeLayout rlBottom, rcbCheck, tvCount and rtvDelete, under a
 * LinearLayout root. All six lookups by id have to succeed before a binding exists. The first
 * absent view ends bind with a NullPointerException that names it, and no partial binding is ever
 * returned.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.ralbeno.android.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

public final class ActivityDataDownloadManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RCheckBox rcbCheck;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RTextView rtvDelete;

  /**
   * Only bind calls this, with the views in lookup order, so none of the arguments can be null.
   */
  private ActivityDataDownloadManageBinding(@NonNull LinearLayout rootView, @NonNull StateLayout state, @NonNull RecyclerView rv, @NonNull RelativeLayout rlBottom, @NonNull RCheckBox rcbCheck, @NonNull TextView tvCount, @NonNull RTextView rtvDelete) {
    this.rootView = rootView;
    this.state = state;
    this.rv = rv;
    this.rlBottom = rlBottom;
    this.rcbCheck = rcbCheck;
    this.tvCount = tvCount;
    this.rtvDelete = rtvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent to supply layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When asked to attach, it adds the root to parent itself,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_data_download_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataDownloadManageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out with id set. The search covers every
    // descendant of the root, not only its direct children.
    missingId: {
      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rcb_check;
      RCheckBox rcbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rcbCheck == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rtv_delete;
      RTextView rtvDelete = ViewBindings.findChildViewById(rootView, id);
      if (rtvDelete == null) {
        break missingId;
      }

      // All six views were found. The cast requires the root to be a LinearLayout.
      return new ActivityDataDownloadManageBinding((LinearLayout) rootView, state, rv, rlBottom, rcbCheck, tvCount, rtvDelete);
    }
    // If rtv_delete is missing, id is R.id.rtv_delete, and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
