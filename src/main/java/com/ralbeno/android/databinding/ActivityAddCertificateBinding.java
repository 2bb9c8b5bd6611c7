/*
 * Binds the add certificate layout to three TextView fields for certificate name, grade and test
 * time under a LinearLayout root. inflate creates the view tree and sends it to bind. bind checks
 * the IDs in the order name, grade, test time and throws a NullPointerException naming the first
 * one absent, so a built binding always has all three views.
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

public final class ActivityAddCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCertificateName;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTestTime;

  private ActivityAddCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCertificateName, @NonNull TextView tvGrade, @NonNull TextView tvTestTime) {
    this.rootView = rootView;
    this.tvCertificateName = tvCertificateName;
    this.tvGrade = tvGrade;
    this.tvTestTime = tvTestTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and attachToParent false; the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_certificate, parent, false);
    // This branch is taken only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the ID of the view just missed to the error
    // path.
    missingId: {
      id = R.id.tv_certificate_name;
      TextView tvCertificateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateName == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_test_time;
      TextView tvTestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTime == null) {
        break missingId;
      }

      // The cast assumes the layout has a LinearLayout root.
      return new ActivityAddCertificateBinding((LinearLayout) rootView, tvCertificateName, tvGrade,
          tvTestTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
