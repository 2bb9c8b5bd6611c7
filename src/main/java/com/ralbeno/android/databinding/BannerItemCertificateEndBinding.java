/*
 * Binds the banner_item_certificate_end item, whose root is an RRelativeLayout holding an
 * ImageView, a RelativeLayout, an RRelativeLayout and a TextView. inflate creates the tree without
 * attaching, optionally adds it to the parent, and calls bind. bind resolves each child by ID and
 * throws on the first one that is absent, so a returned binding always has every field set.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RRelativeLayout;
import com.ralbeno.android.R;

public final class BannerItemCertificateEndBinding implements ViewBinding {
  /**
   * Declared as RRelativeLayout, so getRoot returns the library type. bind's cast throws
   * ClassCastException if the layout root is any other class.
   */
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * A child found by the ID root_add, distinct from rootView; despite its name it is not the
   * layout's root.
   */
  @NonNull
  public final RelativeLayout rootAdd;

  @NonNull
  public final RRelativeLayout rrlAdd;

  @NonNull
  public final TextView tvAddCertificate;

  private BannerItemCertificateEndBinding(@NonNull RRelativeLayout rootView,
      @NonNull ImageView ivAdd, @NonNull RelativeLayout rootAdd, @NonNull RRelativeLayout rrlAdd,
      @NonNull TextView tvAddCertificate) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.rootAdd = rootAdd;
    this.rrlAdd = rrlAdd;
    this.tvAddCertificate = tvAddCertificate;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemCertificateEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemCertificateEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item_certificate_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemCertificateEndBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_add, root_add, rrl_add, tv_add_certificate. The first null ends the block and
    // is the one reported. For instance, a missing rrl_add is named, and tv_add_certificate is
    // never looked up.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.root_add;
      RelativeLayout rootAdd = ViewBindings.findChildViewById(rootView, id);
      if (rootAdd == null) {
        break missingId;
      }

      id = R.id.rrl_add;
      RRelativeLayout rrlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rrlAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_certificate;
      TextView tvAddCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCertificate == null) {
        break missingId;
      }

      return new BannerItemCertificateEndBinding((RRelativeLayout) rootView, ivAdd, rootAdd, rrlAdd,
          tvAddCertificate);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
