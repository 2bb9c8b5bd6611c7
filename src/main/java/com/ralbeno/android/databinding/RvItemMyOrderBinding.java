/*
 * Binds the rv_item_my_order layout: a LinearLayout root holding a cover image, an open-class
 * block, an order-type label and text views for money, name, status and pay time. The inflate
 * overloads build the tree and pass it to bind. bind resolves six children in order, casts the
 * root once, and passes that root to the constructor twice. A missing child ends the lookup with
 * NullPointerException naming it.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class RvItemMyOrderBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView below; both
   * hold the same object.
   */
  private final LinearLayout rootView_;

  public final LinearLayout llOpenClass;

  public final RImageView rivCover;

  /**
   * The same LinearLayout that getRoot returns, exposed as a public field. It comes from casting
   * the root, not from a child lookup.
   */
  public final LinearLayout rootView;

  public final RTextView rtvOrderType;

  public final TextView tvMoney;

  public final TextView tvName;

  public final TextView tvOrderStatus;

  public final TextView tvPayTime;

  private RvItemMyOrderBinding(LinearLayout rootView_, LinearLayout llOpenClass,
      RImageView rivCover, LinearLayout rootView, RTextView rtvOrderType, TextView tvMoney,
      TextView tvName, TextView tvOrderStatus, TextView tvPayTime) {
    this.rootView_ = rootView_;
    this.llOpenClass = llOpenClass;
    this.rivCover = rivCover;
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

  public static RvItemMyOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation; attaching happens through
   * addView and only when asked, which then requires a non-null parent.
   */
  public static RvItemMyOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inside this method rootView is the parameter, not the field. It must be a LinearLayout that
   * holds every id checked below.
   */
  public static RvItemMyOrderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_open_class;
      LinearLayout llOpenClass = ViewBindings.findChildViewById(rootView, id);
      if (llOpenClass == null) {
        break missingId;
      }
      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }
      // A ClassCastException here stops the bind before rtv_order_type and the later ids are
      // checked.
      LinearLayout rootV = (LinearLayout) rootView;

      id = R.id.rtv_order_type;
      // The assignment casts the found view to RTextView, so a view of another type under this id
      // throws ClassCastException instead of the missing-id error.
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
      // The root goes in twice, as rootView_ for getRoot and as rootV for the public rootView
      // field.
      return new RvItemMyOrderBinding((LinearLayout) rootView, llOpenClass, rivCover, rootV,
          rtvOrderType, tvMoney, tvName, tvOrderStatus, tvPayTime);
    }
    // id still names the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
