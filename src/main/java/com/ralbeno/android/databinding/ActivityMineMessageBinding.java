/*
 * Holds typed references to four views of the activity_mine_message layout: a RelativeLayout, an
 * RTextView, a RecyclerView and a StateLayout. The inflate overloads expand the layout and pass
 * its top view to bind, which looks the four ids up in a fixed order. bind builds the binding only
 * after all four are found, and the first absent id ends the search with a NullPointerException.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityMineMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlInform;

  @NonNull
  public final RTextView rtvOpen;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  /**
   * Called only from bind, whose argument order rl_inform, rtv_open, rv, state must match this
   * parameter list.
   */
  private ActivityMineMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlInform, @NonNull RTextView rtvOpen, @NonNull RecyclerView rv,
      @NonNull StateLayout state) {
    this.rootView = rootView;
    this.rlInform = rlInform;
    this.rtvOpen = rtvOpen;
    this.rv = rv;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view; a true attachToParent relies on
    // parent being non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_inform;
      RelativeLayout rlInform = ViewBindings.findChildViewById(rootView, id);
      if (rlInform == null) {
        break missingId;
      }

      id = R.id.rtv_open;
      RTextView rtvOpen = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpen == null) {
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

      // Casting to LinearLayout requires the layout's top element to be a LinearLayout.
      return new ActivityMineMessageBinding((LinearLayout) rootView, rlInform, rtvOpen, rv, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With rv and state both missing, the message names rv, whose check runs earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
