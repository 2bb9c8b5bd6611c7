/*
 * Binds the rv_item_online_course_first layout: a LinearLayout root holding a title and an up/down
 * arrow image. inflate creates the tree and passes it to bind, which needs both children. bind
 * checks iv_up_down, then tv_title, and throws NullPointerException naming the first one missing.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class RvItemOnlineCourseFirstBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivUpDown;

  /**
   * The same object as rootView, exposed publicly; bind fills it by casting the root rather than
   * by lookup.
   */
  public final LinearLayout rootV;

  public final TextView tvTitle;

  private RvItemOnlineCourseFirstBinding(LinearLayout rootView, ImageView ivUpDown,
      LinearLayout rootV, TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootV = rootV;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemOnlineCourseFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; addView attaches the root when attachToParent is true,
   * which needs a non-null parent.
   */
  public static RvItemOnlineCourseFirstBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_online_course_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemOnlineCourseFirstBinding bind(View rootView) {
    int id;
    missingId: {
      // If both ids are absent, the message names iv_up_down, since it is checked first.
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before tv_title is
      // checked.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemOnlineCourseFirstBinding((LinearLayout) rootView, ivUpDown, rootV, tvTitle);
    }
    // Only a break reaches this line, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
