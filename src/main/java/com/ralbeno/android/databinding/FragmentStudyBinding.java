/*
 * Inflates or wraps the fragment_study layout and returns one holder with typed references to its
 * root LinearLayout and twenty-two views found beneath it. Both inflate overloads end in bind,
 * which looks up each view by id in a fixed order. bind then either builds the holder through the
 * private constructor or throws as soon as the first lookup fails. Callers therefore get either a
 * holder whose every public field is set, or an exception naming the absent view, never a partly
 * filled result.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ralbeno.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * the references stay fixed for the holder's life.
 */
public final class FragmentStudyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the passed
   * view to LinearLayout, so a root of any other class cannot be stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once, from a lookup that bind has already null-checked, so
   * none is null on a built holder.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RelativeLayout llBanner;

  @NonNull
  public final LinearLayout llExplain;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView tvCourseSize;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvDownloadManagement;

  @NonNull
  public final TextView tvLearningMaterials;

  @NonNull
  public final TextView tvLearningRecord;

  @NonNull
  public final TextView tvMoreCourse;

  @NonNull
  public final TextView tvTimetable;

  @NonNull
  public final TextView tvToday;

  /**
   * Takes the views in the same order bind finds them; adding a view to the holder means extending
   * the fields, this parameter list and the call in bind together.
   */
  private FragmentStudyBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Banner banner, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull RectangleIndicator indicator,
      @NonNull ImageView ivLogo, @NonNull ImageView ivStatus, @NonNull RelativeLayout llBanner,
      @NonNull LinearLayout llExplain, @NonNull PageRefreshLayout page,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rv, @NonNull StateLayout stateLayout,
      @NonNull RelativeLayout topView, @NonNull TextView tvCourseSize,
      @NonNull TextView tvCurrentDate, @NonNull TextView tvDownloadManagement,
      @NonNull TextView tvLearningMaterials, @NonNull TextView tvLearningRecord,
      @NonNull TextView tvMoreCourse, @NonNull TextView tvTimetable, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.indicator = indicator;
    this.ivLogo = ivLogo;
    this.ivStatus = ivStatus;
    this.llBanner = llBanner;
    this.llExplain = llExplain;
    this.page = page;
    this.rlTop = rlTop;
    this.rv = rv;
    this.stateLayout = stateLayout;
    this.topView = topView;
    this.tvCourseSize = tvCourseSize;
    this.tvCurrentDate = tvCurrentDate;
    this.tvDownloadManagement = tvDownloadManagement;
    this.tvLearningMaterials = tvLearningMaterials;
    this.tvLearningRecord = tvLearningRecord;
    this.tvMoreCourse = tvMoreCourse;
    this.tvTimetable = tvTimetable;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached, so the caller must add the root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false makes
    // inflate return the layout's own root rather than parent, which bind needs as its starting
    // view.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    // Attaching is done separately and only on request; with attachToParent true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation goes through the same lookups as bind, so a missing view fails the same way on
    // either path.
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Every failed lookup leaves this labelled block through a break to the shared error path, and
    // reaching the return inside it means all twenty-two views were found.
    missingId: {
      // Lookups run in field order and stop at the first null; for example, if calendarView is
      // absent, the break leaves id equal to R.id.calendarView, and the lookups from indicator
      // onward never run.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      RelativeLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_explain;
      LinearLayout llExplain = ViewBindings.findChildViewById(rootView, id);
      if (llExplain == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_course_size;
      TextView tvCourseSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSize == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_download_management;
      TextView tvDownloadManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadManagement == null) {
        break missingId;
      }

      id = R.id.tv_learning_materials;
      TextView tvLearningMaterials = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningMaterials == null) {
        break missingId;
      }

      id = R.id.tv_learning_record;
      TextView tvLearningRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningRecord == null) {
        break missingId;
      }

      id = R.id.tv_more_course;
      TextView tvMoreCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCourse == null) {
        break missingId;
      }

      id = R.id.tv_timetable;
      TextView tvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetable == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      return new FragmentStudyBinding((LinearLayout) rootView, appBarLayout, banner, calendarLayout,
          calendarView, indicator, ivLogo, ivStatus, llBanner, llExplain, page, rlTop, rv,
          stateLayout, topView, tvCourseSize, tvCurrentDate, tvDownloadManagement, tvLearningMaterials,
          tvLearningRecord, tvMoreCourse, tvTimetable, tvToday);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so the exception shows exactly which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
