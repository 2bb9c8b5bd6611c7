/*
 * Gives typed access to the three TextViews of a list-item layout rooted at a LinearLayout.
 * Instances come only from bind, called directly or through the inflate overloads. bind searches
 * for the views by ID and either builds the binding or reports the first one that is missing.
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

public final class RvItemPreviousExamPapersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private RvItemPreviousExamPapersBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGo,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvGo = tvGo;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPreviousExamPapersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params are built for the root from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPreviousExamPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent calls addView on it below,
    // so that parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_previous_exam_papers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPreviousExamPapersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The views are checked in the order tv_go, tv_name, tv_status. If two are absent, only the
      // first of these is named in the exception.
      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new RvItemPreviousExamPapersBinding((LinearLayout) rootView, tvGo, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
