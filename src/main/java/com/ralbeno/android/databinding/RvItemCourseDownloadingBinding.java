/*
 * Gives typed access to the views of the rv_item_course_downloading layout, whose root is an
 * RRelativeLayout. Both inflate overloads build the view tree and hand it to bind. bind resolves
 * six children by ID, reuses the root itself as rootV, and either returns a binding holding final
 * references to all of them or throws naming the first ID it could not find.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RRelativeLayout;
import com.ralbeno.android.R;

public final class RvItemCourseDownloadingBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final ProgressBar pb;

  /**
   * Holds the same object as rootView: bind fills it by casting the root rather than by an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RRelativeLayout rootV;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpeed;

  private RvItemCourseDownloadingBinding(@NonNull RRelativeLayout rootView,
      @NonNull ImageView ivChoose, @NonNull ImageView ivDownloadStatus, @NonNull ProgressBar pb,
      @NonNull RRelativeLayout rootV, @NonNull TextView tvCourseTitle, @NonNull TextView tvSize,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivDownloadStatus = ivDownloadStatus;
    this.pb = pb;
    this.rootV = rootV;
    this.tvCourseTitle = tvCourseTitle;
    this.tvSize = tvSize;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, and its layout_ attributes get no
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching is done by
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.rv_item_course_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDownloadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_download_status;
      ImageView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not an RRelativeLayout,
      // but only after the three lookups above have succeeded.
      RRelativeLayout rootV = (RRelativeLayout) rootView;

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new RvItemCourseDownloadingBinding((RRelativeLayout) rootView, ivChoose,
          ivDownloadStatus, pb, rootV, tvCourseTitle, tvSize, tvSpeed);
    }
    // id still holds the ID whose lookup returned null; for example, if only tv_size is absent,
    // the first four lookups pass, id is R.id.tv_size, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
