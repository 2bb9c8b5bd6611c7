/*
 * Binds a LinearLayout-rooted layout and exposes ten child views as public final fields, among
 * them a NestedScrollView, a ProgressBar, a checkbox, a delete button, a RecyclerView and a
 * StateLayout. inflate builds the tree and passes its root to bind, or bind is called directly on
 * an inflated root. bind searches for each child in a fixed order. It returns a binding holding
 * all ten only if every search succeeds. Otherwise it throws with the missing child's resource
 * name, so every field of a returned instance is non-null.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityCourseDownloadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RLinearLayout llDownloading;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar pbDownloading;

  @NonNull
  public final RCheckBox rcbCheck;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RecyclerView rv;

  /**
   * Unlike layouts rooted at a StateLayout, here the StateLayout is a child that bind finds by id,
   * so it is a separate object from getRoot().
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDownloading;

  private ActivityCourseDownloadedBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout llDownloading, @NonNull NestedScrollView nsv,
      @NonNull ProgressBar pbDownloading, @NonNull RCheckBox rcbCheck,
      @NonNull RelativeLayout rlBottom, @NonNull RTextView rtvDelete, @NonNull RecyclerView rv,
      @NonNull StateLayout state, @NonNull TextView tvCount, @NonNull TextView tvDownloading) {
    this.rootView = rootView;
    this.llDownloading = llDownloading;
    this.nsv = nsv;
    this.pbDownloading = pbDownloading;
    this.rcbCheck = rcbCheck;
    this.rlBottom = rlBottom;
    this.rtvDelete = rtvDelete;
    this.rv = rv;
    this.state = state;
    this.tvCount = tvCount;
    this.tvDownloading = tvDownloading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller is responsible for placing the
    // returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only shapes its layout params. Attaching is
    // done by the addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDownloadedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so when a lookup returns null, the break carries the
    // failing id out of the block. The ten searches run in this order and stop at the first
    // failure. For example, if pb_downloading is absent, nothing after it is searched and
    // pb_downloading is the id reported.
    missingId: {
      id = R.id.ll_downloading;
      RLinearLayout llDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llDownloading == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.pb_downloading;
      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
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

      // state is found like any other child, so a missing StateLayout is reported by its id just
      // as the other views are.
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

      id = R.id.tv_downloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point. The root must still be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityCourseDownloadedBinding((LinearLayout) rootView, llDownloading, nsv,
          pbDownloading, rcbCheck, rlBottom, rtvDelete, rv, state, tvCount, tvDownloading);
    }
    // Turns the id that caused the break into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
