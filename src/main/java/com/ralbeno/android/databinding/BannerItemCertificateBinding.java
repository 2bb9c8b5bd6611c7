/*
 * Gives typed access to one certificate banner item: an ImageView and three TextViews under a
 * LinearLayout root. inflate builds the item from banner_item_certificate and optionally adds it
 * to a parent. bind then resolves the four children by ID and throws NullPointerException naming
 * the first one it cannot find.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeno.android.R;

public final class BannerItemCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCover;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTime;

  private BannerItemCertificateBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCover,
      @NonNull TextView tvCertificate, @NonNull TextView tvGrade, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.icCover = icCover;
    this.tvCertificate = tvCertificate;
    this.tvGrade = tvGrade;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because inflating with attach true would return the parent rather than
    // the item. Passing false means bind always receives the item's own root, and attaching is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.banner_item_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemCertificateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. id is reassigned before each
    // lookup, so after a break it names the missing view. For example, a missing tv_grade exits
    // after ic_cover and tv_certificate were found, and tv_grade is reported.
    missingId: {
      id = R.id.ic_cover;
      ImageView icCover = ViewBindings.findChildViewById(rootView, id);
      if (icCover == null) {
        break missingId;
      }

      id = R.id.tv_certificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast requires the layout root to
      // be a LinearLayout.
      return new BannerItemCertificateBinding((LinearLayout) rootView, icCover, tvCertificate,
          tvGrade, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
