/*
 * Shows a paged list of orders. initView sets the empty-state look, sets up a vertical list with
 * 10dp gaps, picks a row layout from each order's type, fills the row from its order and refund
 * status, and opens the order's details on tap. fetchListData then registers the refresh handler
 * on the page layout and shows the loading state, which triggers the first request. The page
 * layout's index decides which page is posted, and rows keep loading while the item count stays
 * below the server's total.
 */
package com.ralbeno.android.mine.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.OrderListRespBean
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.ActivityMyOrderBinding
import com.ralbeno.android.databinding.RvItemMyOrderBinding
import com.ralbeno.android.databinding.RvItemMyOrderSystematicClassBinding
import com.ralbeno.common.ext.initBack
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class MyOrderActivity : YcBaseActivity<BaseViewModel, ActivityMyOrderBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的订单", onLeftClick = { finish() })

        // Runs whenever the page layout shows its empty state, and swaps the default icon and
        // message for order-specific ones.
        mBind.page.onEmpty { _ ->
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_order_empty)
            findViewById<TextView>(R.id.msg).text = "暂无订单"
        }
        // The 10dp gap is converted with the system display metrics, so on a density of 3 it
        // becomes 30 pixels between rows.
        mBind.rv.linear()
            .dividerSpace(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            .setup {
                // Only order_type "1" gets the systematic-class layout. "2", "3", null and any
                // other value all fall to rv_item_my_order, so the middle branch gives the same
                // result as else.
                addType<OrderListRespBean> {
                    when (order_type) {
                        "1" -> R.layout.rv_item_my_order_systematic_class
                        "2", "3" -> R.layout.rv_item_my_order
                        else -> R.layout.rv_item_my_order
                    }
                }

                onBind {
                    // itemViewType is the layout id returned by addType above, so the when below
                    // always matches one of the two layouts chosen there.
                    val model = getModel<OrderListRespBean>(layoutPosition)
                    when (itemViewType) {
                        R.layout.rv_item_my_order -> {
                            val viewBinding = getBinding<RvItemMyOrderBinding>()
                            viewBinding.rivCover.loadRoundCornerImage(
                                this@MyOrderActivity,
                                model.img_url,
                                this@MyOrderActivity.getDimension(R.dimen._4dp).toInt()
                            )
                            viewBinding.tvName.text = model.name
                            viewBinding.rtvOrderType.text = model.order_type_txt

                            // Refund wins over order status: refund_status "1" shows the refund
                            // amount and time whatever order_status is. For example, order_status
                            // "1" with refund_status "0" shows completed and the pay time.
                            // Order_status "0" with refund_status "0" shows unpaid with no time.
                            // Any other mix, including null fields, blanks all three texts.
                            if (model.refund_status == "1") {
                                viewBinding.tvOrderStatus.text = "已退款"
                                viewBinding.tvOrderStatus.setTextColor("#FE9632".parseColor())
                                viewBinding.tvMoney.text = "退款金额：${model.order_money}"
                                viewBinding.tvPayTime.text = "退款时间：${model.refund_time}"
                            } else {
                                // Here refund_status is already known not to be "1", but it must
                                // still equal "0". A null value or another code falls through to
                                // the blank case.
                                if (model.order_status == "1" && model.refund_status == "0") {
                                    viewBinding.tvOrderStatus.text = "已完成"
                                    viewBinding.tvOrderStatus.setTextColor("#30BF78".parseColor())
                                    viewBinding.tvMoney.text = "已支付：${model.order_money}"
                                    viewBinding.tvPayTime.text = "支付时间：${model.pay_time}"
                                } else {
                                    if (model.order_status == "0" && model.refund_status == "0") {
                                        viewBinding.tvOrderStatus.text = "未支付"
                                        viewBinding.tvOrderStatus.setTextColor("#30BF78".parseColor())
                                        viewBinding.tvMoney.text = "未支付：${model.order_money}"
                                        viewBinding.tvPayTime.text = ""
                                    } else {
                                        viewBinding.tvOrderStatus.text = ""
                                        viewBinding.tvMoney.text = ""
                                        viewBinding.tvPayTime.text = ""
                                    }
                                }

                            }
                        }
                        // Uses the same status rules as the other layout, but this row has no
                        // cover image to load.
                        R.layout.rv_item_my_order_systematic_class -> {
                            val viewBinding = getBinding<RvItemMyOrderSystematicClassBinding>()
                            viewBinding.tvName.text = model.name
                            viewBinding.rtvOrderType.text = model.order_type_txt

                            if (model.refund_status == "1") {
                                viewBinding.tvOrderStatus.text = "已退款"
                                viewBinding.tvOrderStatus.setTextColor("#FE9632".parseColor())
                                viewBinding.tvMoney.text = "退款金额：${model.order_money}"
                                viewBinding.tvPayTime.text = "退款时间：${model.refund_time}"
                            } else {
                                if (model.order_status == "1" && model.refund_status == "0") {
                                    viewBinding.tvOrderStatus.text = "已完成"
                                    viewBinding.tvOrderStatus.setTextColor("#30BF78".parseColor())
                                    viewBinding.tvMoney.text = "已支付：${model.order_money}"
                                    viewBinding.tvPayTime.text = "支付时间：${model.pay_time}"
                                } else {
                                    if (model.order_status == "0" && model.refund_status == "0") {
                                        viewBinding.tvOrderStatus.text = "未支付"
                                        viewBinding.tvOrderStatus.setTextColor("#30BF78".parseColor())
                                        viewBinding.tvMoney.text = "未支付：${model.order_money}"
                                        viewBinding.tvPayTime.text = ""
                                    } else {
                                        viewBinding.tvOrderStatus.text = ""
                                        viewBinding.tvMoney.text = ""
                                        viewBinding.tvPayTime.text = ""
                                    }
                                }

                            }
                        }

                    }
                }
                // A null order_id is passed on as an empty string, so the details screen still
                // opens.
                onClick(R.id.root_view) {
                    val id = getModel<OrderListRespBean>(layoutPosition).order_id
                    OrderDetailsActivity.start(id.orEmpty())
                }
            }


        fetchListData()

    }


    /**
     * Fetch订单分页请求
     *
     */
    private fun fetchListData() {
        // The handler runs on pull-to-refresh and on load-more. index is the page number kept by
        // the page layout. The showLoading call on the layout is what fires the first refresh.
        mBind.page.onRefresh {
            scope {
                val data = Post<ResponseWithDataList<MutableList<OrderListRespBean?>?>>("/api/user/orderList") {
                    json("page" to index, "page_size" to 10)
                }.await()
                // A null list is treated as empty. More pages load while itemCount < total: with a
                // total of 25, pages of 10, 10 and 5 reach 25 and loading stops, and a null total
                // counts as 0, so no further page is requested.
                addData(data.data ?: mutableListOf()) {
                    itemCount < (data.total ?: 0)
                }
            }
        }.showLoading()
    }
}
