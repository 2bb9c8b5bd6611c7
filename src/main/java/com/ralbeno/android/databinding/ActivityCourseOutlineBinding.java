/*
 * Holds typed references into the activity_course_outline layout: a LinearLayout root holding a
 * TabLayout, the ImageView ivFiltrate and a ViewPager. Callers either inflate the layout or pass
 * an existing root to bind. Either way the three children are checked once, when the binding is
 * created, and the final fields keep the binding tied to that one view tree.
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
import com.google.android.material.tabs.TabLayout;
import com.ralbeno.android.R;

public final class ActivityCourseOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so that every instance comes from bind after all three views were found.
   */
  private ActivityCourseOutlineBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ImageView ivFiltrate, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.ivFiltrate = ivFiltrate;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseOutlineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: tab_layout, then iv_filtrate, then vp. When several views are
    // absent, only the first missing one is named.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_filtrate;
      ImageView ivFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityCourseOutlineBinding((LinearLayout) rootView, tabLayout, ivFiltrate, vp);
    }
    // Reached only through break missingId, because a run in which all three lookups succeed
    // returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
