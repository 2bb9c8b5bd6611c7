/*
 * Binds the nine views of the activity_word_bank layout to final fields under a LinearLayout root,
 * including a ProgressBar, a StateLayout, a TabLayout and a ViewPager. Either inflate overload
 * builds the tree and calls bind, which finds each child by id in field order. bind calls the
 * private constructor only when all nine are present; the first absent one stops the lookups and
 * raises NullPointerException with its resource name.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbeno.android.R;

/**
 * 词库
 */
public final class ActivityWordBankBinding implements ViewBinding {
  /**
   * The tree root; llTop is a different LinearLayout nested inside it, found by id rather than
   * being the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final StateLayout state;

  /**
   * Resolved from R.id.tab_layout, while the course details binding uses R.id.tabLayout, so the
   * two bindings look up different ids.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMasteredWords;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelearn;

  @NonNull
  public final ViewPager vp;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is a found view; the
   * constructor stores them without checks.
   */
  private ActivityWordBankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llTop, @NonNull ProgressBar pb, @NonNull StateLayout state,
      @NonNull TabLayout tabLayout, @NonNull TextView tvMasteredWords, @NonNull TextView tvName,
      @NonNull TextView tvRelearn, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llTop = llTop;
    this.pb = pb;
    this.state = state;
    this.tabLayout = tabLayout;
    this.tvMasteredWords = tvMasteredWords;
    this.tvName = tvName;
    this.tvRelearn = tvRelearn;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns this layout's root, not parent;
    // attaching is done just below when asked.
    View root = inflater.inflate(R.layout.activity_word_bank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_relearn;
      TextView tvRelearn = ViewBindings.findChildViewById(rootView, id);
      if (tvRelearn == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast succeeds only if the root view bind received is a LinearLayout; any other root
      // type throws ClassCastException here, even though every child was found.
      return new ActivityWordBankBinding((LinearLayout) rootView, ivCover, llTop, pb, state,
          tabLayout, tvMasteredWords, tvName, tvRelearn, vp);
    }
    // For example, if pb is absent, the lookups for iv_cover and ll_top succeed, id becomes
    // R.id.pb, and the message names pb rather than any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
