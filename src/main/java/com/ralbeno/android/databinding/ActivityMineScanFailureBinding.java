/*
 * Wraps the activity_mine_scan_failure layout, which has a RelativeLayout root and one required
 * RTextView, tv_return. inflate expands the layout, attaches it to parent only on request, and
 * passes its top view to bind. bind builds the binding if tv_return is found and otherwise throws
 * a NullPointerException naming that id.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityMineScanFailureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvReturn;

  private ActivityMineScanFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView tvReturn) {
    this.rootView = rootView;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineScanFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineScanFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_scan_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineScanFailureBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the code after the labelled block can name it; with a single
    // lookup, any failure names tv_return.
    int id;
    missingId: {
      id = R.id.tv_return;
      RTextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a RelativeLayout.
      return new ActivityMineScanFailureBinding((RelativeLayout) rootView, tvReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
