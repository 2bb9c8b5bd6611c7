/*
 * Gives typed access to the activity_word_list_edit layout: a RelativeLayout root with nine
 * required children, among them an RCheckBox, a nested RelativeLayout, a RecyclerView, a
 * StateLayout, a TabLayout, a TitleBar, an RTextView and two TextViews. Either inflate overload
 * inflates the tree and calls bind, which can also bind a tree created elsewhere. bind resolves
 * the nine IDs one by one and constructs the binding only when all are present, leaving every
 * public field non-null and final.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityWordListEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCheckBox rcbCheck;

  /**
   * A second RelativeLayout nested inside the root; distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RTextView rtvDelete;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEdit;

  private ActivityWordListEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RCheckBox rcbCheck, @NonNull RelativeLayout rlBottom, @NonNull RTextView rtvDelete,
      @NonNull RecyclerView rv, @NonNull StateLayout state, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvCount, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.rcbCheck = rcbCheck;
    this.rlBottom = rlBottom;
    this.rtvDelete = rtvDelete;
    this.rv = rv;
    this.state = state;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordListEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added by hand so bind
    // still gets the layout's root, not parent. A null parent with attachToParent true makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_word_list_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordListEditBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out with id naming the missing view, and later
    // lookups and the constructor are skipped.
    missingId: {
      id = R.id.rcb_check;
      RCheckBox rcbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rcbCheck == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtv_delete;
      RTextView rtvDelete = ViewBindings.findChildViewById(rootView, id);
      if (rtvDelete == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityWordListEditBinding((RelativeLayout) rootView, rcbCheck, rlBottom, rtvDelete,
          rv, state, tabLayout, titleBar, tvCount, tvEdit);
    }
    // getResourceName turns the int ID into a package-qualified name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
