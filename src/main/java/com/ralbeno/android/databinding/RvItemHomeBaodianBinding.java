/*
 * Gives typed access to the rv_item_home_baodian layout: a LinearLayout root holding an RImageView
 * cover, a TagFlowLayout and two TextViews. Both inflate methods end in bind, which also accepts a
 * view inflated elsewhere. bind resolves the four children in a fixed order and records each id
 * before its lookup, so a failure names the first absent child. The root is cast rather than
 * looked up and is stored twice.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemHomeBaodianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivCover;

  /**
   * Refers to the same view as the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private RvItemHomeBaodianBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivCover,
      @NonNull LinearLayout root, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.root = root;
    this.tagFlow = tagFlow;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeBaodianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHomeBaodianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching is left to the addView that
    // follows when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_home_baodian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. Throws NullPointerException
   * naming the missing id if any of the four children cannot be found beneath it.
   */
  @NonNull
  public static RvItemHomeBaodianBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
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

      return new RvItemHomeBaodianBinding((LinearLayout) rootView, ivCover, root, tagFlow, tvName,
          tvStatus);
    }
    // Example: with iv_cover and tag_flow present but tv_name absent, id last held tv_name, so its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
