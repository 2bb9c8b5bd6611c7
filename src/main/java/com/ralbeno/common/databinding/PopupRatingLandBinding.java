/*
 * View binding for the popup_rating_land layout, rooted at a RelativeLayout. The layout holds a
 * rating SeekBar with its RTextView label, an EditText with a count text, a RecyclerView, and a
 * bottom LinearLayout with cancel and go buttons. inflate builds the views and calls bind. bind
 * finds all eight children by ID and only then constructs the binding, so no public field can be
 * null. A missing child stops bind with a NullPointerException that names its resource ID.
 */
package com.ralbeno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.common.R;

public final class PopupRatingLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView cancel;

  @NonNull
  public final EditText et;

  @NonNull
  public final RTextView go;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar sbRating;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RTextView tvRating;

  private PopupRatingLandBinding(@NonNull RelativeLayout rootView, @NonNull RTextView cancel,
      @NonNull EditText et, @NonNull RTextView go, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rv, @NonNull SeekBar sbRating, @NonNull TextView tvCount,
      @NonNull RTextView tvRating) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.et = et;
    this.go = go;
    this.llBottom = llBottom;
    this.rv = rv;
    this.sbRating = sbRating;
    this.tvCount = tvCount;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRatingLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRatingLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params for the root. Adding the root to
    // parent happens in addView when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_rating_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRatingLandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the eight searches, so after a break it is the ID that
    // returned null; for instance, if cancel, et and go are found but ll_bottom is not, the
    // message names ll_bottom and rv onward are skipped.
    missingId: {
      id = R.id.cancel;
      RTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      // The root is cast, not searched: anything other than a RelativeLayout fails this cast with
      // ClassCastException instead of reaching the missing-ID path.
      return new PopupRatingLandBinding((RelativeLayout) rootView, cancel, et, go, llBottom, rv,
          sbRating, tvCount, tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
