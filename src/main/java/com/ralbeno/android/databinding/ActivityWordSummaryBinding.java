/*
 * Gives typed access to the activity_word_summary layout: a RelativeLayout root holding a
 * LinearLayout, a RecyclerView, a SwitchCompat, a TitleBar and an RTextView. Either inflate
 * overload inflates the layout and then calls bind, which can also wrap a tree inflated elsewhere.
 * bind finds all five children before constructing, so no public field is ever null.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityWordSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RTextView tvYes;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityWordSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rv, @NonNull SwitchCompat switchButton,
      @NonNull TitleBar titleBar, @NonNull RTextView tvYes) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rv = rv;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not parent, comes back; parent only contributes layout
    // parameters, and a separate addView handles attachment.
    View root = inflater.inflate(R.layout.activity_word_summary, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.switch_button;
      // Assigned to a SwitchCompat variable, so a view with ID switch_button of another class
      // throws ClassCastException here instead of breaking out.
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      RTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new ActivityWordSummaryBinding((RelativeLayout) rootView, llBottom, rv, switchButton,
          titleBar, tvYes);
    }
    // Reached only via break; id still holds the ID whose lookup returned null, for example
    // switch_button when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
