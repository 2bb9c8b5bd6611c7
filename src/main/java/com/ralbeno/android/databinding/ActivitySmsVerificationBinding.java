/*
 * Holds typed references to the views of the activity_sms_verification layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind fetches seven children by id in a
 * fixed order and passes them, with the root cast to RelativeLayout, to the private constructor. A
 * binding exists only when every child was found; otherwise bind throws before any object is
 * created, and the final fields tie each binding to one view tree.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ralbeno.android.R;
import com.ralbeno.android.common.custom.authCodeEditText.SeparatedEditText;

/**
 * 短信验证码验证
 */
public final class ActivitySmsVerificationBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out through getRoot; bind casts it to
   * RelativeLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null by construction: bind throws before reaching the constructor if edit_solid is absent,
   * and the same holds for every public field below.
   */
  @NonNull
  public final SeparatedEditText editSolid;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRegain;

  @NonNull
  public final TextView tvSendPhone;

  private ActivitySmsVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull SeparatedEditText editSolid, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar, @NonNull TextView tvCountDown, @NonNull TextView tvError,
      @NonNull TextView tvRegain, @NonNull TextView tvSendPhone) {
    this.rootView = rootView;
    this.editSolid = editSolid;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvCountDown = tvCountDown;
    this.tvError = tvError;
    this.tvRegain = tvRegain;
    this.tvSendPhone = tvSendPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than the parent,
    // which is what bind needs; the parent still supplies layout params. attachToParent true with
    // a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.activity_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_solid;
      SeparatedEditText editSolid = ViewBindings.findChildViewById(rootView, id);
      if (editSolid == null) {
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

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_regain;
      TextView tvRegain = ViewBindings.findChildViewById(rootView, id);
      if (tvRegain == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      return new ActivitySmsVerificationBinding((RelativeLayout) rootView, editSolid, ivLogo,
          titleBar, tvCountDown, tvError, tvRegain, tvSendPhone);
    }
    // Reached only by a break, with id holding the first missing view in lookup order;
    // getResourceName turns it into text ending in :id/tv_regain, for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
