/*
 * Inflates or wraps the choose-a-major layout and exposes five required child views, including a
 * RecyclerView, an IndexBar and a StateLayout, under a LinearLayout root. Each path ends in bind,
 * which resolves the ids in a fixed order and builds the binding only when all five are present.
 * Otherwise it throws with the name of the first missing one.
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

public final class ActivityChooseAMajorBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned non-null.
   */
  private ActivityChooseAMajorBinding(@NonNull LinearLayout rootView, @NonNull REditText etSearch,
      @NonNull IndexBar indexBar, @NonNull RecyclerView rv, @NonNull StateLayout state,
      @NonNull TextView tvSearchShow) {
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
  public static ActivityChooseAMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens through addView, so
    // the value handed to bind is always the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_choose_a_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAMajorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order matches the field order: with etSearch and indexBar found but rv absent, the
      // break leaves id at R.id.rv and the exception names rv.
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

      return new ActivityChooseAMajorBinding((LinearLayout) rootView, etSearch, indexBar, rv, state,
          tvSearchShow);
    }
    // The label and this String local share the name missingId without clash, because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
