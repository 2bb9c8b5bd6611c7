/*
 * Binds a larger list-item layout, rooted at a FrameLayout, to fourteen typed references: four
 * ImageViews, a LinearLayout, eight TextViews and the root itself as rootV. The inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind resolves the thirteen
 * child IDs one after another and constructs the binding only when every one is found. The
 * constructor is private, so bind is the only way to obtain an instance, and every field is fixed
 * once set.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class RvItemOpenCourseDetailsLv2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icOpenCourseDetailsPlay;

  @NonNull
  public final ImageView ivLearningMaterials;

  @NonNull
  public final ImageView ivSubjectStatus;

  @NonNull
  public final ImageView ivTeacherProfilePicture;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final FrameLayout rootV;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvHaveLearned;

  @NonNull
  public final TextView tvLastStudy;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Arguments arrive in the same order as the fields. Adding a view therefore means updating this
   * parameter list, the assignments and the constructor call at the end of bind together.
   */
  private RvItemOpenCourseDetailsLv2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView icOpenCourseDetailsPlay, @NonNull ImageView ivLearningMaterials,
      @NonNull ImageView ivSubjectStatus, @NonNull ImageView ivTeacherProfilePicture,
      @NonNull LinearLayout llBg, @NonNull FrameLayout rootV, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvHaveLearned, @NonNull TextView tvLastStudy, @NonNull TextView tvNum,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvSubjectName,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.icOpenCourseDetailsPlay = icOpenCourseDetailsPlay;
    this.ivLearningMaterials = ivLearningMaterials;
    this.ivSubjectStatus = ivSubjectStatus;
    this.ivTeacherProfilePicture = ivTeacherProfilePicture;
    this.llBg = llBg;
    this.rootV = rootV;
    this.tvCourseTitle = tvCourseTitle;
    this.tvHaveLearned = tvHaveLearned;
    this.tvLastStudy = tvLastStudy;
    this.tvNum = tvNum;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvSubjectName = tvSubjectName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOpenCourseDetailsLv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOpenCourseDetailsLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps the
    // root detached. The optional addView then attaches it, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_open_course_details_lv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOpenCourseDetailsLv2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null ends the block with id still
    // holding that ID. For example, if ll_bg is absent, the four image views are found, the break
    // skips everything after ll_bg, and the message names ll_bg.
    missingId: {
      id = R.id.ic_open_course_details_play;
      ImageView icOpenCourseDetailsPlay = ViewBindings.findChildViewById(rootView, id);
      if (icOpenCourseDetailsPlay == null) {
        break missingId;
      }

      id = R.id.iv_learning_materials;
      ImageView ivLearningMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningMaterials == null) {
        break missingId;
      }

      id = R.id.iv_subject_status;
      ImageView ivSubjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectStatus == null) {
        break missingId;
      }

      id = R.id.iv_teacher_profile_picture;
      ImageView ivTeacherProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherProfilePicture == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      // This cast sits between lookups but reads the root directly, so it can't fail a null check.
      // It can only throw ClassCastException if the root is not a FrameLayout.
      FrameLayout rootV = (FrameLayout) rootView;

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_have_learned;
      TextView tvHaveLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveLearned == null) {
        break missingId;
      }

      id = R.id.tv_last_study;
      TextView tvLastStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvLastStudy == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootV, after a second cast.
      return new RvItemOpenCourseDetailsLv2Binding((FrameLayout) rootView, icOpenCourseDetailsPlay,
          ivLearningMaterials, ivSubjectStatus, ivTeacherProfilePicture, llBg, rootV, tvCourseTitle,
          tvHaveLearned, tvLastStudy, tvNum, tvStartTime, tvStatus, tvSubjectName, tvTeacherName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
