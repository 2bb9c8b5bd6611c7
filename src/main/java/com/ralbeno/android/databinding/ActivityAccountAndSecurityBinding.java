/*
 * Binds the account and security layout to six TextView fields: bind status, bind to WeChat,
 * change password, log out, modify mobile phone number and write off. inflate builds the tree
 * under a RelativeLayout root and passes it to bind, which must find every one of the six IDs. The
 * binding is created only once all lookups succeed, so a caller holding an instance can use each
 * field without a null check.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class ActivityAccountAndSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvBindToWechat;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvModifyMobilePhoneNumber;

  @NonNull
  public final TextView tvWriteOff;

  /**
   * The constructor is private, so instances only come from bind, which ensures every field is a
   * non-null view from the same tree.
   */
  private ActivityAccountAndSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBindStatus, @NonNull TextView tvBindToWechat,
      @NonNull TextView tvChangePassword, @NonNull TextView tvLogOut,
      @NonNull TextView tvModifyMobilePhoneNumber, @NonNull TextView tvWriteOff) {
    this.rootView = rootView;
    this.tvBindStatus = tvBindStatus;
    this.tvBindToWechat = tvBindToWechat;
    this.tvChangePassword = tvChangePassword;
    this.tvLogOut = tvLogOut;
    this.tvModifyMobilePhoneNumber = tvModifyMobilePhoneNumber;
    this.tvWriteOff = tvWriteOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters during inflation. Attaching is a
    // separate step, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id holding its ID. For example, if tv_log_out were
    // absent, the first three lookups would pass and the error would name tv_log_out.
    missingId: {
      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_bind_to_wechat;
      TextView tvBindToWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindToWechat == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_modify_mobile_phone_number;
      TextView tvModifyMobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyMobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_write_off;
      TextView tvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOff == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed; the cast requires a
      // RelativeLayout root.
      return new ActivityAccountAndSecurityBinding((RelativeLayout) rootView, tvBindStatus,
          tvBindToWechat, tvChangePassword, tvLogOut, tvModifyMobilePhoneNumber, tvWriteOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
