/*
 * Binds the dialog_privacy_policy layout: a LinearLayout root that holds a TextView tv_privacy and
 * two RTextView children, rtv_cancel and rtv_agreement. bind resolves the three in that order
 * inside a labeled block. A failed lookup breaks out to a NullPointerException that names that id,
 * and only a complete set reaches the constructor. inflate builds the tree and hands it to bind.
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
import com.ruffian.library.widget.RTextView;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final RTextView rtvAgreement;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacy, @NonNull RTextView rtvCancel, @NonNull RTextView rtvAgreement) {
    this.rootView = rootView;
    this.tvPrivacy = tvPrivacy;
    this.rtvCancel = rtvCancel;
    this.rtvAgreement = rtvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, supplies layout params for the root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtv_agreement;
      // This is reached only when tv_privacy and rtv_cancel were both found. If rtv_agreement is
      // absent, the message ends with id/rtv_agreement.
      RTextView rtvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rtvAgreement == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, tvPrivacy, rtvCancel, rtvAgreement);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
