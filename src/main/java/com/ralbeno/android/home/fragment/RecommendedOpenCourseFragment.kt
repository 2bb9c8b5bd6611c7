/*
 * Shows a paged, pull-to-refresh list of open classes and opens a class's detail screen when its
 * row is tapped. initView sets up the RecyclerView adapter and how each row is bound. The first
 * lazy load calls fetchList. fetchList registers a refresh callback on the page layout and starts
 * it with showLoading. Each refresh or load-more posts the current page index to the list endpoint
 * and hands the returned rows to the adapter.
 */
package com.ralbeno.android.home.fragment

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.FragmentRecommendedOpenCourseBinding
import com.ralbeno.android.databinding.RvItemHomeOpenClassBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class RecommendedOpenCourseFragment : YcBaseFragment<BaseViewModel, FragmentRecommendedOpenCourseBinding>() {

    companion object {
        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance() = RecommendedOpenCourseFragment().withArguments()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    /**
     * The request is sent from here rather than from initView, so it is deferred until the base
     * fragment triggers lazy loading.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    private fun initRv() {
        // Draws a 1 dp separator line between rows.
        mBind.rv.linear().divider {
            setDivider(1, true)
            setColor(parseColor("#F0F0F0"))
        }.setup {
            addType<HomeOpenClassListResp>(R.layout.rv_item_home_open_class)
            // Each branch below sets the status text, color and size together. Views are recycled,
            // so a branch that skipped one of these would keep the previous row's value.
            onBind {
                val item = getModel<HomeOpenClassListResp>()
                getBinding<RvItemHomeOpenClassBinding>().apply {
                    ivCover.loadRoundCornerImage(context, item.main_image_app, getDimension(R.dimen._4dp).toInt())
                    tvName.text = item.class_name ?: ""
                    // A purchased class shows the enrolled label even when it is also free: is_buy
                    // "1" with is_free "1" takes the first branch. Any other value, including
                    // null, falls through to the price display.
                    when {
                        item.is_buy == "1" -> {
                            tvStatus.text = "已报名"
                            tvStatus.setTextColor(parseColor("#FF3F53"))
                            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                        }

                        item.is_free == "1" -> {
                            tvStatus.text = "免费"
                            tvStatus.setTextColor(parseColor("#FF3F53"))
                            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                        }

                        else -> {
                            // Currency sign drawn smaller than the price digits
                            tvStatus.text = buildSpannedString {
                                inSpans(AbsoluteSizeSpan(getDimension(R.dimen._16dp).toInt())) {
                                    append("￥")
                                }
                                inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) {
                                    append(item.price.toString())
                                }
                            }
                            tvStatus.setTextColor(parseColor("#FA6E14"))
                            // The spans' absolute pixel sizes override this base size for the
                            // characters they cover. The dimension is converted from pixels back
                            // to dp because COMPLEX_UNIT_DIP expects a dp value.
                            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                        }
                    }
                    val tagStr = item.tag_name_str
                    if (!tagStr.isNullOrEmpty()) {
                        // Splits on commas without trimming: "a,b" gives two tags, while "a,,b"
                        // also yields an empty middle tag.
                        val tags = tagStr.split(",").toMutableList()
                        tagFlow.visible()
                        tagFlow.adapter = tagFlowAdapter(tags)
                    } else {
                        tagFlow.gone()
                    }
                    // The range is shown only when both ends are present, each reformatted to
                    // yyyy/MM/dd and joined with a hyphen.
                    if (item.start_time.isNullOrEmpty() || item.end_time.isNullOrEmpty()) {
                        tvTime.gone()
                    } else {
                        tvTime.visible()
                        tvTime.text = "${item.start_time.formatDateString(newFormat = "yyyy/MM/dd")}-${item.end_time.formatDateString(newFormat = "yyyy/MM/dd")}"
                    }
                }
            }
            onClick(R.id.root) {
                val model = getModel<HomeOpenClassListResp>()
                // A missing id is passed on as an empty string.
                OpenClassDetailsActivity.start(model.public_class_id ?: "")
            }
        }
    }

    private fun fetchList() {
        // This callback runs both for pull-to-refresh and for load-more; index is the page number
        // kept by the page layout.
        mBind.page.onRefresh {
            scope {
                val result = Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicClass/getList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "public_class_cate_id" to 99999
                    )
                }.await()
                // Null data adds an empty list. The lambda reports whether more pages remain. With
                // a total of 25 and 20 items loaded it returns true and another page is requested;
                // at 25 it returns false. A null total counts as 0, which ends paging.
                addData(result.data ?: ArrayList()) {
                    itemCount < (result.total ?: 0)
                }
            }
        }.showLoading()
    }
}
