/*
 * Binds a class news list row with a plain LinearLayout root, exposing a top LinearLayout, avatar
 * and cover RImageViews, an extra-data RRelativeLayout and five text views. Both inflate overloads
 * end in bind, which resolves the nine children in the order ll_top, riv_avatar, riv_cover,
 * rrl_extra_data, then the text views, and throws at the first one not found. getRoot returns the
 * root LinearLayout, which is not among the nine looked-up views.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ralbeno.android.R;

public final class RvItemClassNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final RRelativeLayout rrlExtraData;

  @NonNull
  public final TextView tvAtOnce;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so each field is non-null whenever an instance exists.
   */
  private RvItemClassNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop,
      @NonNull RImageView rivAvatar, @NonNull RImageView rivCover,
      @NonNull RRelativeLayout rrlExtraData, @NonNull TextView tvAtOnce,
      @NonNull TextView tvContent, @NonNull TextView tvCourseTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.rivAvatar = rivAvatar;
    this.rivCover = rivCover;
    this.rrlExtraData = rrlExtraData;
    this.tvAtOnce = tvAtOnce;
    this.tvContent = tvContent;
    this.tvCourseTitle = tvCourseTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemClassNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemClassNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's own top view; with true the
    // inflater would return parent instead and bind would look up children in the wrong view.
    View root = inflater.inflate(R.layout.rv_item_class_news, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemClassNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_top;
      // findChildViewById returns null when no view under rootView has this id; each null check
      // jumps straight to the throw, so later lookups are skipped.
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The cast throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new RvItemClassNewsBinding((LinearLayout) rootView, llTop, rivAvatar, rivCover,
          rrlExtraData, tvAtOnce, tvContent, tvCourseTitle, tvTime, tvTitle);
    }
    // The message carries the full resource name, e.g. "com.ralbeno.android:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
