/*
 * Wraps a single-view tag layout whose root is itself the tag text view, so bind does no child
 * lookup and tvTag and the private root refer to the same RTextView.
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

public final class RtvTagNameBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvTag;

  private RtvTagNameBinding(@NonNull RTextView rootView, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtvTagNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtvTagNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtv_tag_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtvTagNameBinding bind(@NonNull View rootView) {
    // A null view throws here with the message rootView; the casts below would let null through
    // unchanged and it would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an RTextView.
    RTextView tvTag = (RTextView) rootView;

    return new RtvTagNameBinding((RTextView) rootView, tvTag);
  }
}
