/*
 * Binds a layout whose root is itself the only bound view, a single RTextView. No child lookup
 * takes place, so bind cannot report a missing id. It only checks for null and casts, and getRoot
 * and rtvSecond return the same object.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class TagTextviewRadius4dpBg2a76ffBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView rtvSecond;

  private TagTextviewRadius4dpBg2a76ffBinding(@NonNull RTextView rootView,
      @NonNull RTextView rtvSecond) {
    this.rootView = rootView;
    this.rtvSecond = rtvSecond;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagTextviewRadius4dpBg2a76ffBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the RTextView's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagTextviewRadius4dpBg2a76ffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the RTextView itself is returned; attaching it needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_textview_radius_4dp_bg_2a76ff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagTextviewRadius4dpBg2a76ffBinding bind(@NonNull View rootView) {
    // Needed because the casts below succeed on null, so without this check a null view would
    // yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an RTextView throws ClassCastException here; rtvSecond and the root are
    // one object, so a change made through either shows in both.
    RTextView rtvSecond = (RTextView) rootView;

    return new TagTextviewRadius4dpBg2a76ffBinding((RTextView) rootView, rtvSecond);
  }
}
