/*
 * Gives typed access to the nineteen required views of the activity_recite_words layout, whose
 * root is a NestedScrollView. Both inflate methods inflate that layout and pass the root to bind,
 * which is also the entry point for an already-inflated tree. bind checks each id in a fixed
 * order. A successful bind yields an object whose fields are all non-null. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view.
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

import com.drake.statelayout.StateLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

/**
 * Every field is final and assigned once in the private constructor, which is reached only from
 * bind after all lookups succeed.
 */
public final class ActivityReciteWordsBinding implements ViewBinding {
  /**
   * The top-level NestedScrollView, returned by getRoot; it is the same view that was passed to
   * bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields below map one to one onto the ids that bind looks up, in the same order.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RLinearLayout rllWordList;

  @NonNull
  public final RTextView rtvAdjustThePlan;

  @NonNull
  public final RTextView rtvModeSwitch;

  @NonNull
  public final RTextView rtvOneMoreSet;

  @NonNull
  public final RTextView rtvRelearn;

  @NonNull
  public final RTextView rtvSelectMode;

  @NonNull
  public final RTextView rtvStart;

  @NonNull
  public final RTextView rtvToggleBook;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvMasteredWords;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberOfNewWords;

  @NonNull
  public final TextView tvPredict;

  @NonNull
  public final TextView tvReviewWordCount;

  @NonNull
  public final TextView tvStudyDays;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTodayProgress;

  /**
   * Private so that no instance can be created with unchecked or null views; each argument is
   * stored as given.
   */
  private ActivityReciteWordsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCover, @NonNull ProgressBar pb, @NonNull RLinearLayout rllWordList,
      @NonNull RTextView rtvAdjustThePlan, @NonNull RTextView rtvModeSwitch,
      @NonNull RTextView rtvOneMoreSet, @NonNull RTextView rtvRelearn,
      @NonNull RTextView rtvSelectMode, @NonNull RTextView rtvStart,
      @NonNull RTextView rtvToggleBook, @NonNull StateLayout state,
      @NonNull TextView tvMasteredWords, @NonNull TextView tvName,
      @NonNull TextView tvNumberOfNewWords, @NonNull TextView tvPredict,
      @NonNull TextView tvReviewWordCount, @NonNull TextView tvStudyDays, @NonNull TextView tvTip,
      @NonNull TextView tvTodayProgress) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pb = pb;
    this.rllWordList = rllWordList;
    this.rtvAdjustThePlan = rtvAdjustThePlan;
    this.rtvModeSwitch = rtvModeSwitch;
    this.rtvOneMoreSet = rtvOneMoreSet;
    this.rtvRelearn = rtvRelearn;
    this.rtvSelectMode = rtvSelectMode;
    this.rtvStart = rtvStart;
    this.rtvToggleBook = rtvToggleBook;
    this.state = state;
    this.tvMasteredWords = tvMasteredWords;
    this.tvName = tvName;
    this.tvNumberOfNewWords = tvNumberOfNewWords;
    this.tvPredict = tvPredict;
    this.tvReviewWordCount = tvReviewWordCount;
    this.tvStudyDays = tvStudyDays;
    this.tvTip = tvTip;
    this.tvTodayProgress = tvTodayProgress;
  }

  /**
   * Returns the root typed as NestedScrollView instead of plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes from XML are not
   * applied as layout params.
   */
  @NonNull
  public static ActivityReciteWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReciteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the parent here only lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_recite_words, parent, false);
    // Attaching is done by hand; with attachToParent true the parent must be non-null, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a NestedScrollView and descendants carrying all nineteen ids; the root
   * is cast only at the end, so a wrong root type shows up as ClassCastException after the lookups
   * rather than as the missing-id error.
   */
  @NonNull
  public static ActivityReciteWordsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // break missingId skips the return inside the block and lands on the error code after it, so
    // the return is the only successful exit.
    missingId: {
      id = R.id.iv_cover;
      // The lookup searches below rootView, and the result is cast to ImageView; a view with this
      // id but another class throws ClassCastException instead of returning null.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rll_word_list;
      RLinearLayout rllWordList = ViewBindings.findChildViewById(rootView, id);
      if (rllWordList == null) {
        break missingId;
      }

      id = R.id.rtv_adjust_the_plan;
      RTextView rtvAdjustThePlan = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdjustThePlan == null) {
        break missingId;
      }

      id = R.id.rtv_mode_switch;
      RTextView rtvModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rtvModeSwitch == null) {
        break missingId;
      }

      id = R.id.rtv_one_more_set;
      RTextView rtvOneMoreSet = ViewBindings.findChildViewById(rootView, id);
      if (rtvOneMoreSet == null) {
        break missingId;
      }

      id = R.id.rtv_relearn;
      RTextView rtvRelearn = ViewBindings.findChildViewById(rootView, id);
      if (rtvRelearn == null) {
        break missingId;
      }

      id = R.id.rtv_select_mode;
      RTextView rtvSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (rtvSelectMode == null) {
        break missingId;
      }

      id = R.id.rtv_start;
      RTextView rtvStart = ViewBindings.findChildViewById(rootView, id);
      if (rtvStart == null) {
        break missingId;
      }

      id = R.id.rtv_toggle_book;
      RTextView rtvToggleBook = ViewBindings.findChildViewById(rootView, id);
      if (rtvToggleBook == null) {
        break missingId;
      }

      // The StateLayout is found like any other view; its id is state, so a missing state view is
      // reported under that name.
      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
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

      id = R.id.tv_number_of_new_words;
      TextView tvNumberOfNewWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfNewWords == null) {
        break missingId;
      }

      id = R.id.tv_predict;
      TextView tvPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvPredict == null) {
        break missingId;
      }

      id = R.id.tv_review_word_count;
      TextView tvReviewWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewWordCount == null) {
        break missingId;
      }

      id = R.id.tv_study_days;
      TextView tvStudyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDays == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_today_progress;
      TextView tvTodayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProgress == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views; the arguments must stay in
      // the constructor's parameter order.
      return new ActivityReciteWordsBinding((NestedScrollView) rootView, ivCover, pb, rllWordList,
          rtvAdjustThePlan, rtvModeSwitch, rtvOneMoreSet, rtvRelearn, rtvSelectMode, rtvStart,
          rtvToggleBook, state, tvMasteredWords, tvName, tvNumberOfNewWords, tvPredict,
          tvReviewWordCount, tvStudyDays, tvTip, tvTodayProgress);
    }
    // Example: if every view through rtv_toggle_book is found but state is not, id still holds
    // R.id.state here, and its resource name, of the form package:id/state, is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
