/*
 * Binds the dialog_all_read layout: a LinearLayout root that holds two RTextView children,
 * rtv_agreement and rtv_cancel. bind looks them up in that order inside a labeled block. Any
 * failed lookup breaks out with id still naming that view, so the thrown message reports the first
 * one that is missing. inflate only produces the view tree and delegates to bind.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbeno.android.R;
import com.ruffian.library.widget.RTextView;

public final class DialogAllReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView rtvAgreement;

  @NonNull
  public final RTextView rtvCancel;

  private DialogAllReadBinding(@NonNull LinearLayout rootView, @NonNull RTextView rtvAgreement, @NonNull RTextView rtvCancel) {
    this.rootView = rootView;
    this.rtvAgreement = rtvAgreement;
    this.rtvCancel = rtvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_all_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rtv_agreement;
      // Assigning the generic result to an RTextView adds a cast. A view that has this id but a
      // different type throws ClassCastException instead of yielding null.
      RTextView rtvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rtvAgreement == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      return new DialogAllReadBinding((LinearLayout) rootView, rtvAgreement, rtvCancel);
    }
    // getResourceName returns the full package:type/entry name. For example, if only the cancel
    // view is missing, the message ends with id/rtv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
