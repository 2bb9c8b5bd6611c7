/*
 * Binds the dialog_filtrate layout: a LinearLayout root with a TextView tv_select_subject, an
 * ImageView iv_cancel and a RecyclerView rv. bind resolves them in that fixed order and builds the
 * binding only when all three are found. Otherwise it throws a NullPointerException that names the
 * first id that failed. inflate is a thin front that creates the tree first.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbeno.android.R;

public final class DialogFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectSubject;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rv;

  private DialogFiltrateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectSubject, @NonNull ImageView ivCancel, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.tvSelectSubject = tvSelectSubject;
    this.ivCancel = ivCancel;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it even when the root is not
    // attached.
    View root = inflater.inflate(R.layout.dialog_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltrateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed. For
      // example, if iv_cancel is absent, tv_select_subject has already passed, the message names
      // iv_cancel, and rv is never searched.
      id = R.id.tv_select_subject;
      TextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new DialogFiltrateBinding((LinearLayout) rootView, tvSelectSubject, ivCancel, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
