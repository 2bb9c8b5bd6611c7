/*
 * Holds the views of the rv_item_lecturer_introduction layout: an avatar image and three text
 * views under an RLinearLayout root. Both inflate overloads build the view tree and pass it to
 * bind, and callers may also call bind directly on a tree they already have. bind looks up each
 * child by id and stops at the first one missing, throwing with that view's resource name.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ralbeno.android.R;

/**
 * 名家简介
 */
public final class RvItemLecturerIntroductionBinding implements ViewBinding {

  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RLinearLayout.
   */
  private final RLinearLayout rootView;
  public final RImageView rivAvatar;
  public final TextView tvIntro;
  public final TextView tvLevel;
  public final TextView tvName;
  private RvItemLecturerIntroductionBinding(RLinearLayout rootView, RImageView rivAvatar, 
      TextView tvIntro, TextView tvLevel, TextView tvName) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvIntro = tvIntro;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static RvItemLecturerIntroductionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params from it, but never attaches it there.
   * When attachToParent is true, addView does the attaching afterwards, so parent must then be
   * non-null.
   */
  public static RvItemLecturerIntroductionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_lecturer_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemLecturerIntroductionBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the id whose
    // lookup returned null.
    missingId: {
      id = R.id.riv_avatar;
      RImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RvItemLecturerIntroductionBinding((RLinearLayout) rootView, rivAvatar, tvIntro,
          tvLevel, tvName);
    }
    // Turns the numeric id into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
