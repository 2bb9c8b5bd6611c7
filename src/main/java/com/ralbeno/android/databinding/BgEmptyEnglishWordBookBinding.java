/*
 * Binds the bg_empty_english_word_book layout: an RLinearLayout root holding one required
 * TextView. inflate builds the tree and passes it to bind. bind looks up the text view, throws
 * NullPointerException naming its ID if it is absent, and otherwise returns a binding holding both
 * references.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ralbeno.android.R;

public final class BgEmptyEnglishWordBookBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * The only child bind must find. Because it is the single lookup, tv_tip is also the only ID the
   * error below can ever report.
   */
  @NonNull
  public final TextView tvTip;

  private BgEmptyEnglishWordBookBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgEmptyEnglishWordBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgEmptyEnglishWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns this layout's own root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.bg_empty_english_word_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgEmptyEnglishWordBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to the library type RLinearLayout, so a layout whose root is any other
      // class fails here with ClassCastException.
      return new BgEmptyEnglishWordBookBinding((RLinearLayout) rootView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
