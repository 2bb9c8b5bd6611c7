/*
 * Binds the fragment_course_dl_online layout, whose root is a StateLayout holding llDownloadMore,
 * rcbCheck, rlBottom, rtvDelete, rv and tvCount. Both inflate overloads hand the inflated root to
 * bind, which finds five of those children by id and takes the state field straight from the root.
 * The binding is built only when all lookups succeed, so every field is non-null. Because state
 * and rootView are the same object, getRoot() and state can be used interchangeably.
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

public final class FragmentCourseDlOnlineBinding implements ViewBinding {
  /**
   * Same object as state; this copy is returned by getRoot.
   */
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
   * Holds the root view itself rather than a descendant, so it never needs a lookup and can never
   * be reported missing.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCount;

  private FragmentCourseDlOnlineBinding(@NonNull StateLayout rootView,
      @NonNull LinearLayout llDownloadMore, @NonNull RCheckBox rcbCheck,
      @NonNull RelativeLayout rlBottom, @NonNull RTextView rtvDelete, @NonNull RecyclerView rv,
      @NonNull StateLayout state, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llDownloadMore = llDownloadMore;
    this.rcbCheck = rcbCheck;
    this.rlBottom = rlBottom;
    this.rtvDelete = rtvDelete;
    this.rv = rv;
    this.state = state;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDlOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDlOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_course_dl_online, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDlOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If rl_bottom and tv_count were both missing, the message
    // would name rl_bottom and tv_count would never be searched.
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

      // state is the root, and ViewBindings.findChildViewById searches only below the view it is
      // given, so the root is cast instead of looked up. A root that is not a StateLayout throws
      // ClassCastException here.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so rootView and state end up
      // referring to the same view.
      return new FragmentCourseDlOnlineBinding((StateLayout) rootView, llDownloadMore, rcbCheck,
          rlBottom, rtvDelete, rv, state, tvCount);
    }
    // Reports the id of whichever lookup broke out, as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
