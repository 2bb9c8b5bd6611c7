/*
 * View binding for the popup_rating layout, rooted at an RLinearLayout. The layout holds a rating
 * SeekBar and its RTextView label, an EditText with a count text, a RecyclerView, a close icon and
 * a go button. inflate creates the tree and passes its root to bind. bind looks up all seven
 * children by ID before calling the private constructor, so every public field is non-null. A
 * layout missing any of them makes bind throw a NullPointerException with that view's resource
 * name.
 */
package com.ralbeno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.common.R;

public final class PopupRatingBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final RTextView go;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar sbRating;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RTextView tvRating;

  private PopupRatingBinding(@NonNull RLinearLayout rootView, @NonNull EditText et,
      @NonNull RTextView go, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull SeekBar sbRating, @NonNull TextView tvCount, @NonNull RTextView tvRating) {
    this.rootView = rootView;
    this.et = et;
    this.go = go;
    this.ivClose = ivClose;
    this.rv = rv;
    this.sbRating = sbRating;
    this.tvCount = tvCount;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView runs only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.popup_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order et, go, iv_close, rv, sb_rating, tv_count, tv_rating, and each sets
    // id first. If et and rv are both missing, only et is reported, because the break happens at
    // the first failure.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.go;
      RTextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sb_rating;
      SeekBar sbRating = ViewBindings.findChildViewById(rootView, id);
      if (sbRating == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      RTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Only the root is cast: a root of any other type than RLinearLayout throws
      // ClassCastException here after all seven lookups have succeeded.
      return new PopupRatingBinding((RLinearLayout) rootView, et, go, ivClose, rv, sbRating,
          tvCount, tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
