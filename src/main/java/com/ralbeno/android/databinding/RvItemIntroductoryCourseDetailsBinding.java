/*
 * Gives typed access to the rv_item_introductory_course_details layout: a LinearLayout root
 * containing a nested LinearLayout llTeacher, two RImageViews, an RTextView and three TextViews.
 * Both inflate methods finish in bind, which also takes a view inflated elsewhere. bind resolves
 * the seven children in a fixed order and builds the binding only when all are present. Otherwise
 * it throws with the first missing id.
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
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemIntroductoryCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id among the root's descendants, so it is a separate view from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final RImageView rivTeacherAvatar;

  @NonNull
  public final RTextView rtvTime;

  @NonNull
  public final TextView tvGoToClass;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeacherName;

  private RvItemIntroductoryCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTeacher, @NonNull RImageView rivCover,
      @NonNull RImageView rivTeacherAvatar, @NonNull RTextView rtvTime,
      @NonNull TextView tvGoToClass, @NonNull TextView tvName, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.llTeacher = llTeacher;
    this.rivCover = rivCover;
    this.rivTeacherAvatar = rivTeacherAvatar;
    this.rtvTime = rtvTime;
    this.tvGoToClass = tvGoToClass;
    this.tvName = tvName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIntroductoryCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemIntroductoryCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the root unattached, and parent is used only for its layout params. The addView
    // below attaches the root when requested.
    View root = inflater.inflate(R.layout.rv_item_introductory_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. The cast sits in the return, so a wrong root type
   * throws ClassCastException only after all seven lookups succeed.
   */
  @NonNull
  public static RvItemIntroductoryCourseDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is written before its lookup, so breaking out leaves id pointing at the child that
    // failed. The order is ll_teacher, riv_cover, riv_teacher_avatar, rtv_time, tv_go_to_class,
    // tv_name, tv_teacher_name.
    missingId: {
      id = R.id.ll_teacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.riv_teacher_avatar;
      RImageView rivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.rtv_time;
      RTextView rtvTime = ViewBindings.findChildViewById(rootView, id);
      if (rtvTime == null) {
        break missingId;
      }

      id = R.id.tv_go_to_class;
      TextView tvGoToClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToClass == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      return new RvItemIntroductoryCourseDetailsBinding((LinearLayout) rootView, llTeacher, rivCover,
          rivTeacherAvatar, rtvTime, tvGoToClass, tvName, tvTeacherName);
    }
    // Example: if riv_cover is found but riv_teacher_avatar is not, the message names
    // riv_teacher_avatar and the later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
