/*
 * Wraps the album empty-state layout, whose only bound view is its root FrameLayout, so bind has
 * no children to look up and cannot fail on a missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutAlbumEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BjyPbLayoutAlbumEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_album_empty, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutAlbumEmptyBinding bind(@NonNull View rootView) {
    // The sole check is the cast: a root that is not a FrameLayout throws ClassCastException here
    // rather than a missing-view error.
    return new BjyPbLayoutAlbumEmptyBinding((FrameLayout) rootView);
  }
}
