/*
 * Binds a list-item layout rooted at an RLinearLayout to typed fields for an RImageView, a
 * TagFlowLayout, two TextViews and the root itself as rootV. The inflate overloads build the tree
 * from the layout resource and delegate to bind. bind resolves the four child IDs in order and
 * builds the binding, or throws a NullPointerException naming the first absent ID.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemSearchBaodianBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final RLinearLayout rootV;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private RvItemSearchBaodianBinding(@NonNull RLinearLayout rootView, @NonNull RImageView rivCover,
      @NonNull RLinearLayout rootV, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rivCover = rivCover;
    this.rootV = rootV;
    this.tagFlow = tagFlow;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchBaodianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchBaodianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_search_baodian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchBaodianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      // rootV is taken from the root directly, so it adds no null check. The cast throws
      // ClassCastException if the layout's root is a different type.
      RLinearLayout rootV = (RLinearLayout) rootView;

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Both the first and third constructor arguments are the root, cast again here.
      return new RvItemSearchBaodianBinding((RLinearLayout) rootView, rivCover, rootV, tagFlow,
          tvName, tvStatus);
    }
    // getResourceName gives the ID's package:type/entry name. Since id was set just before the
    // failed lookup, the message points at that view; for example, it names tag_flow when
    // riv_cover was found but tag_flow was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
