/*
 * Binds a layout rooted at a LinearLayout and exposes six child views as public final fields: a
 * checkbox, a bottom bar, a delete button, a RecyclerView, a StateLayout and a count label.
 * inflate creates the tree and calls bind, or bind can be applied to an existing root. bind finds
 * every child in a set order and builds the binding only if all are present. Otherwise it throws
 * an error that names the first missing view.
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

public final class ActivityCourseDownloadingBinding implements ViewBinding {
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

  private ActivityCourseDownloadingBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root unattached, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only provides layout params. The
    // separate addView step does the attaching and throws a NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its id, so a failed search breaks out with id naming that view.
    // Later views are not searched. With rcb_check and rv both missing, the message names
    // rcb_check.
    missingId: {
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

      // The StateLayout is a child here and is found by id, not taken from the root.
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

      // Reached only when all six searches succeeded. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCourseDownloadingBinding((LinearLayout) rootView, rcbCheck, rlBottom,
          rtvDelete, rv, state, tvCount);
    }
    // Maps the id of the missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
