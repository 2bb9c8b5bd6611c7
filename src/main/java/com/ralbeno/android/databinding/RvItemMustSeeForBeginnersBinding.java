/*
 * Binds the rv_item_must_see_for_beginners layout, a LinearLayout root holding a cover image, a
 * teacher block with avatar and name, a time label, a title and a go-to-class label. The inflate
 * overloads build the tree and pass it to bind. bind resolves seven children by id in a fixed
 * order and casts the root once to fill rootV. A missing child ends the lookup and raises
 * NullPointerException naming that child's resource, so the binding is either complete or not
 * created at all.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemMustSeeForBeginnersBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the container for the teacher avatar and name. It is bound by its own id, so it can be
   * shown or hidden as one unit.
   */
  public final LinearLayout llTeacher;

  public final RImageView rivCover;

  public final RImageView rivTeacherAvatar;

  /**
   * This is the same LinearLayout as rootView, exposed publicly, while rootView stays reachable
   * only through getRoot.
   */
  public final LinearLayout rootV;

  public final RTextView rtvTime;

  public final TextView tvGoToClass;

  public final TextView tvName;

  public final TextView tvTeacherName;

  private RvItemMustSeeForBeginnersBinding(LinearLayout rootView, LinearLayout llTeacher,
      RImageView rivCover, RImageView rivTeacherAvatar, LinearLayout rootV, RTextView rtvTime,
      TextView tvGoToClass, TextView tvName, TextView tvTeacherName) {
    this.rootView = rootView;
    this.llTeacher = llTeacher;
    this.rivCover = rivCover;
    this.rivTeacherAvatar = rivTeacherAvatar;
    this.rootV = rootV;
    this.rtvTime = rtvTime;
    this.tvGoToClass = tvGoToClass;
    this.tvName = tvName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemMustSeeForBeginnersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the root is added to it by addView only
   * when attachToParent is true, which needs a non-null parent.
   */
  public static RvItemMustSeeForBeginnersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_must_see_for_beginners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed before the constructor runs; no partly filled binding is ever
   * returned.
   */
  public static RvItemMustSeeForBeginnersBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the failing resource.
    missingId: {
      id = R.id.ll_teacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }
      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }
      id = R.id.riv_teacher_avatar;
      RImageView rivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivTeacherAvatar == null) {
        break missingId;
      }
      // A cast and not a lookup, because the root itself is the value; a non-LinearLayout root
      // throws ClassCastException here.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.rtv_time;
      // The lookup result is cast to RTextView, so a view with this id but of another type throws
      // ClassCastException rather than reaching the missing-id path.
      RTextView rtvTime = ViewBindings.findChildViewById(rootView, id);
      if (rtvTime == null) {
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
      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }
      return new RvItemMustSeeForBeginnersBinding((LinearLayout) rootView, llTeacher, rivCover,
          rivTeacherAvatar, rootV, rtvTime, tvGoToClass, tvName, tvTeacherName);
    }
    // Builds the message from the resource name of id, the last id tried before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
