/*
 * Binds one level-1 practice row from R.layout.rv_item_test_site_practice_lv1 to typed fields.
 * inflate makes the row and passes it to bind, which casts the LinearLayout root and finds the
 * iv_up_down and tv_go images and the tv_accuracy, tv_num and tv_title texts by id. The private
 * constructor receives only views that bind has found, so callers can use every field without null
 * checks.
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

public final class RvItemTestSitePracticeLv1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout rootV;

  @NonNull
  public final TextView tvAccuracy;

  /**
   * Declared as ImageView, so the view with id tv_go must be an image view or bind fails its cast.
   */
  @NonNull
  public final ImageView tvGo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private RvItemTestSitePracticeLv1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpDown, @NonNull LinearLayout rootV, @NonNull TextView tvAccuracy,
      @NonNull ImageView tvGo, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.rootV = rootV;
    this.tvAccuracy = tvAccuracy;
    this.tvGo = tvGo;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTestSitePracticeLv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTestSitePracticeLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the row; with true, the inflater would hand back
    // parent. parent is still used to build the row's layout params.
    View root = inflater.inflate(R.layout.rv_item_test_site_practice_lv1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_up_down, tv_accuracy, tv_go, tv_num, tv_title, and the first
   * absent one ends the search.
   */
  @NonNull
  public static RvItemTestSitePracticeLv1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      // rootV is the root itself. This cast runs only once iv_up_down has been found, so a missing
      // iv_up_down is reported before a wrong root type would be.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_go;
      ImageView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemTestSitePracticeLv1Binding((LinearLayout) rootView, ivUpDown, rootV,
          tvAccuracy, tvGo, tvNum, tvTitle);
    }
    // For example, with tv_num absent, the break leaves id as R.id.tv_num, and its resource name
    // goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
