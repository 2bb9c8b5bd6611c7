/*
 * Binds the academic degree layout to five TextView fields for degree, college, major, enrollment
 * time and graduation time. inflate builds the tree from the layout with a LinearLayout root and
 * hands it to bind. bind looks up each view by ID in a fixed order and either returns a binding
 * holding all five or throws a NullPointerException naming the first ID it could not find. Callers
 * use getRoot as the page content and the fields to show values.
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

public final class ActivityAcademicDegreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAcademicDegree;

  @NonNull
  public final TextView tvCollegeName;

  @NonNull
  public final TextView tvNameMajor;

  @NonNull
  public final TextView tvTimeOfEnrollment;

  @NonNull
  public final TextView tvTimeOfGraduation;

  private ActivityAcademicDegreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAcademicDegree, @NonNull TextView tvCollegeName,
      @NonNull TextView tvNameMajor, @NonNull TextView tvTimeOfEnrollment,
      @NonNull TextView tvTimeOfGraduation) {
    this.rootView = rootView;
    this.tvAcademicDegree = tvAcademicDegree;
    this.tvCollegeName = tvCollegeName;
    this.tvNameMajor = tvNameMajor;
    this.tvTimeOfEnrollment = tvTimeOfEnrollment;
    this.tvTimeOfGraduation = tvTimeOfGraduation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademicDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to resolve against, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademicDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_academic_degree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademicDegreeBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order. The first null breaks out of the block with id left at
    // that view's ID, which is turned into a resource name for the exception.
    missingId: {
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

      id = R.id.tv_time_of_enrollment;
      TextView tvTimeOfEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfEnrollment == null) {
        break missingId;
      }

      id = R.id.tv_time_of_graduation;
      TextView tvTimeOfGraduation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfGraduation == null) {
        break missingId;
      }

      return new ActivityAcademicDegreeBinding((LinearLayout) rootView, tvAcademicDegree,
          tvCollegeName, tvNameMajor, tvTimeOfEnrollment, tvTimeOfGraduation);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // view missing from the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
