/*
 * Holds the two text fields of the activity_file_personal_information layout in final fields,
 * filled once when the layout is inflated or bound. Every path to an instance runs through bind,
 * since the constructor is private. bind finds tv_name and then tv_admission beneath the root. It
 * builds the binding only if both exist; otherwise it throws with the missing view's name.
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

public final class ActivityFilePersonalInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAdmission;

  private ActivityFilePersonalInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAdmission) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAdmission = tvAdmission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePersonalInformationBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup skip straight to the shared error path, with id
    // still set to the view that was missing.
    int id;
    missingId: {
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

      return new ActivityFilePersonalInformationBinding((LinearLayout) rootView, tvName, tvAdmission);
    }
    // getResourceName converts the failing ID into its full resource name, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
