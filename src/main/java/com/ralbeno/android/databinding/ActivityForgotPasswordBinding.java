/*
 * Gives callers typed references to the views of the activity_forgot_password layout, which has a
 * RelativeLayout root. Both inflate methods inflate the layout and pass its root to bind, and bind
 * also accepts a root inflated elsewhere. bind looks up fourteen child views by id in a fixed
 * order and throws with the resource name of the first one that is absent. When every view is
 * found it returns an instance whose final fields hold the root and each resolved view.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ralbeno.android.R;
import com.ralbeno.android.common.custom.authCodeEditText.SeparatedEditText;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPwdPassword;

  @NonNull
  public final SeparatedEditText etSmsCode;

  @NonNull
  public final EditText etSmsPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPwdToggleVisible;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPhoneGetSms;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvSmsCountDown;

  @NonNull
  public final TextView tvSmsError;

  @NonNull
  public final TextView tvSmsRegain;

  @NonNull
  public final TextView tvSmsSendPhone;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; the constructor
   * stores the references without checking them again.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPwdPassword, @NonNull SeparatedEditText etSmsCode,
      @NonNull EditText etSmsPhone, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPwdToggleVisible, @NonNull TitleBar titleBar,
      @NonNull TextView tvPhoneGetSms, @NonNull TextView tvPhoneTips, @NonNull TextView tvPwdLogin,
      @NonNull TextView tvSmsCountDown, @NonNull TextView tvSmsError, @NonNull TextView tvSmsRegain,
      @NonNull TextView tvSmsSendPhone, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etPwdPassword = etPwdPassword;
    this.etSmsCode = etSmsCode;
    this.etSmsPhone = etSmsPhone;
    this.ivLogo = ivLogo;
    this.ivPwdToggleVisible = ivPwdToggleVisible;
    this.titleBar = titleBar;
    this.tvPhoneGetSms = tvPhoneGetSms;
    this.tvPhoneTips = tvPhoneTips;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSmsCountDown = tvSmsCountDown;
    this.tvSmsError = tvSmsError;
    this.tvSmsRegain = tvSmsRegain;
    this.tvSmsSendPhone = tvSmsSendPhone;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the root; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id naming the missing view.
    int id;
    // Example: if et_pwd_password is found but et_sms_code is not, id is left as R.id.et_sms_code
    // and the remaining twelve lookups never run.
    missingId: {
      id = R.id.et_pwd_password;
      // ViewBindings.findChildViewById searches beneath rootView, and assigning its generic result
      // casts it to the declared widget type.
      EditText etPwdPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPwdPassword == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      SeparatedEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_sms_phone;
      EditText etSmsPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSmsPhone == null) {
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

      id = R.id.tv_phone_get_sms;
      TextView tvPhoneGetSms = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneGetSms == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_sms_count_down;
      TextView tvSmsCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCountDown == null) {
        break missingId;
      }

      id = R.id.tv_sms_error;
      TextView tvSmsError = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsError == null) {
        break missingId;
      }

      id = R.id.tv_sms_regain;
      TextView tvSmsRegain = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRegain == null) {
        break missingId;
      }

      id = R.id.tv_sms_send_phone;
      TextView tvSmsSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsSendPhone == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; if the root itself is not a
      // RelativeLayout, this cast throws ClassCastException.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, etPwdPassword, etSmsCode,
          etSmsPhone, ivLogo, ivPwdToggleVisible, titleBar, tvPhoneGetSms, tvPhoneTips, tvPwdLogin,
          tvSmsCountDown, tvSmsError, tvSmsRegain, tvSmsSendPhone, viewFlipper);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // In the example above, the message is "Missing required view with ID: " followed by the
    // resource name of et_sms_code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
