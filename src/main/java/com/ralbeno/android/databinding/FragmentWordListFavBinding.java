/*
 * Inflates or wraps the fragment_word_list_fav layout and returns a holder with its root
 * LinearLayout plus five views found beneath it: a LinearLayout, a RecyclerView, a StateLayout, a
 * SwitchCompat and a TextView. Both inflate overloads pass the new root to bind. bind looks up
 * each id in field order and either builds the holder through the private constructor or throws at
 * the first missing one.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.ralbeno.android.R;

public final class FragmentWordListFavBinding implements ViewBinding {
  /**
   * Private root, exposed unchanged through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView tvCount;

  /**
   * Every argument has been null-checked by bind before this runs, so each public field is
   * non-null on a built holder.
   */
  private FragmentWordListFavBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull RecyclerView rv, @NonNull StateLayout state, @NonNull SwitchCompat switchButton,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ll = ll;
    this.rv = rv;
    this.state = state;
    this.switchButton = switchButton;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordListFavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached, with no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordListFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; false keeps inflate returning the layout's own root for
    // bind, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_word_list_fav, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordListFavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each lookup records its id before running; if, say, switch_button is missing, the break
    // leaves id equal to R.id.switch_button, and tv_count is never looked up.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // This runs only when all five lookups succeed; the cast to LinearLayout then fails with
      // ClassCastException for a root of any other class.
      return new FragmentWordListFavBinding((LinearLayout) rootView, ll, rv, state, switchButton,
          tvCount);
    }
    // The last id tried is the one that failed, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
