/*
 * Binds the activity_registration_result layout, whose root is a LinearLayout, to eight typed view
 * fields. The inflate methods inflate the layout and delegate to bind, which can also be called on
 * an existing tree. bind looks up each id in order and throws a NullPointerException naming the
 * first view it cannot find, so a returned binding never has a null field.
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

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

/**
 * Immutable holder: its fields are final and set only through the private constructor, which bind
 * calls after every lookup succeeds.
 */
public final class ActivityRegistrationResultBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConsultCounselor;

  @NonNull
  public final ImageView ivCounsellor;

  @NonNull
  public final ImageView ivRegistration;

  @NonNull
  public final RTextView rtvHome;

  @NonNull
  public final RTextView rtvViewData;

  @NonNull
  public final TextView tvCopyWriter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegistration;

  /**
   * Private, so instances come only from bind; each argument is stored as given.
   */
  private ActivityRegistrationResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivConsultCounselor, @NonNull ImageView ivCounsellor,
      @NonNull ImageView ivRegistration, @NonNull RTextView rtvHome,
      @NonNull RTextView rtvViewData, @NonNull TextView tvCopyWriter, @NonNull TextView tvName,
      @NonNull TextView tvRegistration) {
    this.rootView = rootView;
    this.ivConsultCounselor = ivConsultCounselor;
    this.ivCounsellor = ivCounsellor;
    this.ivRegistration = ivRegistration;
    this.rtvHome = rtvHome;
    this.rtvViewData = rtvViewData;
    this.tvCopyWriter = tvCopyWriter;
    this.tvName = tvName;
    this.tvRegistration = tvRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is never done by the
    // inflater here.
    View root = inflater.inflate(R.layout.activity_registration_result, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root whose descendants carry all eight ids below; a view with a matching
   * id but a different class throws ClassCastException on assignment.
   */
  @NonNull
  public static ActivityRegistrationResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // break missingId leaves id set to the lookup that failed and skips the return at the end of
    // the block.
    missingId: {
      id = R.id.iv_consult_counselor;
      ImageView ivConsultCounselor = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultCounselor == null) {
        break missingId;
      }

      id = R.id.iv_counsellor;
      ImageView ivCounsellor = ViewBindings.findChildViewById(rootView, id);
      if (ivCounsellor == null) {
        break missingId;
      }

      id = R.id.iv_registration;
      ImageView ivRegistration = ViewBindings.findChildViewById(rootView, id);
      if (ivRegistration == null) {
        break missingId;
      }

      id = R.id.rtv_home;
      RTextView rtvHome = ViewBindings.findChildViewById(rootView, id);
      if (rtvHome == null) {
        break missingId;
      }

      id = R.id.rtv_view_data;
      RTextView rtvViewData = ViewBindings.findChildViewById(rootView, id);
      if (rtvViewData == null) {
        break missingId;
      }

      id = R.id.tv_copy_writer;
      TextView tvCopyWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWriter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: if the first seven views are found but tv_registration is not, the break leaves
      // id equal to R.id.tv_registration, and that name ends the error message.
      id = R.id.tv_registration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityRegistrationResultBinding((LinearLayout) rootView, ivConsultCounselor,
          ivCounsellor, ivRegistration, rtvHome, rtvViewData, tvCopyWriter, tvName, tvRegistration);
    }
    // Turns the integer id into its resource name, of the form package:id/name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
