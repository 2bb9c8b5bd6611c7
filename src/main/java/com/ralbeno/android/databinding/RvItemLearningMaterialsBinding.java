/*
 * Gives typed access to the rv_item_learning_materials layout: an RRelativeLayout root holding a
 * TagFlowLayout with id tag_class_type and three TextViews. Both inflate methods end in bind,
 * which also accepts a view inflated elsewhere. bind checks the four children in order and throws,
 * naming the first one absent. The root is held in two fields, the private one returned by getRoot
 * and a public one.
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

import com.ruffian.library.widget.RRelativeLayout;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemLearningMaterialsBinding implements ViewBinding {
  /**
   * The trailing underscore separates it from the public rootView field; both end up holding the
   * same view.
   */
  @NonNull
  private final RRelativeLayout rootView_;

  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvGoTo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMajor;

  private RvItemLearningMaterialsBinding(@NonNull RRelativeLayout rootView_,
      @NonNull RRelativeLayout rootView, @NonNull TagFlowLayout tagClassType,
      @NonNull TextView tvGoTo, @NonNull TextView tvName, @NonNull TextView tvNameMajor) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tagClassType = tagClassType;
    this.tvGoTo = tvGoTo;
    this.tvName = tvName;
    this.tvNameMajor = tvNameMajor;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RvItemLearningMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLearningMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_learning_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLearningMaterialsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast once up front, before any lookup, so a root of the wrong type throws
      // ClassCastException before any child is checked.
      RRelativeLayout rootView_ = (RRelativeLayout) rootView;

      id = R.id.tag_class_type;
      TagFlowLayout tagClassType = ViewBindings.findChildViewById(rootView, id);
      if (tagClassType == null) {
        break missingId;
      }

      id = R.id.tv_go_to;
      TextView tvGoTo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_major;
      TextView tvNameMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMajor == null) {
        break missingId;
      }

      // The first argument is the parameter cast again and the second is the local cast above.
      // Both are the same object, and they fill rootView_ and rootView.
      return new RvItemLearningMaterialsBinding((RRelativeLayout) rootView, rootView_, tagClassType,
          tvGoTo, tvName, tvNameMajor);
    }
    // Example: with tag_class_type and tv_go_to present but tv_name absent, id last held tv_name
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
