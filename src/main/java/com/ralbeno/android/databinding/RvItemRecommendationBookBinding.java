/*
 * Holds typed references to the views of a list-item layout whose root is a LinearLayout: an
 * ImageView, a ProgressBar, three TextViews and a ShadowLayout. The inflate overloads create the
 * tree from the layout resource and hand it to bind. bind looks up the six children in field order
 * and either constructs the binding or throws a NullPointerException naming the first ID it could
 * not find. Fields are final and set once by the private constructor.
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

import com.lihang.ShadowLayout;
import com.ralbeno.android.R;

public final class RvItemRecommendationBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvHaveMastered;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Found by ID like the other children rather than being the root. The root itself is reachable
   * only through getRoot.
   */
  @NonNull
  public final ShadowLayout wordRootV;

  private RvItemRecommendationBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull ProgressBar pb, @NonNull TextView tvHaveMastered,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull ShadowLayout wordRootV) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pb = pb;
    this.tvHaveMastered = tvHaveMastered;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.wordRootV = wordRootV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRecommendationBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemRecommendationBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_recommendation_book, parent, false);
    // addView is called on parent, so attachToParent may be true only when a parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemRecommendationBookBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, so at any break it holds the ID that just failed. For
    // example, if pb is missing, ivCover is found, the break skips the remaining four lookups, and
    // the message names pb.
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

      id = R.id.tv_have_mastered;
      TextView tvHaveMastered = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveMastered == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.word_root_v;
      ShadowLayout wordRootV = ViewBindings.findChildViewById(rootView, id);
      if (wordRootV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups have succeeded.
      return new RvItemRecommendationBookBinding((LinearLayout) rootView, ivCover, pb, tvHaveMastered,
          tvName, tvStatus, wordRootV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
