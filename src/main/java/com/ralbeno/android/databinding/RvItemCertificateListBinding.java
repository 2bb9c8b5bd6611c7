/*
 * Binds a certificate list row: an RLinearLayout root holding a cover image, delete and edit
 * images, and three text views for certificate, grade and time. inflate builds the row from its
 * layout without attaching it during inflation, then hands the root to bind. bind resolves the six
 * children in a fixed order and stops at the first one not found, throwing with that view's
 * resource name; only when all six exist is the holder built.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ralbeno.android.R;

public final class RvItemCertificateListBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView icCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private RvItemCertificateListBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView icCover, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull TextView tvCertificate, @NonNull TextView tvGrade, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.icCover = icCover;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.tvCertificate = tvCertificate;
    this.tvGrade = tvGrade;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCertificateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this row's root, the view bind expects;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.rv_item_certificate_list, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCertificateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_cover;
      // null here means the layout under rootView has no view with this id; the break jumps past
      // the constructor call straight to the throw.
      ImageView icCover = ViewBindings.findChildViewById(rootView, id);
      if (icCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      // The cast throws ClassCastException when the root view is not an RLinearLayout.
      return new RvItemCertificateListBinding((RLinearLayout) rootView, icCover, ivDelete, ivEdit,
          tvCertificate, tvGrade, tvTime);
    }
    // This turns the numeric id into its full resource name for the message, e.g.
    // "com.ralbeno.android:id/tv_grade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
