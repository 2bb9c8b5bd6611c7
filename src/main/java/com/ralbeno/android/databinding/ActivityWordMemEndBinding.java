/*
 * Gives typed access to the activity_word_mem_end layout: a RelativeLayout root, an ImageView and
 * seven TextViews. The inflate overloads inflate the layout and delegate to bind, and bind can
 * also wrap a view tree inflated by other means. Construction happens only after all eight
 * children are found, so no public field is null.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class ActivityWordMemEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNoNew;

  @NonNull
  public final TextView tvNoOld;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvYesNew;

  @NonNull
  public final TextView tvYesOld;

  /**
   * Private so instances come only from bind; the arguments are stored as they are with no further
   * checks.
   */
  private ActivityWordMemEndBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTop,
      @NonNull TextView tvFinish, @NonNull TextView tvNoNew, @NonNull TextView tvNoOld,
      @NonNull TextView tvTime, @NonNull TextView tvTotal, @NonNull TextView tvYesNew,
      @NonNull TextView tvYesOld) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvFinish = tvFinish;
    this.tvNoNew = tvNoNew;
    this.tvNoOld = tvNoOld;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvYesNew = tvYesNew;
    this.tvYesOld = tvYesOld;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordMemEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordMemEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true this method adds the view itself,
    // which requires a non-null parent, so bind always receives the layout's root.
    View root = inflater.inflate(R.layout.activity_word_mem_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordMemEndBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a null result id names the view that was
    // missing when the block is left.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_no_new;
      TextView tvNoNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNew == null) {
        break missingId;
      }

      id = R.id.tv_no_old;
      TextView tvNoOld = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOld == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_yes_new;
      TextView tvYesNew = ViewBindings.findChildViewById(rootView, id);
      if (tvYesNew == null) {
        break missingId;
      }

      id = R.id.tv_yes_old;
      TextView tvYesOld = ViewBindings.findChildViewById(rootView, id);
      if (tvYesOld == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityWordMemEndBinding((RelativeLayout) rootView, ivTop, tvFinish, tvNoNew,
          tvNoOld, tvTime, tvTotal, tvYesNew, tvYesOld);
    }
    // Resolves the failed int ID to its resource name, for example one ending in id/tv_total, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
