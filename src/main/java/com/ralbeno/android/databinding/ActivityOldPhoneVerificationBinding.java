/*
 * Gives typed access to the title bar, bound-phone text and get-code text of the
 * activity_old_phone_verification layout. The inflate overloads inflate the layout and hand the
 * root to bind; bind can also take an already inflated root. bind resolves the three views in
 * order. It throws on the first absent one, naming it, so every returned binding has all fields
 * set.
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
import com.hjq.bar.TitleBar;
import com.ralbeno.android.R;

public final class ActivityOldPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvGetCode;

  private ActivityOldPhoneVerificationBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvBindPhone, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvBindPhone = tvBindPhone;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching is done below when asked and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_old_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldPhoneVerificationBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the code after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after title_bar was found. If tv_bind_phone is absent, the break leaves id at
      // R.id.tv_bind_phone and tv_get_code is never searched for.
      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ActivityOldPhoneVerificationBinding((LinearLayout) rootView, titleBar, tvBindPhone, tvGetCode);
    }
    // The ID is converted to its full resource name so the exception message points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
