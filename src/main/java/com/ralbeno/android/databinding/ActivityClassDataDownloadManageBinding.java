/*
 * Inflates or wraps the class-data download-manage layout and holds six required views under a
 * LinearLayout root: an RCheckBox, a RelativeLayout, an RTextView, a RecyclerView, a StateLayout
 * and a TextView. inflate always routes through bind, which checks the ids one by one. It either
 * constructs the binding with every field set or throws naming the first id it failed to find. The
 * binding keeps no other state.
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
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityClassDataDownloadManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCheckBox rcbCheck;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCount;

  private ActivityClassDataDownloadManageBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox rcbCheck, @NonNull RelativeLayout rlBottom, @NonNull RTextView rtvDelete,
      @NonNull RecyclerView rv, @NonNull StateLayout state, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.rcbCheck = rcbCheck;
    this.rlBottom = rlBottom;
    this.rtvDelete = rtvDelete;
    this.rv = rv;
    this.state = state;
    this.tvCount = tvCount;
  }

  /**
   * Covariant return: callers get the LinearLayout without a cast, while code working through
   * ViewBinding sees a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassDataDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_data_download_manage, parent, false);
    // attachToParent is only honoured through this explicit addView, since the inflate call above
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassDataDownloadManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If rcb_check through rtv_delete resolve but rv is absent, id is R.id.rv when the break
      // fires. rv is then reported, and state and tv_count are never looked up.
      id = R.id.rcb_check;
      RCheckBox rcbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rcbCheck == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtv_delete;
      RTextView rtvDelete = ViewBindings.findChildViewById(rootView, id);
      if (rtvDelete == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityClassDataDownloadManageBinding((LinearLayout) rootView, rcbCheck, rlBottom,
          rtvDelete, rv, state, tvCount);
    }
    // getResourceName expands the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
