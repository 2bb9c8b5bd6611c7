/*
 * Gives typed access to the five views of the activity_study_mode layout: four RTextView children
 * and a ViewPager under a LinearLayout root. Inflating calls bind, which looks each one up by id
 * in declaration order, stops at the first absent one and throws, and otherwise builds the
 * binding. The final fields then point into that single view tree.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

/**
 * 学习模式
 */
public final class ActivityStudyModeBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the view it receives without checking, throwing
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView rtvLast;

  @NonNull
  public final RTextView rtvNext;

  @NonNull
  public final RTextView rtvNum;

  @NonNull
  public final RTextView rtvPositiveTiming;

  /**
   * Looked up under R.id.vp, an id the other bindings in this package also use; each bind searches
   * only below the root it is given, so each binding finds the pager in its own tree.
   */
  @NonNull
  public final ViewPager vp;

  private ActivityStudyModeBinding(@NonNull LinearLayout rootView, @NonNull RTextView rtvLast,
      @NonNull RTextView rtvNext, @NonNull RTextView rtvNum,
      @NonNull RTextView rtvPositiveTiming, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.rtvLast = rtvLast;
    this.rtvNext = rtvNext;
    this.rtvNum = rtvNum;
    this.rtvPositiveTiming = rtvPositiveTiming;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires;
    // adding it to the parent afterwards gives the same attached result.
    View root = inflater.inflate(R.layout.activity_study_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rtv_last;
      RTextView rtvLast = ViewBindings.findChildViewById(rootView, id);
      if (rtvLast == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      RTextView rtvNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rtv_num;
      RTextView rtvNum = ViewBindings.findChildViewById(rootView, id);
      if (rtvNum == null) {
        break missingId;
      }

      id = R.id.rtv_positive_timing;
      RTextView rtvPositiveTiming = ViewBindings.findChildViewById(rootView, id);
      if (rtvPositiveTiming == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityStudyModeBinding((LinearLayout) rootView, rtvLast, rtvNext, rtvNum,
          rtvPositiveTiming, vp);
    }
    // Only reached by a break; id still holds the first lookup that returned null, e.g.
    // R.id.rtv_num when rtv_last and rtv_next were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
