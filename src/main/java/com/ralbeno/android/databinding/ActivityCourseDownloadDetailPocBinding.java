/*
 * Binds a layout whose root is a StateLayout and exposes eight named views as public final fields;
 * one of them, state, is the root itself. Callers use inflate to create the tree and bind it, or
 * call bind on an already inflated root. bind searches for each child in a set order, takes state
 * from the root by cast, and constructs the binding only when every lookup succeeded. A missing
 * child makes bind throw with that child's resource name, so no instance holds a null field.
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

public final class ActivityCourseDownloadDetailPocBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final LinearLayout llDownloadMore;

  @NonNull
  public final RCheckBox rcbCheck;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds the root view again. bind assigns rootView to both this field and the private root, so
   * state and getRoot() return one object.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCount;

  private ActivityCourseDownloadDetailPocBinding(@NonNull StateLayout rootView,
      @NonNull LinearLayout llDownloadMore, @NonNull RCheckBox rcbCheck,
      @NonNull RelativeLayout rlBottom, @NonNull RTextView rtvDelete, @NonNull RecyclerView rv,
      @NonNull StateLayout state, @NonNull TextView tvClassName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llDownloadMore = llDownloadMore;
    this.rcbCheck = rcbCheck;
    this.rlBottom = rlBottom;
    this.rtvDelete = rtvDelete;
    this.rv = rv;
    this.state = state;
    this.tvClassName = tvClassName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDownloadDetailPocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDownloadDetailPocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added only by the explicit addView below
    // and only when attachToParent is true. Calling that path with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_download_detail_poc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDownloadDetailPocBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so when one returns null, the break exits the block with
    // id identifying that view. Views checked later are not searched. If rcb_check and tv_count
    // are both missing, only rcb_check is reported.
    missingId: {
      id = R.id.ll_download_more;
      LinearLayout llDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadMore == null) {
        break missingId;
      }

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

      // The state view is the root, not a child, so it is taken by cast instead of by lookup and
      // sets no id. A root of another type fails here with ClassCastException, before
      // tv_class_name and tv_count are searched.
      StateLayout state = (StateLayout) rootView;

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

      // rootView appears twice, once as the root and once through state, so both fields refer to
      // one view.
      return new ActivityCourseDownloadDetailPocBinding((StateLayout) rootView, llDownloadMore,
          rcbCheck, rlBottom, rtvDelete, rv, state, tvClassName, tvCount);
    }
    // Only reached after a break. The id of the first missing child is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
