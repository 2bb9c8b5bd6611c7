/*
 * Gives typed access to the rv_item_filtrate layout, whose RelativeLayout root holds an ImageView
 * with id ic_select_icon and an RTextView with id rtv_content. Inflating goes through bind, which
 * can also be called on a view inflated elsewhere. It resolves each child once and either returns
 * a binding holding them all or throws, naming the first id it could not find.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemFiltrateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icSelectIcon;

  /**
   * Same object as the private root returned by getRoot; bind fills both from one cast of the same
   * view.
   */
  @NonNull
  public final RelativeLayout rootV;

  @NonNull
  public final RTextView rtvContent;

  private RvItemFiltrateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icSelectIcon, @NonNull RelativeLayout rootV,
      @NonNull RTextView rtvContent) {
    this.rootView = rootView;
    this.icSelectIcon = icSelectIcon;
    this.rootV = rootV;
    this.rtvContent = rtvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached even when parent is given; here parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.rv_item_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFiltrateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_select_icon;
      ImageView icSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (icSelectIcon == null) {
        break missingId;
      }

      // rootV is the root itself, so no lookup runs and id is left untouched.
      RelativeLayout rootV = (RelativeLayout) rootView;

      id = R.id.rtv_content;
      RTextView rtvContent = ViewBindings.findChildViewById(rootView, id);
      if (rtvContent == null) {
        break missingId;
      }

      return new RvItemFiltrateBinding((RelativeLayout) rootView, icSelectIcon, rootV, rtvContent);
    }
    // If ic_select_icon exists but rtv_content does not, id was last set to rtv_content, so that
    // is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
