/*
 * Binds the tag_item_history_switch layout. Its root is an RFrameLayout holding one required
 * ImageView, ivTag. inflate creates the tree and passes its root to bind. bind finds iv_tag and
 * wraps both views, or throws a NullPointerException carrying that id's resource name. getRoot
 * returns the RFrameLayout typed as such, so callers can use its own methods without a cast.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RFrameLayout;
import com.ralbeno.android.R;

public final class TagItemHistorySwitchBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView ivTag;

  private TagItemHistorySwitchBinding(@NonNull RFrameLayout rootView, @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemHistorySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached item without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemHistorySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as this item's root; attaching is done next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tag_item_history_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemHistorySwitchBinding bind(@NonNull View rootView) {
    // On a missing child, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_tag;
      // The lookup looks below rootView only, so the root itself never matches iv_tag.
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not an RFrameLayout, after ivTag was already
      // found.
      return new TagItemHistorySwitchBinding((RFrameLayout) rootView, ivTag);
    }
    // With a single lookup, id is always iv_tag when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
