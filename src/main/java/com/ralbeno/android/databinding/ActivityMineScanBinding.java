/*
 * Exposes five views of the activity_mine_scan layout as typed fields on a binding whose root is a
 * FrameLayout. inflate expands the layout without attaching it, optionally adds it to parent, then
 * calls bind. bind searches beneath the root for back_img, rim, rl_title, rtv_photo_album and
 * scan_area in that order. Only when all five are found does it call the private constructor;
 * otherwise the first missing id is reported through a NullPointerException.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityMineScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * rim is typed as FrameLayout, so the view with id rim must be a FrameLayout or its lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RTextView rtvPhotoAlbum;

  @NonNull
  public final RImageView scanArea;

  private ActivityMineScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImg,
      @NonNull FrameLayout rim, @NonNull RelativeLayout rlTitle, @NonNull RTextView rtvPhotoAlbum,
      @NonNull RImageView scanArea) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.rim = rim;
    this.rlTitle = rlTitle;
    this.rtvPhotoAlbum = rtvPhotoAlbum;
    this.scanArea = scanArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's top view, not parent; that
    // view is what bind later casts to FrameLayout.
    View root = inflater.inflate(R.layout.activity_mine_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rtv_photo_album;
      RTextView rtvPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rtvPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.scan_area;
      RImageView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the layout's top element is
      // another type.
      return new ActivityMineScanBinding((FrameLayout) rootView, backImg, rim, rlTitle,
          rtvPhotoAlbum, scanArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
