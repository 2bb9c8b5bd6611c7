/*
 * Binds a second-level course catalog row with the same shape as the first-level one: a
 * LinearLayout root, an up/down image and a title text view, loaded from its own layout resource.
 * bind looks up iv_up_down and then tv_title, throwing with the resource name of the first not
 * found, and otherwise returns a holder whose rootV and private rootView are the one root view.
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

import com.ralbeno.android.R;

public final class RvItemCourseCatalogLv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout rootV;

  @NonNull
  public final TextView tvTitle;

  private RvItemCourseCatalogLv2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout rootV, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootV = rootV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseCatalogLv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseCatalogLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this row's root; with a parent it only
    // borrows that parent's layout params.
    View root = inflater.inflate(R.layout.rv_item_course_catalog_lv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseCatalogLv2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // rootV is just the cast root; a root of another class throws ClassCastException here, after
      // iv_up_down has been found.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemCourseCatalogLv2Binding((LinearLayout) rootView, ivUpDown, rootV, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
