/*
 * Gives typed access to the SwitchCompat and TextView of the activity_message_management layout.
 * Either inflate overload expands the layout and calls bind on its top view. bind looks up
 * switch_button then tv_1 and constructs the binding only when both are present, so every field of
 * a returned instance is non-null.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class ActivityMessageManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView tv1;

  private ActivityMessageManagementBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchButton, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps root as the layout's own top view for bind; attachment
    // happens afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_message_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switch_button;
      // A view with id switch_button that is not a SwitchCompat throws ClassCastException here
      // instead of taking the missing-view path.
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityMessageManagementBinding((LinearLayout) rootView, switchButton, tv1);
    }
    // For example, a missing tv_1 produces "Missing required view with ID:
    // com.ralbeno.android:id/tv_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
