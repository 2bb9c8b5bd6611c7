/*
 * Binds a banner_item_recommend_gkk page that holds two parallel entries, numbered 1 and 2. Each
 * entry has a LinearLayout, an RImageView, an RTextView and three TextViews. inflate builds the
 * page and passes the root to bind, which looks up all twelve children by ID. The binding is
 * returned only when every child exists; otherwise the first missing ID is reported. Fields come
 * in numbered pairs, so code filling one entry must use the matching suffix on every view.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class BannerItemRecommendGkkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of six field pairs. Each pair has a 1 and a 2 member, one per entry, and every
   * member is required by bind.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Typed RImageView rather than ImageView, so the layout must use that class for both riv_cover
   * IDs.
   */
  @NonNull
  public final RImageView rivCover1;

  @NonNull
  public final RImageView rivCover2;

  @NonNull
  public final RTextView rtvTime1;

  @NonNull
  public final RTextView rtvTime2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvOrder1;

  @NonNull
  public final TextView tvOrder2;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  /**
   * The constructor takes the root and then the twelve children, in the same order as the fields.
   * Only bind calls it, after every lookup has succeeded.
   */
  private BannerItemRecommendGkkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull RImageView rivCover1, @NonNull RImageView rivCover2,
      @NonNull RTextView rtvTime1, @NonNull RTextView rtvTime2, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvOrder1, @NonNull TextView tvOrder2,
      @NonNull TextView tvStatus1, @NonNull TextView tvStatus2) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.rivCover1 = rivCover1;
    this.rivCover2 = rivCover2;
    this.rtvTime1 = rtvTime1;
    this.rtvTime2 = rtvTime2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvOrder1 = tvOrder1;
    this.tvOrder2 = tvOrder2;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemRecommendGkkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null. With true, addView is called on parent, so a
   * null parent throws NullPointerException there.
   */
  @NonNull
  public static BannerItemRecommendGkkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_item_recommend_gkk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemRecommendGkkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go pair by pair rather than entry by entry: ll_1 and ll_2, then both covers, both
    // times, both names, both orders and both statuses. So if entry 2 lacks its name and entry 1
    // lacks its status, the exception names tv_name2, because it is reached first.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.riv_cover1;
      RImageView rivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (rivCover1 == null) {
        break missingId;
      }

      id = R.id.riv_cover2;
      RImageView rivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (rivCover2 == null) {
        break missingId;
      }

      id = R.id.rtv_time1;
      RTextView rtvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvTime1 == null) {
        break missingId;
      }

      id = R.id.rtv_time2;
      RTextView rtvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_order1;
      TextView tvOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder1 == null) {
        break missingId;
      }

      id = R.id.tv_order2;
      TextView tvOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder2 == null) {
        break missingId;
      }

      id = R.id.tv_status1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_status2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      // All twelve children are non-null here. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new BannerItemRecommendGkkBinding((LinearLayout) rootView, ll1, ll2, rivCover1,
          rivCover2, rtvTime1, rtvTime2, tvName1, tvName2, tvOrder1, tvOrder2, tvStatus1, tvStatus2);
    }
    // Reached only through a break, so id is the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
