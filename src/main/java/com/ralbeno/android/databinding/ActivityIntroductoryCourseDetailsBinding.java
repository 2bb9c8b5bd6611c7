/*
 * Gives callers typed references to the activity_introductory_course_details layout: an ImageView,
 * a PageRefreshLayout, a RecyclerView and two TextViews under a LinearLayout root. The inflate
 * methods inflate the layout and pass its root to bind, and bind also accepts a root inflated
 * elsewhere. bind resolves the five views in a fixed order, throws with the resource name of the
 * first one that is absent, and otherwise builds an instance whose final fields hold the root and
 * every view.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.ralbeno.android.R;

public final class ActivityIntroductoryCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollectState;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSession;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null.
   */
  private ActivityIntroductoryCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollectState, @NonNull PageRefreshLayout page, @NonNull RecyclerView rv,
      @NonNull TextView tvName, @NonNull TextView tvSession) {
    this.rootView = rootView;
    this.ivCollectState = ivCollectState;
    this.page = page;
    this.rv = rv;
    this.tvName = tvName;
    this.tvSession = tvSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductoryCourseDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductoryCourseDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; the addView below does the attaching and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_introductory_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductoryCourseDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id naming the missing view.
    int id;
    missingId: {
      // The order decides the error message: if iv_collect_state is present but both page and rv
      // are absent, id stops at R.id.page and only page is reported.
      id = R.id.iv_collect_state;
      ImageView ivCollectState = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectState == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = ViewBindings.findChildViewById(rootView, id);
      if (tvSession == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, and it is reached
      // only after every lookup has passed.
      return new ActivityIntroductoryCourseDetailsBinding((LinearLayout) rootView, ivCollectState,
          page, rv, tvName, tvSession);
    }
    // The numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
