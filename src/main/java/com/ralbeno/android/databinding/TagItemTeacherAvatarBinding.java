/*
 * Wraps the tag_item_teacher_avatar layout. The layout is a LinearLayout root with one required
 * RImageView child, rivAvatar. inflate builds the tree and always finishes through bind. bind
 * returns a binding only when riv_avatar exists below the root; otherwise it throws a
 * NullPointerException with that id's resource name. Callers place the item through getRoot and
 * reach the image through rivAvatar.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ralbeno.android.R;

public final class TagItemTeacherAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView rivAvatar;

  private TagItemTeacherAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView rivAvatar) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemTeacherAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item; the root's XML layout parameters are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemTeacherAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters while attach stays false; addView below runs
    // only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.tag_item_teacher_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemTeacherAvatarBinding bind(@NonNull View rootView) {
    // On a missing child, fall through and report its resource name.
    int id;
    missingId: {
      id = R.id.riv_avatar;
      // Any descendant with riv_avatar is accepted, at any depth below the root.
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new TagItemTeacherAvatarBinding((LinearLayout) rootView, rivAvatar);
    }
    // Only riv_avatar is checked, so only its name can appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
