/*
 * Gives typed access to the rv_item_landscape_teacher layout, a LinearLayout root holding an
 * RImageView with id riv_avatar and a TextView with id tv_name. Inflation passes through bind,
 * which can also wrap a view inflated elsewhere. It looks each child up once and, if either is
 * missing, throws naming the first absent one.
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

public final class RvItemLandscapeTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView rivAvatar;

  @NonNull
  public final TextView tvName;

  private RvItemLandscapeTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView rivAvatar, @NonNull TextView tvName) {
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
  public static RvItemLandscapeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLandscapeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root stays detached unless attachToParent
    // triggers the addView below.
    View root = inflater.inflate(R.layout.rv_item_landscape_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLandscapeTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // riv_avatar is checked before tv_name, so if both are absent only riv_avatar is named.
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

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // fails with ClassCastException, not the missing-view message.
      return new RvItemLandscapeTeacherBinding((LinearLayout) rootView, rivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
