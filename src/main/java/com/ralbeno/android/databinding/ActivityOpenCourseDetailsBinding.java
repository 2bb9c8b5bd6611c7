/*
 * Binds the views of the open-course details layout to typed final fields, so callers reach each
 * widget without repeated lookups. An instance comes from inflate, which inflates
 * R.layout.activity_open_course_details and hands the result to bind, or from calling bind
 * directly on a view that is already inflated. bind looks up thirteen child views by ID. Only when
 * every lookup succeeds does it pass them, with the root, to the private constructor. The instance
 * then holds fixed references and keeps no other state.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class ActivityOpenCourseDetailsBinding implements ViewBinding {
  /**
   * The root is stored apart from the public fields and is exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llLast;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvContactTheClassTeacher;

  @NonNull
  public final TextView tvContinueLearning;

  @NonNull
  public final TextView tvDownloadCourse;

  @NonNull
  public final TextView tvHaveLearned;

  @NonNull
  public final TextView tvLearningMaterials;

  @NonNull
  public final RTextView tvLive;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that no argument is null.
   */
  private ActivityOpenCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llLast,
      @NonNull PageRefreshLayout page, @NonNull RecyclerView rv,
      @NonNull TagFlowLayout tagClassType, @NonNull TextView tvContactTheClassTeacher,
      @NonNull TextView tvContinueLearning, @NonNull TextView tvDownloadCourse,
      @NonNull TextView tvHaveLearned, @NonNull TextView tvLearningMaterials,
      @NonNull RTextView tvLive, @NonNull TextView tvSubjectName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llLast = llLast;
    this.page = page;
    this.rv = rv;
    this.tagClassType = tagClassType;
    this.tvContactTheClassTeacher = tvContactTheClassTeacher;
    this.tvContinueLearning = tvContinueLearning;
    this.tvDownloadCourse = tvDownloadCourse;
    this.tvHaveLearned = tvHaveLearned;
    this.tvLearningMaterials = tvLearningMaterials;
    this.tvLive = tvLive;
    this.tvSubjectName = tvSubjectName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout without parent layout params and
    // leaves it detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attachToParent is true. The parent is still
    // passed so the root receives layout params generated from it. Attaching is done explicitly
    // below because inflating with true would return the parent rather than the inflated
    // LinearLayout, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_open_course_details, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCourseDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and can be named in the exception below.
    int id;
    // Each lookup assigns id before searching, then breaks out of this block if the result is
    // null. Lookups run in field order, so when several views are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_last;
      LinearLayout llLast = ViewBindings.findChildViewById(rootView, id);
      if (llLast == null) {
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
      // tvLive is typed as RTextView, and the generic lookup result is cast on assignment. A view
      // of a different class under this ID therefore fails with a ClassCastException instead of
      // the missing-view error.
      RTextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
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

      // This line is reached only when all thirteen lookups succeeded. The root itself is cast to
      // LinearLayout, so a layout whose top-level element is another type fails here with a
      // ClassCastException.
      return new ActivityOpenCourseDetailsBinding((LinearLayout) rootView, appBarLayout, llLast,
          page, rv, tagClassType, tvContactTheClassTeacher, tvContinueLearning, tvDownloadCourse,
          tvHaveLearned, tvLearningMaterials, tvLive, tvSubjectName, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing tv_title gives a message ending in id/tv_title. Throwing here surfaces the failure
    // at binding time rather than at the first use of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
