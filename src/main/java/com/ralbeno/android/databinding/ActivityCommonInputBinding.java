/*
 * Inflates or wraps the common-input layout and binds an ImageView, a RegexEditText and a TextView
 * under a LinearLayout root. bind resolves the three ids in order and throws naming the first
 * absent one, so a returned binding always holds all three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;
import com.ralbeno.android.common.custom.RegexEditText;

public final class ActivityCommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RegexEditText retInput;

  @NonNull
  public final TextView tvMarkedWords;

  /**
   * Receives only non-null views, since bind checks each one before calling.
   */
  private ActivityCommonInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RegexEditText retInput, @NonNull TextView tvMarkedWords) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.retInput = retInput;
    this.tvMarkedWords = tvMarkedWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView attaches only when asked, which keeps the inflated root as the
    // input to bind.
    View root = inflater.inflate(R.layout.activity_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If iv_delete is found but ret_input is not, id is R.id.ret_input at the break, and
      // tv_marked_words is never searched for.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ret_input;
      RegexEditText retInput = ViewBindings.findChildViewById(rootView, id);
      if (retInput == null) {
        break missingId;
      }

      id = R.id.tv_marked_words;
      TextView tvMarkedWords = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedWords == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityCommonInputBinding((LinearLayout) rootView, ivDelete, retInput,
          tvMarkedWords);
    }
    // Only reached by a break, so id names a view that was looked up and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
