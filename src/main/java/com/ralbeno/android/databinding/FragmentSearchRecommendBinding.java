/*
 * Gives typed access to the fragment_search_recommend layout, which pairs three LinearLayouts with
 * three RecyclerViews. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the three LinearLayouts first and the three RecyclerViews after
 * them, then passes all six with the root to the private constructor. The first id that cannot be
 * found stops the lookups, and bind throws a NullPointerException carrying that id's resource
 * name.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

/**
 * Each of the six view fields is set once in the constructor; the root stays private behind
 * getRoot.
 */
public final class FragmentSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAshoreBible;

  @NonNull
  public final LinearLayout llOpenClass;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final RecyclerView rvAshoreBible;

  @NonNull
  public final RecyclerView rvOpenClass;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * Reached only from bind, after all six lookups have returned non-null views; the constructor
   * itself performs no checks.
   */
  private FragmentSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAshoreBible, @NonNull LinearLayout llOpenClass,
      @NonNull LinearLayout llTopic, @NonNull RecyclerView rvAshoreBible,
      @NonNull RecyclerView rvOpenClass, @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.llAshoreBible = llAshoreBible;
    this.llOpenClass = llOpenClass;
    this.llTopic = llTopic;
    this.rvAshoreBible = rvAshoreBible;
    this.rvOpenClass = rvOpenClass;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than parent;
    // attachment happens only through the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here, skipping the return, and falls through to the throw with id
    // still naming the failed view.
    missingId: {
      // Because the LinearLayouts are looked up before the RecyclerViews, a layout lacking both
      // ll_topic and rv_topic is reported as missing ll_topic.
      id = R.id.ll_ashore_bible;
      LinearLayout llAshoreBible = ViewBindings.findChildViewById(rootView, id);
      if (llAshoreBible == null) {
        break missingId;
      }

      id = R.id.ll_open_class;
      LinearLayout llOpenClass = ViewBindings.findChildViewById(rootView, id);
      if (llOpenClass == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.rv_ashore_bible;
      RecyclerView rvAshoreBible = ViewBindings.findChildViewById(rootView, id);
      if (rvAshoreBible == null) {
        break missingId;
      }

      id = R.id.rv_open_class;
      RecyclerView rvOpenClass = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenClass == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded; a root of
      // another type fails with ClassCastException.
      return new FragmentSearchRecommendBinding((LinearLayout) rootView, llAshoreBible, llOpenClass,
          llTopic, rvAshoreBible, rvOpenClass, rvTopic);
    }
    // getResourceName maps the failed id to its package:type/entry form for the message, for
    // example the name of rv_open_class when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
