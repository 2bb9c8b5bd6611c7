/*
 * Shows the details of one order, fetched by its id from the order detail endpoint. `start` puts
 * the id into the intent extras and launches the screen from the top activity. `initView` sets up
 * the toolbar and then `fetchData`, which registers a refresh block on the state layout. That
 * block posts the id, then fills the labels according to the refund status, order status and order
 * type of the response.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.OrderListRespBean
import com.ralbeno.android.databinding.ActivityOrderDetailsBinding
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide

class OrderDetailsActivity :
  YcBaseActivity<BaseViewModel, ActivityOrderDetailsBinding>() {
  companion object {
    const val KEY_ORDER_ID = "KEY_ORDER_ID"

    /**
     * Launches from `topActivity`, so callers need no context of their own. The id is passed as a
     * string.
     */
    fun start(orderId: String) {
      val bundle =
        bundleOf(KEY_ORDER_ID to orderId)
      topActivity.startActivity(Intent(topActivity, OrderDetailsActivity::class.java).putExtras(bundle))
    }
  }

  /**
   * Read from the extras under the same key that `start` writes, so both must keep using
   * `KEY_ORDER_ID`.
   */
  private val orderId by intentExtras<String>(KEY_ORDER_ID)

  override fun initView(savedInstanceState: Bundle?) {
    mToolbar.initBack("订单详情", onLeftClick = {
      finish()
    })
    fetchData()
  }

  private fun fetchData() {

    // The block passed to `onRefresh` does the loading. The `showLoading()` call chained at the
    // end displays the loading state for it.
    mBind.state.onRefresh {
      scope {
        val orderListRespBean: OrderListRespBean? = Post<OrderListRespBean?>("/api/user/orderDetail") {
          // The id travels as a string in the intent but is sent as an integer via `toIntSafe`.
          json("order_id" to orderId.toIntSafe())
        }.await()

        // A null response leaves every view as laid out.
        orderListRespBean?.let {
          mBind.tvOrderSn.text = "订单编号：${orderListRespBean.order_sn}"
          mBind.tvCreateTime.text = "下单时间：${orderListRespBean.create_time}"
          mBind.tvPayType.text = "支付方式：${orderListRespBean.pay_type_txt}"
          mBind.tvPayTime.text = "支付时间：${orderListRespBean.pay_time}"
          mBind.rtvClassType.text = orderListRespBean.order_type_txt

          // Refund status "1" wins over any order status, e.g. order_status "1" with refund_status
          // "1" shows refunded. A pair matching no branch, such as "0"/"2", leaves the status
          // label, refund time and amount untouched.
          if (orderListRespBean.refund_status == "1") {
            mBind.rtvIsFinish.text = "已退款"
            mBind.rtvIsFinish.helper.setIconNormalLeft(
              getCompatDrawable(R.mipmap.ic_order_refunded)
            )
            mBind.tvRefundTime.visible()
            mBind.tvRefundTime.text = "退款时间：${orderListRespBean.refund_time}"
            // The amount goes to the view inside whichever section the order-type block below
            // makes visible.
            if (orderListRespBean.order_type == "1") {
              mBind.tvMoneySystematicClass.text = "已退款：${orderListRespBean.order_money}"
            } else {
              mBind.tvMoneyOther.text = "已退款：${orderListRespBean.order_money}"
            }
          } else if (orderListRespBean.order_status == "1" && orderListRespBean.refund_status == "0") {
            mBind.rtvIsFinish.text = "已完成"
            mBind.rtvIsFinish.helper.setIconNormalLeft(
              getCompatDrawable(R.mipmap.ic_order_completion)
            )
            mBind.tvRefundTime.gone()
            if (orderListRespBean.order_type == "1") {
              mBind.tvMoneySystematicClass.text = "已支付：${orderListRespBean.order_money}"
            } else {
              mBind.tvMoneyOther.text = "已支付：${orderListRespBean.order_money}"
            }
          } else if (orderListRespBean.order_status == "0" && orderListRespBean.refund_status == "0") {
            mBind.rtvIsFinish.text = "未支付"
            mBind.rtvIsFinish.helper.setIconNormalLeft(
              getCompatDrawable(R.mipmap.ic_order_refunded)
            )
            mBind.tvRefundTime.gone()
            // An unpaid order has no payment time or method, so both rows are hidden.
            mBind.tvPayTime.gone()
            mBind.tvPayType.gone()
            if (orderListRespBean.order_type == "1") {
              mBind.tvMoneySystematicClass.text = "未支付：${orderListRespBean.order_money}"
            } else {
              mBind.tvMoneyOther.text = "未支付：${orderListRespBean.order_money}"
            }
          }

          // Only order_type "1" uses the systematic-class section. Every other value shows the
          // other section with a cover image.
          if (orderListRespBean.order_type == "1") {
            mBind.llSystematicClass.visible()
            mBind.llOpenClass.gone()
            mBind.tvNameSystematicClass.text = (orderListRespBean.name)
          } else {
            mBind.llSystematicClass.gone()
            mBind.llOpenClass.visible()
            mBind.tvNameOther.text = orderListRespBean.name
            // The corner radius comes from a dimension resource, truncated to whole pixels.
            EasyGlide.loadRoundCornerImage(
              mBind.rivCover,
              this@OrderDetailsActivity,
              orderListRespBean .img_url,
              getDimension(R.dimen._4dp).toInt()
            )
          }
        }

      }
    }.showLoading()
  }
}
