/*
 * Exposes the tag_item_history layout through a typed binding. The layout is a LinearLayout root
 * holding one required RTextView, tvTag. inflate and bind produce the same result; inflate just
 * creates the tree first. bind throws a NullPointerException naming tv_tag if that view is
 * missing.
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

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class TagItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView tvTag;

  private TagItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root, not the parent, because attach is false; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.tag_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemHistoryBinding bind(@NonNull View rootView) {
    // On a missing child, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_tag;
      // Searches every descendant of rootView for tv_tag; returns null if none matches.
      RTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new TagItemHistoryBinding((LinearLayout) rootView, tvTag);
    }
    // id can only be tv_tag here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
