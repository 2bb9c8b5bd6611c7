/*
 * Binds the rv_item_my_order_systematic_class layout: a LinearLayout root with a systematic-class
 * block, an order-type label and text views for money, name, status and pay time. The inflate
 * overloads create the tree and pass it to bind, which checks five children by id in order and
 * casts the root once. The same root object fills both the private rootView_ returned by getRoot
 * and the public rootView field. The first child that cannot be found aborts the bind with
 * NullPointerException naming its resource.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemMyOrderSystematicClassBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the underscore avoids clashing with the public rootView
   * field, which refers to the same view.
   */
  private final LinearLayout rootView_;

  /**
   * This block is bound as one view, separate from the labels, so it can be handled as a unit.
   */
  public final LinearLayout llSystematicClass;

  public final LinearLayout rootView;

  public final RTextView rtvOrderType;

  public final TextView tvMoney;

  public final TextView tvName;

  public final TextView tvOrderStatus;

  public final TextView tvPayTime;

  private RvItemMyOrderSystematicClassBinding(LinearLayout rootView_,
      LinearLayout llSystematicClass, LinearLayout rootView, RTextView rtvOrderType, TextView tvMoney,
      TextView tvName, TextView tvOrderStatus, TextView tvPayTime) {
    this.rootView_ = rootView_;
    this.llSystematicClass = llSystematicClass;
    this.rootView = rootView;
    this.rtvOrderType = rtvOrderType;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayTime = tvPayTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static RvItemMyOrderSystematicClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params; when attachToParent is true the root is added
   * by addView, so parent must then be non-null.
   */
  public static RvItemMyOrderSystematicClassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_my_order_systematic_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every id below is found under rootView; there is no partial
   * result.
   */
  public static RvItemMyOrderSystematicClassBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id left on the failing resource, so later ids are never
    // checked. If tv_money and tv_pay_time were both absent, only tv_money would be reported.
    missingId: {
      id = R.id.ll_systematic_class;
      LinearLayout llSystematicClass = ViewBindings.findChildViewById(rootView, id);
      if (llSystematicClass == null) {
        break missingId;
      }

      // The cast happens before the later lookups, so a root of another type throws
      // ClassCastException before any remaining id is checked.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.rtv_order_type;
      RTextView rtvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (rtvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      // The root is passed twice, once as the cast rootView argument and once as rootV.
      return new RvItemMyOrderSystematicClassBinding((LinearLayout) rootView, llSystematicClass,
          rootV, rtvOrderType, tvMoney, tvName, tvOrderStatus, tvPayTime);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
