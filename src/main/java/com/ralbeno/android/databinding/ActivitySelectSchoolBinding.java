/*
 * Holds typed references to the views of the activity_select_school layout, whose outer view is a
 * RelativeLayout. The inflate overloads create that tree and hand the root to bind. bind resolves
 * eleven child views by id, one after another, and returns a binding only when all of them are
 * present. Otherwise it throws with the resource name of the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;
import com.ralbeno.android.common.custom.RegexEditText;

public final class ActivitySelectSchoolBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so binding a view of
   * another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RegexEditText retName;

  @NonNull
  public final RTextView rtvTips;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvJoinTips;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanTips;

  @NonNull
  public final TextView tvWhereTips;

  /**
   * Only bind calls this, and only once all eleven views are known to be non-null.
   */
  private ActivitySelectSchoolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RegexEditText retName, @NonNull RTextView rtvTips, @NonNull RecyclerView rv,
      @NonNull TitleBar titleBar, @NonNull TextView tvJoinTips, @NonNull TextView tvNameTips,
      @NonNull TextView tvNext, @NonNull TextView tvPlan, @NonNull TextView tvPlanTips,
      @NonNull TextView tvWhereTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.retName = retName;
    this.rtvTips = rtvTips;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvJoinTips = tvJoinTips;
    this.tvNameTips = tvNameTips;
    this.tvNext = tvNext;
    this.tvPlan = tvPlan;
    this.tvPlanTips = tvPlanTips;
    this.tvWhereTips = tvWhereTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflater hands back the layout's own root rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_select_school, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSchoolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_bg to tv_where_tips and stop at the first null. For example, if iv_bg is
    // found but ret_name is not, the block is left with id equal to R.id.ret_name, and the message
    // reports that id.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ret_name;
      RegexEditText retName = ViewBindings.findChildViewById(rootView, id);
      if (retName == null) {
        break missingId;
      }

      id = R.id.rtv_tips;
      RTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_join_tips;
      TextView tvJoinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTips == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_tips;
      TextView tvPlanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTips == null) {
        break missingId;
      }

      id = R.id.tv_where_tips;
      TextView tvWhereTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereTips == null) {
        break missingId;
      }

      return new ActivitySelectSchoolBinding((RelativeLayout) rootView, ivBg, retName, rtvTips, rv,
          titleBar, tvJoinTips, tvNameTips, tvNext, tvPlan, tvPlanTips, tvWhereTips);
    }
    // Built from the id left over when the block exited, since no view exists to ask.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
