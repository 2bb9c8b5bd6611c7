/*
 * Gives typed access to the rv_item_home_open_class layout: a LinearLayout root with an RImageView
 * cover, an ImageView, two TagFlowLayouts, and three TextViews for name, status and time. Both
 * inflate methods route through bind, which callers may also invoke on a view inflated elsewhere.
 * bind looks up the seven children in a fixed order and sets id before each lookup, so a failed
 * check breaks out with that id still set. It then throws, naming the first child it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemHomeOpenClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  /**
   * Same object as the private root returned by getRoot; bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlowTeacher;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private RvItemHomeOpenClassBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivCover,
      @NonNull ImageView ivMore, @NonNull LinearLayout root, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlowTeacher, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.root = root;
    this.tagFlow = tagFlow;
    this.tagFlowTeacher = tagFlowTeacher;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeOpenClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHomeOpenClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because attachToRoot is false.
    // attachToParent controls the separate addView.
    View root = inflater.inflate(R.layout.rv_item_home_open_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHomeOpenClassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is iv_cover, iv_more, tag_flow, tag_flow_teacher, tv_name, tv_status, tv_time.
    // Reordering these changes which id is reported when several are missing.
    missingId: {
      id = R.id.iv_cover;
      RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // This cast never breaks out of the block, so id keeps iv_more until the next assignment. A
      // failed cast throws ClassCastException directly instead of reaching the missing-view
      // message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tag_flow_teacher;
      TagFlowLayout tagFlowTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowTeacher == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RvItemHomeOpenClassBinding((LinearLayout) rootView, ivCover, ivMore, root, tagFlow,
          tagFlowTeacher, tvName, tvStatus, tvTime);
    }
    // getResourceName yields the package-qualified name, so with only tv_time absent the message
    // ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
