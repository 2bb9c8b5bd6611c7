/*
 * Binds a list-row layout holding an avatar image and four text views to typed fields, so callers
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up every child by id and throws if any is absent. Only after every lookup succeeds
 * does it build the instance, so every public field of a returned binding is non-null.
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
import com.ralbeno.android.R;

/**
 * Instances come only from bind, because the constructor is private; the final fields keep
 * pointing at the same views for the life of the binding.
 */
public final class RvItemCourseCatalogLv3Binding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RvItemCourseCatalogLv3Binding(@NonNull RLinearLayout rootView,
      @NonNull RImageView rivAvatar, @NonNull TextView tvNum, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvNum = tvNum;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    // Returns the exact view that bind received, typed as RLinearLayout.
    return rootView;
  }

  @NonNull
  public static RvItemCourseCatalogLv3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseCatalogLv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for that parent
    // type without adding the view. Any add happens below and only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_catalog_lv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseCatalogLv3Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the first absent view in
    // this order. For example, with tv_num missing, riv_avatar succeeds, id becomes R.id.tv_num,
    // and the three later lookups never run.
    missingId: {
      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is an RLinearLayout; any other root type fails here with
      // ClassCastException, even though all five lookups passed.
      return new RvItemCourseCatalogLv3Binding((RLinearLayout) rootView, rivAvatar, tvNum,
          tvTeacherName, tvTime, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the tv_num case above yields a
    // message ending in id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
