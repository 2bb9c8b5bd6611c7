/*
 * Exposes the six text fields of the activity_first_personal_file layout so the screen can fill
 * them without its own findViewById calls. Instances come only from bind, either directly or
 * through the inflate overloads, because the constructor is private. bind checks the six views in
 * a fixed order. A missing view ends the search at once and is reported by name, so a binding
 * never holds an unresolved field.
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
import com.ralbeno.android.R;

public final class ActivityFirstPersonalFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAdmission;

  @NonNull
  public final TextView tvAcademicDegree;

  @NonNull
  public final TextView tvCollegeName;

  @NonNull
  public final TextView tvNameMajor;

  @NonNull
  public final TextView tvSchoolTime;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees none of
   * these arguments is null.
   */
  private ActivityFirstPersonalFileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAdmission, @NonNull TextView tvAcademicDegree, @NonNull TextView tvCollegeName, @NonNull TextView tvNameMajor, @NonNull TextView tvSchoolTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAdmission = tvAdmission;
    this.tvAcademicDegree = tvAcademicDegree;
    this.tvCollegeName = tvCollegeName;
    this.tvNameMajor = tvNameMajor;
    this.tvSchoolTime = tvSchoolTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstPersonalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstPersonalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand afterwards; a null parent combined with attachToParent
    // true would fail at addView.
    View root = inflater.inflate(R.layout.activity_first_personal_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstPersonalFileBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the error path after the labeled block knows which
    // view was absent.
    int id;
    missingId: {
      // Lookups run in field order: tv_name, tv_admission, tv_academic_degree, tv_college_name,
      // tv_name_major, tv_school_time. If tv_name through tv_college_name are found but
      // tv_name_major is missing, id is R.id.tv_name_major when the break happens, and that name
      // is reported even if tv_school_time is also missing.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_admission;
      TextView tvAdmission = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmission == null) {
        break missingId;
      }

      id = R.id.tv_academic_degree;
      TextView tvAcademicDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademicDegree == null) {
        break missingId;
      }

      id = R.id.tv_college_name;
      TextView tvCollegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollegeName == null) {
        break missingId;
      }

      id = R.id.tv_name_major;
      TextView tvNameMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMajor == null) {
        break missingId;
      }

      id = R.id.tv_school_time;
      TextView tvSchoolTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityFirstPersonalFileBinding((LinearLayout) rootView, tvName, tvAdmission, tvAcademicDegree, tvCollegeName, tvNameMajor, tvSchoolTime);
    }
    // getResourceName yields the readable package:type/entry form of the ID, which is appended to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
