/*
 * Wraps a rv_study_home_item tree whose root is a ShadowLayout. The wrapper holds five required
 * children: a RecyclerView, a TagFlowLayout, and three text views. inflate creates the tree from
 * the layout and always ends in bind. bind finds each child by id, in a set order, and returns a
 * binding only when all five exist. Otherwise it throws a NullPointerException naming the first id
 * it could not find. Unlike the LinearLayout-rooted items, the root has no public alias field
 * here, so callers reach it only through getRoot.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.ralbeno.android.R;

public final class RvStudyHomeItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView rvTeacher;

  @NonNull
  public final TagFlowLayout tagClassType;

  @NonNull
  public final TextView tvGoToClass;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMajor;

  private RvStudyHomeItemBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView rvTeacher, @NonNull TagFlowLayout tagClassType,
      @NonNull TextView tvGoToClass, @NonNull TextView tvName, @NonNull TextView tvNameMajor) {
    this.rootView = rootView;
    this.rvTeacher = rvTeacher;
    this.tagClassType = tagClassType;
    this.tvGoToClass = tvGoToClass;
    this.tvName = tvName;
    this.tvNameMajor = tvNameMajor;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStudyHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached and without parent-derived layout parameters; callers that place
    // it in a RecyclerView or other container usually want the three-argument form with the
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStudyHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attachment happens
    // through addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.rv_study_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStudyHomeItemBinding bind(@NonNull View rootView) {
    // On the first missing child, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.rv_teacher;
      // Each lookup searches the descendants of rootView, so a view nested at any depth under the
      // ShadowLayout is found, not just a direct child.
      RecyclerView rvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacher == null) {
        break missingId;
      }

      id = R.id.tag_class_type;
      TagFlowLayout tagClassType = ViewBindings.findChildViewById(rootView, id);
      if (tagClassType == null) {
        break missingId;
      }

      id = R.id.tv_go_to_class;
      TextView tvGoToClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToClass == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_name_major is checked last, so it is reported only when the four earlier ids all
      // resolve.
      id = R.id.tv_name_major;
      TextView tvNameMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMajor == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a ShadowLayout then
      // throws ClassCastException rather than the missing-view error.
      return new RvStudyHomeItemBinding((ShadowLayout) rootView, rvTeacher, tagClassType,
          tvGoToClass, tvName, tvNameMajor);
    }
    // For example, if rv_teacher and tag_class_type are present but tv_go_to_class is not, id
    // still holds tv_go_to_class and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
