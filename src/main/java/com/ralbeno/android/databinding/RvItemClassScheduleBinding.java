/*
 * Binds a class schedule list row rooted in a LinearLayout. It holds a course-type image, a course
 * LinearLayout, two RTextViews for class type and status, and five text views for class name,
 * course name, course status, teacher and time. inflate turns the layout into a detached row and
 * hands it to bind; bind resolves all nine children in declaration order, stopping at the first
 * one absent and throwing with its name, and only then builds the holder.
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

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemClassScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHandleCourseType;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final RTextView rtvClassType;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStatus;

  /**
   * Typed RTextView, not TextView, despite sharing the tv prefix with the plain text fields.
   */
  @NonNull
  public final RTextView tvStatus;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after every view has passed a null check.
   */
  private RvItemClassScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHandleCourseType, @NonNull LinearLayout llCourse,
      @NonNull RTextView rtvClassType, @NonNull TextView tvClassName,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseStatus,
      @NonNull RTextView tvStatus, @NonNull TextView tvTeacher, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHandleCourseType = ivHandleCourseType;
    this.llCourse = llCourse;
    this.rtvClassType = rtvClassType;
    this.tvClassName = tvClassName;
    this.tvCourseName = tvCourseName;
    this.tvCourseStatus = tvCourseStatus;
    this.tvStatus = tvStatus;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view comes back unattached, and its root layout_ attributes get no container
    // to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at this layout's top view; parent, when present, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.rv_item_class_schedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemClassScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_handle_course_type;
      ImageView ivHandleCourseType = ViewBindings.findChildViewById(rootView, id);
      if (ivHandleCourseType == null) {
        break missingId;
      }

      id = R.id.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.rtv_class_type;
      RTextView rtvClassType = ViewBindings.findChildViewById(rootView, id);
      if (rtvClassType == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_status;
      TextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // The generic lookup takes its type from the variable, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view error.
      RTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RvItemClassScheduleBinding((LinearLayout) rootView, ivHandleCourseType, llCourse,
          rtvClassType, tvClassName, tvCourseName, tvCourseStatus, tvStatus, tvTeacher, tvTime);
    }
    // The message carries the full resource name, e.g. "com.ralbeno.android:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
