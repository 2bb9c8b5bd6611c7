/*
 * View binding for the dialog_common_confirm_cancel_v2 layout. It binds an icon, two RTextView
 * buttons and one subtitle text, with no main title. inflate creates the views and calls bind,
 * which looks up each ID in turn and only then calls the private constructor. Every public field
 * is therefore non-null, and a missing view surfaces as a NullPointerException that carries the
 * resource name.
 */
package com.ralbeno.common.databinding;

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

import com.ruffian.library.widget.RTextView;
import com.ralbeno.common.R;

public final class DialogCommonConfirmCancelV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final RTextView rtvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  private DialogCommonConfirmCancelV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RTextView rtvCancel, @NonNull RTextView rtvConfirm,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rtvCancel = rtvCancel;
    this.rtvConfirm = rtvConfirm;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmCancelV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmCancelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds root to parent; that happens
    // only when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_common_confirm_cancel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmCancelV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so after a break it names the view that was not found; if
    // only tv_sub_title is missing, the first three lookups succeed and the message reports
    // tv_sub_title.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtv_confirm;
      RTextView rtvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // A root view that is not a RelativeLayout fails this cast with ClassCastException rather
      // than the NullPointerException below.
      return new DialogCommonConfirmCancelV2Binding((RelativeLayout) rootView, ivIcon, rtvCancel,
          rtvConfirm, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
