/*
 * Gives typed access to the twenty required child views of the activity_word_memorizing layout,
 * whose root is a RelativeLayout; they include two ImageViews, two LinearLayouts, an
 * RLinearLayout, a ProgressBar, a TitleBar, a ViewSwitcher, two RTextViews and ten TextViews. Both
 * inflate overloads inflate the layout and funnel into bind, which can also bind an existing tree.
 * bind looks up all twenty IDs in a fixed order and only then calls the private constructor, so a
 * constructed binding never holds a null field. A single absent view makes the whole binding fail
 * with NullPointerException.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityWordMemorizingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is declared to return RelativeLayout rather
   * than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSpeak;

  @NonNull
  public final RLinearLayout llTips;

  /**
   * Typed as the framework ProgressBar, so only its public API is available without a cast.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final RTextView tvNo;

  @NonNull
  public final TextView tvReviewAll;

  @NonNull
  public final TextView tvReviewNow;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTimeSec;

  @NonNull
  public final TextView tvTodayAll;

  @NonNull
  public final TextView tvTodayNow;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final RTextView tvYes;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Takes twenty views plus the root, in the same order bind finds them; only bind calls this, so
   * callers never pass unchecked views.
   */
  private ActivityWordMemorizingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivSpeak, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llSpeak, @NonNull RLinearLayout llTips, @NonNull ProgressBar progress,
      @NonNull TitleBar titleBar, @NonNull TextView tvCountDown, @NonNull RTextView tvNo,
      @NonNull TextView tvReviewAll, @NonNull TextView tvReviewNow, @NonNull TextView tvSample,
      @NonNull TextView tvSpeak, @NonNull TextView tvTimeMin, @NonNull TextView tvTimeSec,
      @NonNull TextView tvTodayAll, @NonNull TextView tvTodayNow, @NonNull TextView tvWord,
      @NonNull RTextView tvYes, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivSpeak = ivSpeak;
    this.llMain = llMain;
    this.llSpeak = llSpeak;
    this.llTips = llTips;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvCountDown = tvCountDown;
    this.tvNo = tvNo;
    this.tvReviewAll = tvReviewAll;
    this.tvReviewNow = tvReviewNow;
    this.tvSample = tvSample;
    this.tvSpeak = tvSpeak;
    this.tvTimeMin = tvTimeMin;
    this.tvTimeSec = tvTimeSec;
    this.tvTodayAll = tvTodayAll;
    this.tvTodayNow = tvTodayNow;
    this.tvWord = tvWord;
    this.tvYes = tvYes;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWordMemorizingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no layout parameters from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordMemorizingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of parent;
    // attaching is done just below when requested.
    View root = inflater.inflate(R.layout.activity_word_memorizing, parent, false);
    // addView needs a non-null parent, so inflate(inflater, null, true) fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWordMemorizingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup first stores its ID in id, and a null result breaks out, so
    // after the block id identifies the first missing view in this order.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_speak;
      LinearLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llSpeak == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      // bind assigns the lookup to an RLinearLayout variable, so a view of another class with ID
      // ll_tips throws ClassCastException here rather than producing a null.
      RLinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_countDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // tv_no and tv_yes are looked up as RTextView, not TextView; the same ClassCastException
      // applies if the layout uses a plain TextView.
      id = R.id.tv_no;
      RTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_review_all;
      TextView tvReviewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewAll == null) {
        break missingId;
      }

      id = R.id.tv_review_now;
      TextView tvReviewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNow == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tv_timeMin;
      TextView tvTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMin == null) {
        break missingId;
      }

      id = R.id.tv_timeSec;
      TextView tvTimeSec = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSec == null) {
        break missingId;
      }

      id = R.id.tv_today_all;
      TextView tvTodayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAll == null) {
        break missingId;
      }

      id = R.id.tv_today_now;
      TextView tvTodayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayNow == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      RTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Last lookup: if all earlier views exist but this one does not, the message names
      // viewSwitcher.
      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root element is not a RelativeLayout.
      return new ActivityWordMemorizingBinding((RelativeLayout) rootView, ivCollect, ivSpeak,
          llMain, llSpeak, llTips, progress, titleBar, tvCountDown, tvNo, tvReviewAll, tvReviewNow,
          tvSample, tvSpeak, tvTimeMin, tvTimeSec, tvTodayAll, tvTodayNow, tvWord, tvYes,
          viewSwitcher);
    }
    // Builds a message such as "Missing required view with ID: com.ralbeno.android:id/tv_word".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
