/*
 * Binds the rv_item_message layout, whose RelativeLayout root holds an icon and four text views
 * (type name, last push title, last time and unread). inflate builds the view tree and hands it to
 * bind. bind checks the five children in a fixed order, stops at the first one absent and throws
 * with its resource name. The root is exposed twice: through getRoot and through the public
 * rootItem field.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class RvItemMessageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  /**
   * This is the same object as rootView; bind takes it by casting the root instead of searching
   * among the children.
   */
  public final RelativeLayout rootItem;

  public final TextView tvLastPushTitle;

  public final TextView tvLastTime;

  public final TextView tvTypeName;

  public final TextView tvUnread;

  private RvItemMessageBinding(RelativeLayout rootView, ImageView ivIcon, RelativeLayout rootItem,
      TextView tvLastPushTitle, TextView tvLastTime, TextView tvTypeName, TextView tvUnread) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rootItem = rootItem;
    this.tvLastPushTitle = tvLastPushTitle;
    this.tvLastTime = tvLastTime;
    this.tvTypeName = tvTypeName;
    this.tvUnread = tvUnread;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RvItemMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the root take its layout params from parent
   * without being added to it. addView then attaches it only on request, so a null parent with
   * attachToParent true fails at that call.
   */
  public static RvItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemMessageBinding bind(View rootView) {
    int id;
    missingId: {
      // The check order decides which id is reported when several are absent. For example, with
      // both iv_icon and tv_unread missing, only iv_icon appears in the message.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before any later id is
      // checked.
      RelativeLayout rootItem = (RelativeLayout) rootView;

      id = R.id.tv_last_push_title;
      TextView tvLastPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      return new RvItemMessageBinding((RelativeLayout) rootView, ivIcon, rootItem, tvLastPushTitle,
          tvLastTime, tvTypeName, tvUnread);
    }
    // Reached only through a break, so id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
