/*
 * Binds the auth code layout to a SeparatedEditText for entering the code and to four TextView
 * fields for count down, error, regain and send phone, under a LinearLayout root. inflate builds
 * the tree and passes it to bind. bind resolves the five IDs in order and throws a
 * NullPointerException naming the first absent one, so any binding returned has every view
 * present.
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
import com.ralbeno.android.common.custom.authCodeEditText.SeparatedEditText;

public final class ActivityAuthCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeparatedEditText editSolid;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRegain;

  @NonNull
  public final TextView tvSendPhone;

  private ActivityAuthCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SeparatedEditText editSolid, @NonNull TextView tvCountDown,
      @NonNull TextView tvError, @NonNull TextView tvRegain, @NonNull TextView tvSendPhone) {
    this.rootView = rootView;
    this.editSolid = editSolid;
    this.tvCountDown = tvCountDown;
    this.tvError = tvError;
    this.tvRegain = tvRegain;
    this.tvSendPhone = tvSendPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself, which is what bind needs; the
    // optional addView then attaches it to parent.
    View root = inflater.inflate(R.layout.activity_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for any miss, with id holding the last ID tried,
    // which is the one not found.
    missingId: {
      id = R.id.edit_solid;
      // edit_solid must resolve to a SeparatedEditText; a view of another class under this ID
      // would fail the assignment with ClassCastException.
      SeparatedEditText editSolid = ViewBindings.findChildViewById(rootView, id);
      if (editSolid == null) {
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

      return new ActivityAuthCodeBinding((LinearLayout) rootView, editSolid, tvCountDown, tvError,
          tvRegain, tvSendPhone);
    }
    // The resource name is looked up only on failure, so the successful path costs just the five
    // view lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
