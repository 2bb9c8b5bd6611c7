/*
 * Binds a banner_item_class_schedule item: eight children of a LinearLayout root, including an
 * ImageView, an RRelativeLayout, two RTextViews, three TextViews and a plain View. inflate creates
 * the item and passes its root to bind. bind resolves each child by ID in field order and builds
 * the binding only when all eight are present. Otherwise it throws NullPointerException with the
 * resource name of the first missing ID. Callers then use the final fields directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class BannerItemClassScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RRelativeLayout rrlCourse;

  @NonNull
  public final RTextView rtvClassName;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Declared as RTextView, not TextView, so the view with ID tv_status must be an RTextView.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvStatus;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so the v_line lookup accepts a view of any class.
   */
  @NonNull
  public final View vLine;

  /**
   * bind is the only caller. It passes the root and the eight children in the same order as the
   * fields are declared.
   */
  private BannerItemClassScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlay, @NonNull RRelativeLayout rrlCourse,
      @NonNull RTextView rtvClassName, @NonNull TextView tvCourseName, @NonNull RTextView tvStatus,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTime, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.rrlCourse = rrlCourse;
    this.rtvClassName = rtvClassName;
    this.tvCourseName = tvCourseName;
    this.tvStatus = tvStatus;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * When false, parent may be null and only affects the layout parameters of the inflated root.
   */
  @NonNull
  public static BannerItemClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item_class_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemClassScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Worked trace: if every view except tv_time exists, the first six lookups pass and id is set
    // to tv_time. The null result breaks out, v_line is never looked up, and the message ends with
    // the resource name of tv_time.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rrl_course;
      RRelativeLayout rrlCourse = ViewBindings.findChildViewById(rootView, id);
      if (rrlCourse == null) {
        break missingId;
      }

      id = R.id.rtv_class_name;
      RTextView rtvClassName = ViewBindings.findChildViewById(rootView, id);
      if (rtvClassName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new BannerItemClassScheduleBinding((LinearLayout) rootView, ivPlay, rrlCourse,
          rtvClassName, tvCourseName, tvStatus, tvTeacherName, tvTime, vLine);
    }
    // The full resource name, such as package:id/entry, replaces the bare int so the crash message
    // identifies the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
