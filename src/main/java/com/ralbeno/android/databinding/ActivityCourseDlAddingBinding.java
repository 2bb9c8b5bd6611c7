/*
 * Binds a layout with a LinearLayout root and exposes five of its child views, including a
 * StateLayout, a TabLayout and a ViewPager, as public final fields. inflate builds the tree and
 * calls bind, or bind can be called directly on an existing root. bind looks up each child in a
 * fixed order and returns a fully populated binding. If any child is missing, it throws instead,
 * so a caller never receives an instance with a null field.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbeno.android.R;

public final class ActivityCourseDlAddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vp;

  private ActivityCourseDlAddingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivFiltrate,
      @NonNull StateLayout state, @NonNull TabLayout tabLayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivFiltrate = ivFiltrate;
    this.state = state;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDlAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached. The caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDlAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, only by addView below. This keeps the
    // layout params from the parent while putting the attaching under attachToParent. A null
    // parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_course_dl_adding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDlAddingBinding bind(@NonNull View rootView) {
    int id;
    // Every id is assigned before its lookup, so breaking out of this block leaves id holding the
    // view that was not found. Only a successful pass through all five lookups reaches the return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_filtrate;
      ImageView ivFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.state;
      // Here the StateLayout is a child of the root and is found by lookup, unlike layouts where
      // the root itself is the StateLayout.
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casting rootView requires the root to be a LinearLayout; any other type raises
      // ClassCastException even when all children were found.
      return new ActivityCourseDlAddingBinding((LinearLayout) rootView, appBarLayout, ivFiltrate,
          state, tabLayout, vp);
    }
    // Reached only through a break. The numeric id is converted to its resource name, so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
