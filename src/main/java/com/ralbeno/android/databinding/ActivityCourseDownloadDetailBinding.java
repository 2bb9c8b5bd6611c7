/*
 * Binds a layout whose root is itself a StateLayout and exposes four child views plus that root as
 * public final fields. inflate builds the tree and calls bind, or bind works on an existing root.
 * bind looks up the children in order and reuses the root, by cast, as the state field. If any
 * child is missing, bind throws, naming it.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbeno.android.R;

public final class ActivityCourseDownloadDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final ViewPager vp;

  private ActivityCourseDownloadDetailBinding(@NonNull StateLayout rootView,
      @NonNull ImageView ivFilter, @NonNull StateLayout state, @NonNull TabLayout tabLayout,
      @NonNull TextView tvClassName, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.state = state;
    this.tabLayout = tabLayout;
    this.tvClassName = tvClassName;
    this.vp = vp;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    // Returns the same object as the state field, because bind takes state from the root rather
    // than from a child.
    return rootView;
  }

  @NonNull
  public static ActivityCourseDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but the inflater is not asked
    // to attach it. Attaching is left to the addView step, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_download_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDownloadDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the id of the first missing child for
    // the error message. The cast for state sets no id, because it cannot fail by being absent.
    missingId: {
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // The StateLayout is the root view itself, so it is obtained by cast rather than by a child
      // lookup, which would not match the root. If rootView is not a StateLayout, this throws
      // ClassCastException before the remaining lookups run.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView is passed both as the root and as state, so both fields refer to one view.
      return new ActivityCourseDownloadDetailBinding((StateLayout) rootView, ivFilter, state,
          tabLayout, tvClassName, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
