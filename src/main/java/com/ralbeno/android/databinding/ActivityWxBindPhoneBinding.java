/*
 * Holds typed references to the five views of the activity_wx_bind_phone layout: an EditText, an
 * ImageView, a TitleBar and two TextViews, all under a RelativeLayout root. inflate creates the
 * tree from the layout resource and hands the root to bind. bind resolves each child by ID, casts
 * the root, and throws if a child is absent. Callers keep the returned object and read its final
 * fields instead of searching the tree.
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

public final class ActivityWxBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSmsPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSmsLogin;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * found in the layout.
   */
  private ActivityWxBindPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSmsPhone, @NonNull ImageView ivLogo, @NonNull TitleBar titleBar,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvSmsLogin) {
    this.rootView = rootView;
    this.etSmsPhone = etSmsPhone;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSmsLogin = tvSmsLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wx_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order, and the first null exits with id naming that view. For
    // example, if tv_phone_tips is missing, et_sms_phone, iv_logo and title_bar are found, the
    // exception names tv_phone_tips, and tv_sms_login is never looked up.
    missingId: {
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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      TextView tvSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout. A child of
      // the wrong type has already failed at its assignment above.
      return new ActivityWxBindPhoneBinding((RelativeLayout) rootView, etSmsPhone, ivLogo,
          titleBar, tvPhoneTips, tvSmsLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
