/*
 * Inflates or wraps the class-news-details layout and holds eight required views under a
 * LinearLayout root, among them a NestedScrollView, an RImageView, an RRelativeLayout and four
 * TextViews. Both inflate overloads hand the inflated root to bind. bind resolves the ids in the
 * same order as the fields and builds the binding only if all eight exist. A missing view ends
 * binding with a NullPointerException carrying that view's resource name, so no partly bound
 * instance escapes.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ralbeno.android.R;

public final class ActivityClassNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final RRelativeLayout rrlExtraData;

  @NonNull
  public final TextView tvAtOnce;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every parameter is non-null because of the checks in bind, its only caller.
   */
  private ActivityClassNewsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull NestedScrollView nsv, @NonNull RImageView rivAvatar,
      @NonNull RRelativeLayout rrlExtraData, @NonNull TextView tvAtOnce,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.nsv = nsv;
    this.rivAvatar = rivAvatar;
    this.rrlExtraData = rrlExtraData;
    this.tvAtOnce = tvAtOnce;
    this.tvCourseTitle = tvCourseTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the return value is the inflated root, which bind needs; the addView
    // below handles attachToParent.
    View root = inflater.inflate(R.layout.activity_class_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassNewsDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup. With ll_bottom, nsv and riv_avatar found but
      // rrl_extra_data missing, id is R.id.rrl_extra_data at the break, and the four TextView
      // lookups after it are skipped.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rrl_extra_data;
      RRelativeLayout rrlExtraData = ViewBindings.findChildViewById(rootView, id);
      if (rrlExtraData == null) {
        break missingId;
      }

      id = R.id.tv_at_once;
      TextView tvAtOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvAtOnce == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout.
      return new ActivityClassNewsDetailsBinding((LinearLayout) rootView, llBottom, nsv, rivAvatar,
          rrlExtraData, tvAtOnce, tvCourseTitle, tvTime, tvTitle);
    }
    // Reached only through a break, so id is always one of the eight ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
