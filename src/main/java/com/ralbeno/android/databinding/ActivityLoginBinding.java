/*
 * Wraps the views of the activity_login layout so callers reach them as typed fields instead of
 * repeated id lookups. The inflate overloads expand the layout and hand its top view to bind. bind
 * looks up 26 required child views in a fixed order and, only when every one is found, passes them
 * with the root to the private constructor. The object keeps no other state, and each field is
 * final and set once. A missing view stops bind with a NullPointerException naming the first
 * absent id, and a view of the wrong type throws ClassCastException where it is assigned.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RImageView;
import com.ralbeno.android.R;

/**
 * Instances come only from bind, so holding one means all 26 views were found beneath the same
 * root; the fields point at views inside that inflated tree.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwdPassword;

  @NonNull
  public final EditText etPwdPhone;

  @NonNull
  public final EditText etSmsPhone;

  @NonNull
  public final RImageView iv2ndAvatar;

  @NonNull
  public final ImageView ivPwdToggleSms;

  @NonNull
  public final ImageView ivPwdToggleVisible;

  @NonNull
  public final ImageView ivPwdWx;

  @NonNull
  public final ImageView ivSmsTogglePwd;

  @NonNull
  public final ImageView ivSmsWx;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RCheckBox rcbPolicy;

  @NonNull
  public final TextView tv2ndOnekey;

  @NonNull
  public final TextView tv2ndToggleMethods;

  @NonNull
  public final TextView tv2ndUsername;

  @NonNull
  public final TextView tvOnekeyLogin;

  @NonNull
  public final TextView tvOnekeyToggleMethods;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPwdForgot;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvPwdTips;

  @NonNull
  public final TextView tvPwdToggleOnekey;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final TextView tvSmsTips;

  @NonNull
  public final TextView tvSmsToggleOnekey;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private so no caller can build a binding with null views; bind calls it only once every lookup
   * has returned a non-null view, and the argument order bind uses must match this parameter list.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwdPassword,
      @NonNull EditText etPwdPhone, @NonNull EditText etSmsPhone, @NonNull RImageView iv2ndAvatar,
      @NonNull ImageView ivPwdToggleSms, @NonNull ImageView ivPwdToggleVisible,
      @NonNull ImageView ivPwdWx, @NonNull ImageView ivSmsTogglePwd, @NonNull ImageView ivSmsWx,
      @NonNull LinearLayout llBottom, @NonNull RCheckBox rcbPolicy, @NonNull TextView tv2ndOnekey,
      @NonNull TextView tv2ndToggleMethods, @NonNull TextView tv2ndUsername,
      @NonNull TextView tvOnekeyLogin, @NonNull TextView tvOnekeyToggleMethods,
      @NonNull TextView tvPolicy, @NonNull TextView tvPwdForgot, @NonNull TextView tvPwdLogin,
      @NonNull TextView tvPwdTips, @NonNull TextView tvPwdToggleOnekey, @NonNull TextView tvSkip,
      @NonNull TextView tvSmsLogin, @NonNull TextView tvSmsTips,
      @NonNull TextView tvSmsToggleOnekey, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etPwdPassword = etPwdPassword;
    this.etPwdPhone = etPwdPhone;
    this.etSmsPhone = etSmsPhone;
    this.iv2ndAvatar = iv2ndAvatar;
    this.ivPwdToggleSms = ivPwdToggleSms;
    this.ivPwdToggleVisible = ivPwdToggleVisible;
    this.ivPwdWx = ivPwdWx;
    this.ivSmsTogglePwd = ivSmsTogglePwd;
    this.ivSmsWx = ivSmsWx;
    this.llBottom = llBottom;
    this.rcbPolicy = rcbPolicy;
    this.tv2ndOnekey = tv2ndOnekey;
    this.tv2ndToggleMethods = tv2ndToggleMethods;
    this.tv2ndUsername = tv2ndUsername;
    this.tvOnekeyLogin = tvOnekeyLogin;
    this.tvOnekeyToggleMethods = tvOnekeyToggleMethods;
    this.tvPolicy = tvPolicy;
    this.tvPwdForgot = tvPwdForgot;
    this.tvPwdLogin = tvPwdLogin;
    this.tvPwdTips = tvPwdTips;
    this.tvPwdToggleOnekey = tvPwdToggleOnekey;
    this.tvSkip = tvSkip;
    this.tvSmsLogin = tvSmsLogin;
    this.tvSmsTips = tvSmsTips;
    this.tvSmsToggleOnekey = tvSmsToggleOnekey;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container; the caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own top view rather
    // than parent, which bind needs as its search root; parent, when given, only supplies layout
    // parameters at this step.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent
    // or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a required view is absent the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when a check breaks out, id still holds the id
      // that failed and the code after the block can name it.
      id = R.id.et_pwd_password;
      // findChildViewById is generic, so the result is cast to EditText on assignment; a view with
      // this id but another type throws ClassCastException rather than reaching the missing-view
      // path.
      EditText etPwdPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPwdPassword == null) {
        break missingId;
      }

      id = R.id.et_pwd_phone;
      EditText etPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPwdPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_phone;
      EditText etSmsPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSmsPhone == null) {
        break missingId;
      }

      id = R.id.iv_2nd_avatar;
      RImageView iv2ndAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iv2ndAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pwd_toggle_sms;
      ImageView ivPwdToggleSms = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdToggleSms == null) {
        break missingId;
      }

      id = R.id.iv_pwd_toggle_visible;
      ImageView ivPwdToggleVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdToggleVisible == null) {
        break missingId;
      }

      id = R.id.iv_pwd_wx;
      ImageView ivPwdWx = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdWx == null) {
        break missingId;
      }

      id = R.id.iv_sms_toggle_pwd;
      ImageView ivSmsTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsTogglePwd == null) {
        break missingId;
      }

      id = R.id.iv_sms_wx;
      ImageView ivSmsWx = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsWx == null) {
        break missingId;
      }

      // Checks run in a fixed order and if several ids are absent only the earliest is reported;
      // with both ll_bottom and tv_skip missing, the message names ll_bottom.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rcb_policy;
      RCheckBox rcbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rcbPolicy == null) {
        break missingId;
      }

      id = R.id.tv_2nd_onekey;
      TextView tv2ndOnekey = ViewBindings.findChildViewById(rootView, id);
      if (tv2ndOnekey == null) {
        break missingId;
      }

      id = R.id.tv_2nd_toggle_methods;
      TextView tv2ndToggleMethods = ViewBindings.findChildViewById(rootView, id);
      if (tv2ndToggleMethods == null) {
        break missingId;
      }

      id = R.id.tv_2nd_username;
      TextView tv2ndUsername = ViewBindings.findChildViewById(rootView, id);
      if (tv2ndUsername == null) {
        break missingId;
      }

      id = R.id.tv_onekey_login;
      TextView tvOnekeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOnekeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_onekey_toggle_methods;
      TextView tvOnekeyToggleMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvOnekeyToggleMethods == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_pwd_forgot;
      TextView tvPwdForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdForgot == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tips;
      TextView tvPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTips == null) {
        break missingId;
      }

      id = R.id.tv_pwd_toggle_onekey;
      TextView tvPwdToggleOnekey = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdToggleOnekey == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      TextView tvSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_sms_tips;
      TextView tvSmsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTips == null) {
        break missingId;
      }

      id = R.id.tv_sms_toggle_onekey;
      TextView tvSmsToggleOnekey = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsToggleOnekey == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all 26 checks passed.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose top element is another layout
      // type throws ClassCastException even after every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, etPwdPassword, etPwdPhone,
          etSmsPhone, iv2ndAvatar, ivPwdToggleSms, ivPwdToggleVisible, ivPwdWx, ivSmsTogglePwd,
          ivSmsWx, llBottom, rcbPolicy, tv2ndOnekey, tv2ndToggleMethods, tv2ndUsername,
          tvOnekeyLogin, tvOnekeyToggleMethods, tvPolicy, tvPwdForgot, tvPwdLogin, tvPwdTips,
          tvPwdToggleOnekey, tvSkip, tvSmsLogin, tvSmsTips, tvSmsToggleOnekey, viewFlipper);
    }
    // getResourceName returns the full "package:type/entry" form. With tv_skip absent the text is
    // "com.ralbeno.android:id/tv_skip", so the message names the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no try block and it
    // surfaces at inflate or bind time rather than on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
