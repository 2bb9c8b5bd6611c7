/*
 * Binds a list-item layout rooted at a LinearLayout to typed references for an RImageView, a
 * TagFlowLayout and three TextViews. The inflate overloads produce the view tree from the layout
 * resource and pass it to bind. bind must find every child by ID before it calls the private
 * constructor; the first missing child stops the search and is named in a NullPointerException.
 * getRoot returns the LinearLayout root, which has no public field of its own in this binding.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvItemProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefSubjectFileNum;

  @NonNull
  public final TextView tvViewData;

  private RvItemProfileBinding(@NonNull LinearLayout rootView, @NonNull RImageView rivCover,
      @NonNull TagFlowLayout tagClassType, @NonNull TextView tvName,
      @NonNull TextView tvRefSubjectFileNum, @NonNull TextView tvViewData) {
    this.rootView = rootView;
    this.rivCover = rivCover;
    this.tagClassType = tagClassType;
    this.tvName = tvName;
    this.tvRefSubjectFileNum = tvRefSubjectFileNum;
    this.tvViewData = tvViewData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than to the inflater. A true attachToParent
    // with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.rv_item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The declared type of each local decides the type findChildViewById returns. A view with
      // this ID but a different class would fail with ClassCastException rather than break.
      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tag_class_type;
      TagFlowLayout tagClassType = ViewBindings.findChildViewById(rootView, id);
      if (tagClassType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ref_subject_file_num;
      TextView tvRefSubjectFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefSubjectFileNum == null) {
        break missingId;
      }

      id = R.id.tv_view_data;
      TextView tvViewData = ViewBindings.findChildViewById(rootView, id);
      if (tvViewData == null) {
        break missingId;
      }

      return new RvItemProfileBinding((LinearLayout) rootView, rivCover, tagClassType, tvName,
          tvRefSubjectFileNum, tvViewData);
    }
    // Only reached through a break, with id naming the lookup that returned null. For example, it
    // names tv_view_data if the four earlier views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
