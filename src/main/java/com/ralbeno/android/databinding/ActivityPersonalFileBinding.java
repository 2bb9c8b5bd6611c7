/*
 * Holds typed references to the views of the activity_personal_file layout, so callers can reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or call bind on a view tree they already have. bind
 * looks up every required child by id. If one is absent it throws a NullPointerException naming
 * the first missing id, so a constructed binding never holds a null view.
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

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Instances do not change after creation: every field is final, each is set once in the private
 * constructor, and only bind calls that constructor.
 */
public final class ActivityPersonalFileBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; it is the same object
   * that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields below hold one view per required id, each set from the matching lookup in
   * bind.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llCollegeName;

  @NonNull
  public final LinearLayout llDegreeStartTime;

  @NonNull
  public final LinearLayout llMajorName;

  @NonNull
  public final LinearLayout llSchoolName;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final RTextView rtvAcademicDegree;

  @NonNull
  public final RTextView rtvCertificateManagement;

  @NonNull
  public final TextView tvCollegeName;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDegreeStartTime;

  @NonNull
  public final TextView tvExamAttendanceDocket;

  @NonNull
  public final TextView tvMajorName;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so that only bind can build an instance, and only after it has checked every lookup;
   * each argument is stored as given.
   */
  private ActivityPersonalFileBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RectangleIndicator indicator, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llCollegeName, @NonNull LinearLayout llDegreeStartTime,
      @NonNull LinearLayout llMajorName, @NonNull LinearLayout llSchoolName,
      @NonNull RImageView rivAvatar, @NonNull RTextView rtvAcademicDegree,
      @NonNull RTextView rtvCertificateManagement, @NonNull TextView tvCollegeName,
      @NonNull TextView tvDegree, @NonNull TextView tvDegreeStartTime,
      @NonNull TextView tvExamAttendanceDocket, @NonNull TextView tvMajorName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.ivEdit = ivEdit;
    this.llCollegeName = llCollegeName;
    this.llDegreeStartTime = llDegreeStartTime;
    this.llMajorName = llMajorName;
    this.llSchoolName = llSchoolName;
    this.rivAvatar = rivAvatar;
    this.rtvAcademicDegree = rtvAcademicDegree;
    this.rtvCertificateManagement = rtvCertificateManagement;
    this.tvCollegeName = tvCollegeName;
    this.tvDegree = tvDegree;
    this.tvDegreeStartTime = tvDegreeStartTime;
    this.tvExamAttendanceDocket = tvExamAttendanceDocket;
    this.tvMajorName = tvMajorName;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; without a parent, the root's layout_
   * attributes from XML are not turned into layout params.
   */
  @NonNull
  public static ActivityPersonalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done separately below.
    View root = inflater.inflate(R.layout.activity_personal_file, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException; bind runs after attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and whose descendants carry all sixteen ids
   * below; the root cast comes only after every lookup succeeds, so a root of the wrong type
   * raises ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static ActivityPersonalFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A labelled block rather than a loop: break missingId jumps past the return to the error code
    // after the block, and the return inside the block is the only successful way out.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below rootView, and its result is cast to the declared type, so
      // a view that has this id but a different class fails with ClassCastException, not with a
      // null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_college_name;
      LinearLayout llCollegeName = ViewBindings.findChildViewById(rootView, id);
      if (llCollegeName == null) {
        break missingId;
      }

      id = R.id.ll_degree_start_time;
      LinearLayout llDegreeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llDegreeStartTime == null) {
        break missingId;
      }

      id = R.id.ll_major_name;
      LinearLayout llMajorName = ViewBindings.findChildViewById(rootView, id);
      if (llMajorName == null) {
        break missingId;
      }

      id = R.id.ll_school_name;
      LinearLayout llSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (llSchoolName == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rtv_academic_degree;
      RTextView rtvAcademicDegree = ViewBindings.findChildViewById(rootView, id);
      if (rtvAcademicDegree == null) {
        break missingId;
      }

      id = R.id.rtv_certificate_management;
      RTextView rtvCertificateManagement = ViewBindings.findChildViewById(rootView, id);
      if (rtvCertificateManagement == null) {
        break missingId;
      }

      id = R.id.tv_college_name;
      TextView tvCollegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollegeName == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tv_degree_start_time;
      TextView tvDegreeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeStartTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_attendance_docket;
      TextView tvExamAttendanceDocket = ViewBindings.findChildViewById(rootView, id);
      if (tvExamAttendanceDocket == null) {
        break missingId;
      }

      id = R.id.tv_major_name;
      TextView tvMajorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new ActivityPersonalFileBinding((LinearLayout) rootView, banner, indicator, ivEdit,
          llCollegeName, llDegreeStartTime, llMajorName, llSchoolName, rivAvatar,
          rtvAcademicDegree, rtvCertificateManagement, tvCollegeName, tvDegree,
          tvDegreeStartTime, tvExamAttendanceDocket, tvMajorName, tvName);
    }
    // Example: if banner and indicator are found but no view has iv_edit, the block exits with id
    // equal to R.id.iv_edit, and the message becomes Missing required view with ID: followed by a
    // name of the form package:id/iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the readable resource
    // name instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
