/*
 * View binding for bjy_base_layout_message_reference, whose FrameLayout root has no bound
 * children. inflate inflates the layout unattached, can add the root to the parent, and hands the
 * root to bind, which wraps it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.baijiayun.liveuibase.R;

public final class BjyBaseLayoutMessageReferenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BjyBaseLayoutMessageReferenceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutMessageReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutMessageReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards makes the call return the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.bjy_base_layout_message_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutMessageReferenceBinding bind(@NonNull View rootView) {
    // The cast throws if the view is not a FrameLayout, as when bind gets a view from another
    // layout.
    return new BjyBaseLayoutMessageReferenceBinding((FrameLayout) rootView);
  }
}
