/*
 * Binds the adjust the plan layout, rooted in a NestedScrollView, to nine views: a cover image, a
 * progress bar, a save button, text fields for name, mastered words and estimated completion date,
 * and three WheelView pickers. inflate produces the tree and hands it to bind. bind looks up all
 * nine IDs in declaration order and builds the binding only if every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing ID. The fields are public and final, so a
 * page can read or drive the pickers and labels directly after construction.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityAdjustThePlanBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RTextView rtvSave;

  @NonNull
  public final TextView tvEstimatedDateOfCompletion;

  @NonNull
  public final TextView tvMasteredWords;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final WheelView wheelPicker1;

  @NonNull
  public final WheelView wheelPicker2;

  @NonNull
  public final WheelView wheelPicker3;

  /**
   * Only bind calls this, after every argument has been checked to be non-null.
   */
  private ActivityAdjustThePlanBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCover, @NonNull ProgressBar pb, @NonNull RTextView rtvSave,
      @NonNull TextView tvEstimatedDateOfCompletion, @NonNull TextView tvMasteredWords,
      @NonNull TextView tvName, @NonNull WheelView wheelPicker1, @NonNull WheelView wheelPicker2,
      @NonNull WheelView wheelPicker3) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pb = pb;
    this.rtvSave = rtvSave;
    this.tvEstimatedDateOfCompletion = tvEstimatedDateOfCompletion;
    this.tvMasteredWords = tvMasteredWords;
    this.tvName = tvName;
    this.wheelPicker1 = wheelPicker1;
    this.wheelPicker2 = wheelPicker2;
    this.wheelPicker3 = wheelPicker3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustThePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustThePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, so the inflater returns the inflated root, not
    // parent, for bind to search.
    View root = inflater.inflate(R.layout.activity_adjust_the_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustThePlanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if wheel_picker_2 is absent, seven lookups
    // succeed, id is left at wheel_picker_2, and the third picker is never searched.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rtv_save;
      RTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tv_estimated_date_of_completion;
      TextView tvEstimatedDateOfCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedDateOfCompletion == null) {
        break missingId;
      }

      id = R.id.tv_mastered_words;
      TextView tvMasteredWords = ViewBindings.findChildViewById(rootView, id);
      if (tvMasteredWords == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wheel_picker_1;
      WheelView wheelPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker1 == null) {
        break missingId;
      }

      id = R.id.wheel_picker_2;
      WheelView wheelPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker2 == null) {
        break missingId;
      }

      id = R.id.wheel_picker_3;
      WheelView wheelPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker3 == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a NestedScrollView. Calling bind on any
      // other view throws ClassCastException here, even if all nine children were found.
      return new ActivityAdjustThePlanBinding((NestedScrollView) rootView, ivCover, pb, rtvSave,
          tvEstimatedDateOfCompletion, tvMasteredWords, tvName, wheelPicker1, wheelPicker2,
          wheelPicker3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
