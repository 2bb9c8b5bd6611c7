/*
 * View binding for the aaa_empty_chat layout, whose root is a LinearLayout with no bound children.
 * inflate builds the layout unattached and hands its root to bind, which wraps it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;

public final class AaaEmptyChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AaaEmptyChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaaEmptyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaEmptyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind gets the right view; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.aaa_empty_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaEmptyChatBinding bind(@NonNull View rootView) {
    // Checked despite the NonNull annotation, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AaaEmptyChatBinding((LinearLayout) rootView);
  }
}
