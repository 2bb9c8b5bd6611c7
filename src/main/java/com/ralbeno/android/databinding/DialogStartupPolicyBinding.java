/*
 * Binds the dialog_startup_policy layout: a LinearLayout root with three TextView children,
 * agree_policy, details and disagree_policy. bind looks them up in that order. Any missing view
 * ends the search with a NullPointerException that names it; when all are found, it builds the
 * binding. The inflate overloads create the tree and pass it to bind, so the checks run on both
 * paths.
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

public final class DialogStartupPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreePolicy;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView disagreePolicy;

  private DialogStartupPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView agreePolicy,
      @NonNull TextView details, @NonNull TextView disagreePolicy) {
    this.rootView = rootView;
    this.agreePolicy = agreePolicy;
    this.details = details;
    this.disagreePolicy = disagreePolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartupPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartupPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_startup_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartupPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agree_policy;
      // Each lookup searches only below rootView. A view with this id whose type is not TextView
      // throws ClassCastException on assignment.
      TextView agreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (agreePolicy == null) {
        break missingId;
      }
      id = R.id.details;
      // details is searched only after agree_policy succeeds, and disagree_policy only after
      // details succeeds.
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      id = R.id.disagree_policy;
      TextView disagreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (disagreePolicy == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout.
      return new DialogStartupPolicyBinding((LinearLayout) rootView, agreePolicy, details,
          disagreePolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
