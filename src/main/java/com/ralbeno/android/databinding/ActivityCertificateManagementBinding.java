/*
 * Binds the certificate management layout to a RecyclerView and a StateLayout under a LinearLayout
 * root. inflate produces the view tree and passes it to bind. bind looks up rv and then state,
 * returns a binding only when both exist, and otherwise turns the first ID not found into its
 * resource name for a NullPointerException.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.ralbeno.android.R;

public final class ActivityCertificateManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  private ActivityCertificateManagementBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull StateLayout state) {
    this.rootView = rootView;
    this.rv = rv;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certificate_management, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument inflate avoids this
    // by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateManagementBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being resolved, so a break leaves the missing one for the message
    // below.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // This line is reached only when rv and state have both been resolved; the root must be a
      // LinearLayout.
      return new ActivityCertificateManagementBinding((LinearLayout) rootView, rv, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
