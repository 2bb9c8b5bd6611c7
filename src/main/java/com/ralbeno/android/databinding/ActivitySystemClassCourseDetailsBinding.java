/*
 * Maps the seventeen views of the activity_system_class_course_details layout to final fields of
 * one binding object, among them an AppBarLayout, a TabLayout, a ViewPager, a StateLayout and a
 * TagFlowLayout. The inflate overloads create the view tree and pass its LinearLayout root to
 * bind, which resolves each child by id in the listed order. Lookup stops at the first id not
 * found and throws NullPointerException naming it, so a partly filled binding is never returned.
 * Callers reach the views through the public fields and the root through getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

/**
 * 系统班课程详情
 */
public final class ActivitySystemClassCourseDetailsBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind; it holds the tree that every public field below belongs
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivFiltrate;

  /**
   * A LinearLayout nested inside the root, separate from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout llLast;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvContactTheClassTeacher;

  @NonNull
  public final TextView tvContinueLearning;

  @NonNull
  public final TextView tvCourseOutline;

  @NonNull
  public final TextView tvDownloadCourse;

  @NonNull
  public final TextView tvHaveLearned;

  @NonNull
  public final TextView tvLearningMaterials;

  /**
   * Declared as RTextView, unlike the other tv fields; the assignment from the generic lookup
   * checks this type, so a plain TextView under tv_live would fail with ClassCastException.
   */
  @NonNull
  public final RTextView tvLive;

  @NonNull
  public final TextView tvNameMajor;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Private so that instances come only from bind, which has checked all seventeen views before
   * calling it; the arguments are stored without further checks.
   */
  private ActivitySystemClassCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivFiltrate,
      @NonNull LinearLayout llLast, @NonNull StateLayout state, @NonNull TabLayout tabLayout,
      @NonNull TagFlowLayout tagClassType, @NonNull TextView tvContactTheClassTeacher,
      @NonNull TextView tvContinueLearning, @NonNull TextView tvCourseOutline,
      @NonNull TextView tvDownloadCourse, @NonNull TextView tvHaveLearned,
      @NonNull TextView tvLearningMaterials, @NonNull RTextView tvLive,
      @NonNull TextView tvNameMajor, @NonNull TextView tvSubjectName, @NonNull TextView tvTitle,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivFiltrate = ivFiltrate;
    this.llLast = llLast;
    this.state = state;
    this.tabLayout = tabLayout;
    this.tagClassType = tagClassType;
    this.tvContactTheClassTeacher = tvContactTheClassTeacher;
    this.tvContinueLearning = tvContinueLearning;
    this.tvCourseOutline = tvCourseOutline;
    this.tvDownloadCourse = tvDownloadCourse;
    this.tvHaveLearned = tvHaveLearned;
    this.tvLearningMaterials = tvLearningMaterials;
    this.tvLive = tvLive;
    this.tvNameMajor = tvNameMajor;
    this.tvSubjectName = tvSubjectName;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemClassCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemClassCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches inside inflate, so root is the
    // layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.activity_system_class_course_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemClassCourseDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // appBarLayout and tabLayout are looked up by camel-case ids while the rest use snake case;
      // in both cases the field name follows the id, so renaming an id in the layout must match
      // here.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_filtrate;
      ImageView ivFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.ll_last;
      LinearLayout llLast = ViewBindings.findChildViewById(rootView, id);
      if (llLast == null) {
        break missingId;
      }

      // R.id.state names a StateLayout; the word bank binding resolves the same id in its own
      // tree, and the two don't clash because each bind searches only the view it is given.
      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tag_class_type;
      TagFlowLayout tagClassType = ViewBindings.findChildViewById(rootView, id);
      if (tagClassType == null) {
        break missingId;
      }

      id = R.id.tv_contact_the_class_teacher;
      TextView tvContactTheClassTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTheClassTeacher == null) {
        break missingId;
      }

      id = R.id.tv_continue_learning;
      TextView tvContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueLearning == null) {
        break missingId;
      }

      id = R.id.tv_course_outline;
      TextView tvCourseOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseOutline == null) {
        break missingId;
      }

      id = R.id.tv_download_course;
      TextView tvDownloadCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCourse == null) {
        break missingId;
      }

      id = R.id.tv_have_learned;
      TextView tvHaveLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveLearned == null) {
        break missingId;
      }

      id = R.id.tv_learning_materials;
      TextView tvLearningMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningMaterials == null) {
        break missingId;
      }

      id = R.id.tv_live;
      RTextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_name_major;
      TextView tvNameMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMajor == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The argument order must match the
      // constructor's parameter order, because several neighbours share the TextView type and a
      // swap would still compile.
      return new ActivitySystemClassCourseDetailsBinding((LinearLayout) rootView, appBarLayout,
          ivFiltrate, llLast, state, tabLayout, tagClassType, tvContactTheClassTeacher,
          tvContinueLearning, tvCourseOutline, tvDownloadCourse, tvHaveLearned,
          tvLearningMaterials, tvLive, tvNameMajor, tvSubjectName, tvTitle, vp);
    }
    // If the first fifteen views exist but tv_title does not, id equals R.id.tv_title here and the
    // message names that view, not vp after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
