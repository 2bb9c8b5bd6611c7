/*
 * Binds the views of the order-details layout, whose top-level element is a StateLayout, to typed
 * final fields. inflate creates the view from R.layout.activity_order_details and passes it to
 * bind, and bind can also be called on an existing view. bind resolves fourteen views by ID and
 * takes the state field from the root itself rather than by lookup. It constructs the binding only
 * when every lookup succeeds; otherwise it throws with the name of the first missing ID.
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

import com.drake.statelayout.StateLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final LinearLayout llOpenClass;

  @NonNull
  public final LinearLayout llSystematicClass;

  @NonNull
  public final RImageView rivCover;

  @NonNull
  public final RTextView rtvClassType;

  @NonNull
  public final RTextView rtvIsFinish;

  /**
   * Holds the same object as rootView, so state and getRoot() refer to one StateLayout.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMoneyOther;

  @NonNull
  public final TextView tvMoneySystematicClass;

  @NonNull
  public final TextView tvNameOther;

  @NonNull
  public final TextView tvNameSystematicClass;

  @NonNull
  public final TextView tvOrderSn;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRefundTime;

  /**
   * The constructor is private, so callers go through bind. bind supplies non-null views and
   * passes the root twice, once as rootView and once as state.
   */
  private ActivityOrderDetailsBinding(@NonNull StateLayout rootView,
      @NonNull LinearLayout llOpenClass, @NonNull LinearLayout llSystematicClass,
      @NonNull RImageView rivCover, @NonNull RTextView rtvClassType, @NonNull RTextView rtvIsFinish,
      @NonNull StateLayout state, @NonNull TextView tvCreateTime, @NonNull TextView tvMoneyOther,
      @NonNull TextView tvMoneySystematicClass, @NonNull TextView tvNameOther,
      @NonNull TextView tvNameSystematicClass, @NonNull TextView tvOrderSn,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvRefundTime) {
    this.rootView = rootView;
    this.llOpenClass = llOpenClass;
    this.llSystematicClass = llSystematicClass;
    this.rivCover = rivCover;
    this.rtvClassType = rtvClassType;
    this.rtvIsFinish = rtvIsFinish;
    this.state = state;
    this.tvCreateTime = tvCreateTime;
    this.tvMoneyOther = tvMoneyOther;
    this.tvMoneySystematicClass = tvMoneySystematicClass;
    this.tvNameOther = tvNameOther;
    this.tvNameSystematicClass = tvNameSystematicClass;
    this.tvOrderSn = tvOrderSn;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvRefundTime = tvRefundTime;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must attach getRoot() where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose: with true it would return the parent rather than
    // the StateLayout, and bind would then search and cast the wrong view. Attaching is done by
    // addView instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID assigned before a break, so the code after this block can report which
    // view was missing. Lookups run top to bottom and stop at the first failure.
    missingId: {
      id = R.id.ll_open_class;
      LinearLayout llOpenClass = ViewBindings.findChildViewById(rootView, id);
      if (llOpenClass == null) {
        break missingId;
      }

      id = R.id.ll_systematic_class;
      LinearLayout llSystematicClass = ViewBindings.findChildViewById(rootView, id);
      if (llSystematicClass == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      // rtvClassType and rtvIsFinish are typed as RTextView, and the generic lookup result is cast
      // on assignment. Another widget class under these IDs therefore throws ClassCastException
      // rather than the missing-view error.
      id = R.id.rtv_class_type;
      RTextView rtvClassType = ViewBindings.findChildViewById(rootView, id);
      if (rtvClassType == null) {
        break missingId;
      }

      id = R.id.rtv_is_finish;
      RTextView rtvIsFinish = ViewBindings.findChildViewById(rootView, id);
      if (rtvIsFinish == null) {
        break missingId;
      }

      // No lookup is needed for state because the root is the StateLayout itself. This cast runs
      // after the first five lookups, so a root of another type fails with ClassCastException only
      // once those five views were found.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_money_other;
      TextView tvMoneyOther = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyOther == null) {
        break missingId;
      }

      id = R.id.tv_money_systematic_class;
      TextView tvMoneySystematicClass = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySystematicClass == null) {
        break missingId;
      }

      id = R.id.tv_name_other;
      TextView tvNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOther == null) {
        break missingId;
      }

      id = R.id.tv_name_systematic_class;
      TextView tvNameSystematicClass = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSystematicClass == null) {
        break missingId;
      }

      id = R.id.tv_order_sn;
      TextView tvOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSn == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_refund_time;
      TextView tvRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTime == null) {
        break missingId;
      }

      // The binding is built only after all fourteen lookups returned non-null views. rootView is
      // cast again here for the rootView parameter.
      return new ActivityOrderDetailsBinding((StateLayout) rootView, llOpenClass, llSystematicClass,
          rivCover, rtvClassType, rtvIsFinish, state, tvCreateTime, tvMoneyOther,
          tvMoneySystematicClass, tvNameOther, tvNameSystematicClass, tvOrderSn, tvPayTime,
          tvPayType, tvRefundTime);
    }
    // For example, if tv_pay_type is absent, id still holds R.id.tv_pay_type and getResourceName
    // yields its package:id/tv_pay_type form. The exception message is the fixed prefix followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
