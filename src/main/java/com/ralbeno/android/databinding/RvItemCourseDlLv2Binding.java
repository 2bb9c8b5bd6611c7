/*
 * Binds a row layout with two images and a title text to typed fields, reachable through getRoot()
 * and three public fields. Both inflate methods create the view tree and delegate to bind. bind
 * resolves the children by id in a fixed order and constructs the binding only when all are found.
 * A missing child makes bind throw with that child's resource name.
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

public final class RvItemCourseDlLv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChooseLv2;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final TextView tvTitleLv2;

  private RvItemCourseDlLv2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChooseLv2, @NonNull ImageView ivUpDown, @NonNull TextView tvTitleLv2) {
    this.rootView = rootView;
    this.ivChooseLv2 = ivChooseLv2;
    this.ivUpDown = ivUpDown;
    this.tvTitleLv2 = tvTitleLv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDlLv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root stays detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseDlLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. The add happens below when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_course_dl_lv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseDlLv2Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Order is iv_choose_lv2, iv_up_down, tv_title_lv2. With iv_choose_lv2 absent, id stays
    // R.id.iv_choose_lv2, and the other two lookups are skipped even if those views exist.
    missingId: {
      id = R.id.iv_choose_lv2;
      ImageView ivChooseLv2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLv2 == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.tv_title_lv2;
      TextView tvTitleLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens after every lookup succeeds, so a wrong root type surfaces
      // as ClassCastException, not as a missing-view error.
      return new RvItemCourseDlLv2Binding((LinearLayout) rootView, ivChooseLv2, ivUpDown,
          tvTitleLv2);
    }
    // Uses the id that the failed lookup left in place to name the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
