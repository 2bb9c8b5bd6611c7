/*
 * Inflates or wraps a share popup layout and exposes its close image and two text views as typed
 * fields. Both inflate overloads funnel into bind, which looks up each child by id in a fixed
 * order and either builds the holder or throws naming the first view not found. The root must be
 * an RLinearLayout, because bind casts it to that type.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class PopupViewShareBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView rtvCircleOfFriends;

  @NonNull
  public final RTextView rtvWeixin;

  private PopupViewShareBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RTextView rtvCircleOfFriends, @NonNull RTextView rtvWeixin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rtvCircleOfFriends = rtvCircleOfFriends;
    this.rtvWeixin = rtvWeixin;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is this layout's own top view, which is what bind
    // expects; parent, when present, only supplies layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.popup_view_share, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rtv_circle_of_friends;
      RTextView rtvCircleOfFriends = ViewBindings.findChildViewById(rootView, id);
      if (rtvCircleOfFriends == null) {
        break missingId;
      }

      id = R.id.rtv_weixin;
      RTextView rtvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (rtvWeixin == null) {
        break missingId;
      }

      return new PopupViewShareBinding((RLinearLayout) rootView, ivClose, rtvCircleOfFriends,
          rtvWeixin);
    }
    // id still holds the last id tried, so if iv_close and rtv_circle_of_friends are found but
    // rtv_weixin is not, the message names rtv_weixin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
