/*
 * Holds the views of the fragment_pad_interactive layout: a divider, a TabLayout, a
 * CustomViewPager, and the root itself. bind resolves the three children by ID, in that order, and
 * throws a NullPointerException naming the first one that is absent. Both inflate overloads end in
 * bind.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPadInteractiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object that getRoot returns, exposed under a second name; bind does not look it up by
   * ID.
   */
  @NonNull
  public final RelativeLayout interactiveContainer;

  @NonNull
  public final View llDivider;

  @NonNull
  public final TabLayout userChatTablayout;

  @NonNull
  public final CustomViewPager userChatViewpager;

  private FragmentPadInteractiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout interactiveContainer, @NonNull View llDivider,
      @NonNull TabLayout userChatTablayout, @NonNull CustomViewPager userChatViewpager) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.llDivider = llDivider;
    this.userChatTablayout = userChatTablayout;
    this.userChatViewpager = userChatViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pad_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadInteractiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast directly instead of searched for, because findChildViewById only looks below the
      // root; a root that is not a RelativeLayout fails here with a ClassCastException before any
      // lookup.
      RelativeLayout interactiveContainer = (RelativeLayout) rootView;

      id = R.id.ll_divider;
      View llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.user_chat_tablayout;
      TabLayout userChatTablayout = ViewBindings.findChildViewById(rootView, id);
      if (userChatTablayout == null) {
        break missingId;
      }

      id = R.id.user_chat_viewpager;
      CustomViewPager userChatViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userChatViewpager == null) {
        break missingId;
      }

      return new FragmentPadInteractiveBinding((RelativeLayout) rootView, interactiveContainer,
          llDivider, userChatTablayout, userChatViewpager);
    }
    // id holds the last ID tried, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
