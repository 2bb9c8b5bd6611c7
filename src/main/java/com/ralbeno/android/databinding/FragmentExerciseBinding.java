/*
 * Binds the fragment_exercise layout: a LinearLayout root with twenty-three named descendants,
 * including layouts, TextViews, ImageViews, a ShadowLayout, a TabLayout and a ViewPager. bind
 * resolves every id in field order inside one labeled block. A single missing view stops the
 * search, and the thrown NullPointerException names the first gap; only a full set reaches the
 * constructor. inflate creates the tree and passes it to bind.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.ralbeno.android.R;

/**
 * Every view field is final and public, and each is set once by the private constructor.
 */
public final class FragmentExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llTop is found by id below the root, so it is a separate descendant and never rootView itself,
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlLearningToday;

  @NonNull
  public final TextView tvLearningToday;

  @NonNull
  public final ImageView ivLearningToday;

  @NonNull
  public final RelativeLayout rlCumulativeLearning;

  @NonNull
  public final TextView tvCumulativeLearning;

  @NonNull
  public final ImageView ivCumulativeLearning;

  @NonNull
  public final TextView tvCommon1;

  @NonNull
  public final TextView tvCommon11;

  @NonNull
  public final TextView tvCommon2;

  @NonNull
  public final TextView tvCommon22;

  @NonNull
  public final TextView tvCommon3;

  @NonNull
  public final TextView tvCommon33;

  @NonNull
  public final ShadowLayout slYcReciteWords;

  @NonNull
  public final TextView tvVocabulary;

  @NonNull
  public final TextView tvHaveLearnedToday;

  @NonNull
  public final TextView tvAllLearned;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvCuotiben;

  @NonNull
  public final TextView tvShoucangben;

  @NonNull
  public final TextView tvZuotijilu;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vp;

  /**
   * The constructor takes the views in the same order bind finds them. It does no checks, and
   * because it is private, every instance comes through bind.
   */
  private FragmentExerciseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop, @NonNull RelativeLayout rlLearningToday, @NonNull TextView tvLearningToday, @NonNull ImageView ivLearningToday, @NonNull RelativeLayout rlCumulativeLearning, @NonNull TextView tvCumulativeLearning, @NonNull ImageView ivCumulativeLearning, @NonNull TextView tvCommon1, @NonNull TextView tvCommon11, @NonNull TextView tvCommon2, @NonNull TextView tvCommon22, @NonNull TextView tvCommon3, @NonNull TextView tvCommon33, @NonNull ShadowLayout slYcReciteWords, @NonNull TextView tvVocabulary, @NonNull TextView tvHaveLearnedToday, @NonNull TextView tvAllLearned, @NonNull TextView tvLearningTime, @NonNull TextView tvCuotiben, @NonNull TextView tvShoucangben, @NonNull TextView tvZuotijilu, @NonNull TabLayout tabLayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.rlLearningToday = rlLearningToday;
    this.tvLearningToday = tvLearningToday;
    this.ivLearningToday = ivLearningToday;
    this.rlCumulativeLearning = rlCumulativeLearning;
    this.tvCumulativeLearning = tvCumulativeLearning;
    this.ivCumulativeLearning = ivCumulativeLearning;
    this.tvCommon1 = tvCommon1;
    this.tvCommon11 = tvCommon11;
    this.tvCommon2 = tvCommon2;
    this.tvCommon22 = tvCommon22;
    this.tvCommon3 = tvCommon3;
    this.tvCommon33 = tvCommon33;
    this.slYcReciteWords = slYcReciteWords;
    this.tvVocabulary = tvVocabulary;
    this.tvHaveLearnedToday = tvHaveLearnedToday;
    this.tvAllLearned = tvAllLearned;
    this.tvLearningTime = tvLearningTime;
    this.tvCuotiben = tvCuotiben;
    this.tvShoucangben = tvShoucangben;
    this.tvZuotijilu = tvZuotijilu;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. The inflater never attaches, so
    // the addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_exercise, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // From here on, each step sets id before searching, so after any break id holds the id that
      // failed.
      id = R.id.ll_top;
      // A null result means no descendant of the root has R.id.ll_top; the root itself is not
      // searched.
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_learning_today;
      RelativeLayout rlLearningToday = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningToday == null) {
        break missingId;
      }

      id = R.id.tv_learning_today;
      TextView tvLearningToday = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningToday == null) {
        break missingId;
      }

      // If a view of another class carries this id, for example a TextView with iv_learning_today,
      // the assignment throws ClassCastException instead of breaking out.
      id = R.id.iv_learning_today;
      ImageView ivLearningToday = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningToday == null) {
        break missingId;
      }

      // rl_cumulative_learning begins a second group of the same shape: a RelativeLayout, a
      // TextView and an ImageView, looked up in that order.
      id = R.id.rl_cumulative_learning;
      RelativeLayout rlCumulativeLearning = ViewBindings.findChildViewById(rootView, id);
      if (rlCumulativeLearning == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_learning;
      TextView tvCumulativeLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeLearning == null) {
        break missingId;
      }

      id = R.id.iv_cumulative_learning;
      ImageView ivCumulativeLearning = ViewBindings.findChildViewById(rootView, id);
      if (ivCumulativeLearning == null) {
        break missingId;
      }

      // The six tv_common ids are distinct, so each yields a different view; tv_common1 and
      // tv_common11 are not one reused id.
      id = R.id.tv_common1;
      TextView tvCommon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon1 == null) {
        break missingId;
      }

      id = R.id.tv_common11;
      TextView tvCommon11 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon11 == null) {
        break missingId;
      }

      id = R.id.tv_common2;
      TextView tvCommon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon2 == null) {
        break missingId;
      }

      id = R.id.tv_common22;
      TextView tvCommon22 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon22 == null) {
        break missingId;
      }

      id = R.id.tv_common3;
      TextView tvCommon3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon3 == null) {
        break missingId;
      }

      id = R.id.tv_common33;
      TextView tvCommon33 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon33 == null) {
        break missingId;
      }

      // The assignment casts the result to ShadowLayout, so the view must be that class or a
      // subclass of it.
      id = R.id.sl_yc_recite_words;
      ShadowLayout slYcReciteWords = ViewBindings.findChildViewById(rootView, id);
      if (slYcReciteWords == null) {
        break missingId;
      }

      // tv_vocabulary through tv_learning_time are four TextViews checked in field order. A
      // failure here means all fourteen views before them were already found.
      id = R.id.tv_vocabulary;
      TextView tvVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabulary == null) {
        break missingId;
      }

      id = R.id.tv_have_learned_today;
      TextView tvHaveLearnedToday = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveLearnedToday == null) {
        break missingId;
      }

      id = R.id.tv_all_learned;
      TextView tvAllLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLearned == null) {
        break missingId;
      }

      id = R.id.tv_learning_time;
      TextView tvLearningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTime == null) {
        break missingId;
      }

      // The search stops at the first break. If tv_cuotiben and tv_zuotijilu were both absent,
      // only tv_cuotiben would be named.
      id = R.id.tv_cuotiben;
      TextView tvCuotiben = ViewBindings.findChildViewById(rootView, id);
      if (tvCuotiben == null) {
        break missingId;
      }

      id = R.id.tv_shoucangben;
      TextView tvShoucangben = ViewBindings.findChildViewById(rootView, id);
      if (tvShoucangben == null) {
        break missingId;
      }

      id = R.id.tv_zuotijilu;
      TextView tvZuotijilu = ViewBindings.findChildViewById(rootView, id);
      if (tvZuotijilu == null) {
        break missingId;
      }

      // tabLayout and vp are looked up independently; nothing here links the tabs to the pager.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-three views were
      // found.
      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new FragmentExerciseBinding((LinearLayout) rootView, llTop, rlLearningToday, tvLearningToday, ivLearningToday, rlCumulativeLearning, tvCumulativeLearning, ivCumulativeLearning, tvCommon1, tvCommon11, tvCommon2, tvCommon22, tvCommon3, tvCommon33, slYcReciteWords, tvVocabulary, tvHaveLearnedToday, tvAllLearned, tvLearningTime, tvCuotiben, tvShoucangben, tvZuotijilu, tabLayout, vp);
    }
    // getResourceName turns the failing numeric id back into its package:type/entry name. For
    // example, a missing vp gives a message ending in id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
