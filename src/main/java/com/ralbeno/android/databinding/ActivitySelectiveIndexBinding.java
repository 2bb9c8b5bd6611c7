/*
 * Holds typed references to the five views of the activity_selective_index layout under a
 * LinearLayout root. The inflate overloads build the tree and delegate to bind. bind looks each
 * view up by id in order and fails with a NullPointerException naming the first one missing.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lwkandroid.widget.indexbar.IndexBar;
import com.ruffian.library.widget.REditText;
import com.ralbeno.android.R;

public final class ActivitySelectiveIndexBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout; a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etSearch;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvSearchShow;

  private ActivitySelectiveIndexBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etSearch, @NonNull IndexBar indexBar, @NonNull RecyclerView rv,
      @NonNull StateLayout state, @NonNull TextView tvSearchShow) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.indexBar = indexBar;
    this.rv = rv;
    this.state = state;
    this.tvSearchShow = tvSearchShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectiveIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout's own root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_selective_index, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectiveIndexBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block reports the first id that failed; for
    // example, if index_bar resolves but rv does not, the message names rv.
    missingId: {
      id = R.id.etSearch;
      REditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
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

      id = R.id.tv_search_show;
      TextView tvSearchShow = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchShow == null) {
        break missingId;
      }

      // Runs only when all five lookups returned views.
      return new ActivitySelectiveIndexBinding((LinearLayout) rootView, etSearch, indexBar, rv,
          state, tvSearchShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
