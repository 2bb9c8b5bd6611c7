/*
 * Inflates or wraps the change-password layout and holds typed references to six required child
 * views plus its RelativeLayout root. Both inflate overloads funnel into bind, which looks the ids
 * up in a fixed order. It either returns a fully filled binding or throws naming the first id it
 * could not find. All references are final and set once in the private constructor, so a caller
 * never sees a partly filled binding.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ralbeno.android.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; it is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPwdToggleVisible;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPassword, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPwdToggleVisible, @NonNull TitleBar titleBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.ivPwdToggleVisible = ivPwdToggleVisible;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only borrows parent for layout params. The addView below
    // does any attaching, and bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the id that failed. If
      // et_password resolves but iv_logo does not, the message names iv_logo and the last four
      // lookups never run.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pwd_toggle_visible;
      ImageView ivPwdToggleVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdToggleVisible == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, etPassword, ivLogo,
          ivPwdToggleVisible, titleBar, tvConfirm, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
