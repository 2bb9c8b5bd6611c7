/*
 * Inflates or wraps the fragment_word_detail layout, whose root is a NestedScrollView, and returns
 * a holder with that root plus eleven views found beneath it. Those views are two ImageViews,
 * three RLinearLayouts, a LinearLayout, two RecyclerViews and three TextViews. Both inflate
 * overloads end in bind, which checks each id in field order and throws at the first one it cannot
 * find. A holder is therefore only ever built with every reference present.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ralbeno.android.R;

public final class FragmentWordDetailBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout root, this root is typed as NestedScrollView, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final RLinearLayout l0;

  @NonNull
  public final RLinearLayout l1;

  @NonNull
  public final RLinearLayout l2;

  @NonNull
  public final LinearLayout llSpeak;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvWord;

  /**
   * Private, so every instance comes through bind; its parameters follow the order of the lookups,
   * and adding a view means changing the fields, this list and the call in bind together.
   */
  private FragmentWordDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivSpeak, @NonNull RLinearLayout l0,
      @NonNull RLinearLayout l1, @NonNull RLinearLayout l2, @NonNull LinearLayout llSpeak,
      @NonNull RecyclerView rv1, @NonNull RecyclerView rv2, @NonNull TextView tvMean,
      @NonNull TextView tvSpeak, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivSpeak = ivSpeak;
    this.l0 = l0;
    this.l1 = l1;
    this.l2 = l2;
    this.llSpeak = llSpeak;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tvMean = tvMean;
    this.tvSpeak = tvSpeak;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root on every call, typed as NestedScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params without attaching, and false keeps the
    // returned view the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_word_detail, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share these lookups, so a missing view fails the same way on either
    // path.
    return bind(root);
  }

  @NonNull
  public static FragmentWordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null; for example, if tv_mean is absent, the break leaves id equal
    // to R.id.tv_mean, and tv_speak and tv_word are never looked up.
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

      id = R.id.l0;
      RLinearLayout l0 = ViewBindings.findChildViewById(rootView, id);
      if (l0 == null) {
        break missingId;
      }

      id = R.id.l1;
      RLinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      RLinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.ll_speak;
      LinearLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llSpeak == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // All eleven views are non-null here; the root is cast to NestedScrollView, so a root of
      // another class fails with ClassCastException instead of the missing-view message.
      return new FragmentWordDetailBinding((NestedScrollView) rootView, ivCollect, ivSpeak, l0, l1,
          l2, llSpeak, rv1, rv2, tvMean, tvSpeak, tvWord);
    }
    // id still holds the failed lookup's value, and getResourceName gives its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
