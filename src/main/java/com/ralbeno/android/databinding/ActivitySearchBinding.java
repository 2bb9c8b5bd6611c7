/*
 * Holds typed references to the views of the activity_search layout so callers can reach them
 * without looking each one up again. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind finds thirteen child views by id in a fixed order and stores
 * each in a public final field. It throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never has a null field.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.arc.fast.view.FastFlowLayout;
import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbeno.android.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Outer view of the layout, exposed only through getRoot; bind casts the given root to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final FastFlowLayout fastFlowHis;

  @NonNull
  public final FrameLayout flHis;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ViewPager vp;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull FastFlowLayout fastFlowHis, @NonNull FrameLayout flHis, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llDefault, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvHot, @NonNull StateLayout state,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCancel, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.et = et;
    this.fastFlowHis = fastFlowHis;
    this.flHis = flHis;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llDefault = llDefault;
    this.llResult = llResult;
    this.llTop = llTop;
    this.rvHot = rvHot;
    this.state = state;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater returns the parent
    // instead of the new root when it attaches; passing parent still turns the root's layout
    // attributes into params suited to that parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and id still
    // holds the id last tried; for example, if et through fl_his are found but iv_clear is not, id
    // equals R.id.iv_clear on exit and the later lookups never run.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fast_flow_his;
      FastFlowLayout fastFlowHis = ViewBindings.findChildViewById(rootView, id);
      if (fastFlowHis == null) {
        break missingId;
      }

      id = R.id.fl_his;
      FrameLayout flHis = ViewBindings.findChildViewById(rootView, id);
      if (flHis == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed.
      return new ActivitySearchBinding((LinearLayout) rootView, et, fastFlowHis, flHis, ivClear,
          ivSearch, llDefault, llResult, llTop, rvHot, state, tabLayout, tvCancel, vp);
    }
    // getResourceName returns the form package:id/entry, for example
    // com.ralbeno.android:id/fast_flow_his if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
