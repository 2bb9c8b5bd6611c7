/*
 * Holds typed references into the activity_data_details layout: a LinearLayout root holding
 * ivCover, the TagFlowLayout tagClassType, tvName, the PageRefreshLayout page and the RecyclerView
 * rv. bind resolves all five by id before it builds the binding, so holders can read any field
 * without null checks. inflate only adds the step of creating the view tree first.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.brv.PageRefreshLayout;
import com.ralbeno.android.R;
import com.smallmarker.tagflowlayout.TagFlowLayout;

public final class ActivityDataDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  /**
   * Takes the root and each child already found; it stores references only and inflates nothing.
   */
  private ActivityDataDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TagFlowLayout tagClassType, @NonNull TextView tvName, @NonNull PageRefreshLayout page, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tagClassType = tagClassType;
    this.tvName = tvName;
    this.page = page;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater still takes layout params from parent when one is given, while
    // adding the view stays up to this method.
    View root = inflater.inflate(R.layout.activity_data_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups. If only rv is missing, for example, the first four succeed, id ends as
    // R.id.rv, and the message names it.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tag_class_type;
      TagFlowLayout tagClassType = ViewBindings.findChildViewById(rootView, id);
      if (tagClassType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityDataDetailsBinding((LinearLayout) rootView, ivCover, tagClassType, tvName, page, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
