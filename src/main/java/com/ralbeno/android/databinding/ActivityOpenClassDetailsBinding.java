/*
 * Binds the thirteen views of the activity_open_class_details layout to final fields so the screen
 * can fill them without its own lookups. The views are back and share images, a banner, name,
 * price, count, quota and time texts, a teacher list, a tab strip with its pager, and a bottom
 * price with a get button. Every instance comes from bind, which the inflate overloads call after
 * inflating. bind resolves the views in declaration order and stops at the first absent one,
 * throwing with its resource name, so no returned binding holds a missing view. getRoot returns
 * the LinearLayout root for use as the content view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ralbeno.android.R;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

public final class ActivityOpenClassDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * One of two fields typed as the library's RTextView rather than a plain TextView; the layout
   * must declare that type for the field to be usable without a ClassCastException.
   */
  @NonNull
  public final RTextView rtvAppliedCount;

  @NonNull
  public final TextView tvSurplusQuota;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RecyclerView rvTeacher;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vp;

  @NonNull
  public final TextView tvPriceBottom;

  @NonNull
  public final RTextView rtvGet;

  /**
   * Private, so instances exist only through bind, after all thirteen lookups have succeeded.
   */
  private ActivityOpenClassDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull Banner banner, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull RTextView rtvAppliedCount, @NonNull TextView tvSurplusQuota, @NonNull TextView tvTime, @NonNull RecyclerView rvTeacher, @NonNull TabLayout tabLayout, @NonNull ViewPager vp, @NonNull TextView tvPriceBottom, @NonNull RTextView rtvGet) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.banner = banner;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.rtvAppliedCount = rtvAppliedCount;
    this.tvSurplusQuota = tvSurplusQuota;
    this.tvTime = tvTime;
    this.rvTeacher = rvTeacher;
    this.tabLayout = tabLayout;
    this.vp = vp;
    this.tvPriceBottom = tvPriceBottom;
    this.rtvGet = rtvGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off in the inflater and done below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_class_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenClassDetailsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and survives the labeled block, so after a break it is the
    // ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run in declaration order, from iv_back through rtv_get. If all views up to tv_time
      // are found but rv_teacher is absent, the break leaves id at R.id.rv_teacher. The exception
      // then names rv_teacher, and the later views are never searched for.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.rtv_applied_count;
      RTextView rtvAppliedCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvAppliedCount == null) {
        break missingId;
      }

      id = R.id.tv_surplus_quota;
      TextView tvSurplusQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusQuota == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.rv_teacher;
      RecyclerView rvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacher == null) {
        break missingId;
      }

      // tab_layout and vp are required together, and a missing tab_layout is reported before vp is
      // checked.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.tv_price_bottom;
      TextView tvPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBottom == null) {
        break missingId;
      }

      // Last of the thirteen checks; passing it is the only way to reach the constructor call
      // below.
      id = R.id.rtv_get;
      RTextView rtvGet = ViewBindings.findChildViewById(rootView, id);
      if (rtvGet == null) {
        break missingId;
      }

      // Reached only with every view resolved; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityOpenClassDetailsBinding((LinearLayout) rootView, ivBack, ivShare, banner, tvName, tvPrice, rtvAppliedCount, tvSurplusQuota, tvTime, rvTeacher, tabLayout, vp, tvPriceBottom, rtvGet);
    }
    // getResourceName turns the failing numeric ID into its full resource name for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
