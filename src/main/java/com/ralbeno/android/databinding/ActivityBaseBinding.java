/*
 * Binds the base activity layout, exposing a FrameLayout content slot and the root LinearLayout
 * under two names. Only one ID is checked: baseContentView must exist, or bind throws a
 * NullPointerException with its resource name. baseRootView is simply the root cast, so it needs
 * no lookup.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContentView;

  @NonNull
  public final LinearLayout baseRootView;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContentView, @NonNull LinearLayout baseRootView) {
    this.rootView = rootView;
    this.baseContentView = baseContentView;
    this.baseRootView = baseRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // There is a single required child, so no labelled block is needed and the ID is used directly
    // in the error path.
    FrameLayout baseContentView = ViewBindings.findChildViewById(rootView, R.id.baseContentView);
    if (baseContentView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.baseContentView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // baseRootView and rootView refer to the same object, and the root must be a LinearLayout for
    // both casts to succeed.
    LinearLayout baseRootView = (LinearLayout) rootView;

    return new ActivityBaseBinding((LinearLayout) rootView, baseContentView, baseRootView);
  }
}
