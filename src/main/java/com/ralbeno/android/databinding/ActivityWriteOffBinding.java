/*
 * Gives typed access to the views of the activity_write_off layout: a bottom LinearLayout, a check
 * box, a text view and a title bar under a RelativeLayout root. inflate builds the view tree and
 * passes its root to bind. bind resolves each child by ID and fails at the first one it cannot
 * find. The returned object keeps these references, so callers reach the children without
 * searching the tree again.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityWriteOffBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts its argument to RelativeLayout, so the layout's root
   * must be that type, or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RCheckBox rcbCheck;

  @NonNull
  public final RTextView rtvWriteOff;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWriteOffBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RCheckBox rcbCheck, @NonNull RTextView rtvWriteOff, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rcbCheck = rcbCheck;
    this.rtvWriteOff = rtvWriteOff;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent with attach set to false, so the parent only supplies layout
   * parameters and any attaching happens below. If attachToParent is true and parent is null,
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteOffBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just tried. A null result breaks out with that ID still
    // set. For example, if rcb_check is absent, the constructor is skipped and the message names
    // rcb_check. Lookup order decides which view is reported when several are missing.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rcb_check;
      RCheckBox rcbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rcbCheck == null) {
        break missingId;
      }

      id = R.id.rtv_write_off;
      RTextView rtvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (rtvWriteOff == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityWriteOffBinding((RelativeLayout) rootView, llBottom, rcbCheck, rtvWriteOff,
          titleBar);
    }
    // getResourceName turns the int ID into its full package:type/entry name, which the error
    // message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
