/*
 * Binds the teacher row from R.layout.rv_item_teacher. inflate creates the row and calls bind,
 * which finds the riv_avatar image and the tv_name text by id and builds the binding. The root is
 * a plain LinearLayout with no field of its own besides rootView, so it is reached only through
 * getRoot.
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
import com.ralbeno.android.R;

public final class RvItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final TextView tvName;

  private RvItemTeacherBinding(@NonNull LinearLayout rootView, @NonNull RImageView rivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is kept unattached so that root is the inflated row; with attachToRoot true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.rv_item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * riv_avatar is checked before tv_name, so when both are absent the message names riv_avatar.
   * The root is cast to LinearLayout only in the final constructor call, after both lookups
   * succeed.
   */
  @NonNull
  public static RvItemTeacherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RvItemTeacherBinding((LinearLayout) rootView, rivAvatar, tvName);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
