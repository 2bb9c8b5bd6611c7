/*
 * Wraps a list-item layout rooted at a LinearLayout that holds an ImageView and a TextView, and
 * gives callers typed fields for both. The inflate overloads build the view from the layout
 * resource and delegate to bind. bind checks the image view first, then the text view, and throws
 * a NullPointerException naming whichever is absent first.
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

import com.ralbeno.android.R;

public final class RvItemOpenCourseDetailsLv2TeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeacherProfilePicture;

  @NonNull
  public final TextView tvTeacherName;

  private RvItemOpenCourseDetailsLv2TeacherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTeacherProfilePicture, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivTeacherProfilePicture = ivTeacherProfilePicture;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOpenCourseDetailsLv2TeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOpenCourseDetailsLv2TeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent makes the addView below run,
    // so it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_open_course_details_lv2_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOpenCourseDetailsLv2TeacherBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared throw below with id already set
    // to the failing ID.
    missingId: {
      id = R.id.iv_teacher_profile_picture;
      ImageView ivTeacherProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherProfilePicture == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new RvItemOpenCourseDetailsLv2TeacherBinding((LinearLayout) rootView,
          ivTeacherProfilePicture, tvTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
