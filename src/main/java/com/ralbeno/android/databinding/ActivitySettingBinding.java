/*
 * Holds typed references to the six TextViews of the activity_setting layout, under a LinearLayout
 * root. Each inflate overload builds the tree and passes its root to bind. bind looks the views up
 * one by one and returns a binding only if every one is found. Otherwise it throws a
 * NullPointerException that carries the resource name of the first missing id.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccountAndSecurity;

  @NonNull
  public final TextView tvDownloadSettings;

  @NonNull
  public final TextView tvMessageManagement;

  @NonNull
  public final TextView tvPlaySetting;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccountAndSecurity, @NonNull TextView tvDownloadSettings,
      @NonNull TextView tvMessageManagement, @NonNull TextView tvPlaySetting,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.tvAccountAndSecurity = tvAccountAndSecurity;
    this.tvDownloadSettings = tvDownloadSettings;
    this.tvMessageManagement = tvMessageManagement;
    this.tvPlaySetting = tvPlaySetting;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout attributes get no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because attaching inside the inflater would make it return the
    // parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order tv_account_and_security through tv_user_agreement and stop at the
    // first null. For example, if the first three are found but tv_play_setting is not, id equals
    // R.id.tv_play_setting when the block is left.
    missingId: {
      id = R.id.tv_account_and_security;
      TextView tvAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAndSecurity == null) {
        break missingId;
      }

      id = R.id.tv_download_settings;
      TextView tvDownloadSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSettings == null) {
        break missingId;
      }

      id = R.id.tv_message_management;
      TextView tvMessageManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageManagement == null) {
        break missingId;
      }

      id = R.id.tv_play_setting;
      TextView tvPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySetting == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only once all six lookups have returned views.
      return new ActivitySettingBinding((LinearLayout) rootView, tvAccountAndSecurity,
          tvDownloadSettings, tvMessageManagement, tvPlaySetting, tvPrivacyPolicy,
          tvUserAgreement);
    }
    // Uses the id held when the block was left, which names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
