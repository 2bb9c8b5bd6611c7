/*
 * Shows a paged, pull-to-refresh list of class entries for one category id passed in the fragment
 * arguments. newInstance stores the id, initView builds the RecyclerView adapter that binds each
 * HomeOpenClassListResp row, and lazyLoadData then registers the refresh callback that requests
 * pages and appends the results. Tapping a row opens ShoreBibleDetailsActivity with that row's
 * public_class_id.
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
import com.dylanc.longan.arguments
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.FragmentHomeBaodianBinding
import com.ralbeno.android.databinding.RvItemHomeBaodianBinding
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.visible
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class HomeBaoDianFragment : YcBaseFragment<BaseViewModel, FragmentHomeBaodianBinding>() {

    /**
     * Falls back to 0L when the argument is missing, for example when the fragment is created
     * without newInstance.
     */
    val mPublicClassCateId: Long by arguments(KEY_PUBLIC_CLASS_CATE_ID, 0L)

    companion object {
        const val KEY_PUBLIC_CLASS_CATE_ID = "KEY_PUBLIC_CLASS_CATE_ID"

        fun newInstance(public_class_cate_id: Long): HomeBaoDianFragment =
            HomeBaoDianFragment().withArguments(KEY_PUBLIC_CLASS_CATE_ID to public_class_cate_id)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        fetchList()
    }

    private fun initRv() {
        mBind.rv.linear().divider {
            setDivider(1, true)
            setColor(parseColor("#F0F0F0"))
        }.setup {
            addType<HomeOpenClassListResp>(R.layout.rv_item_home_baodian)

            onBind {
                val model = getModel<HomeOpenClassListResp>(layoutPosition)

                val bind = getBinding<RvItemHomeBaodianBinding>()
                bind.ivCover.loadRoundCornerImage(
                    context,
                    model.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )
                bind.tvName.text = model.class_name ?: ""
                // The status label checks in a set order: is_buy wins over is_free, which wins
                // over the price, so a row with both flags "1" shows the enrolled label.
                if (model.is_buy == "1") {
                    bind.tvStatus.text = "已报名"
                    bind.tvStatus.setTextColor(parseColor("#FF3F53"))
                    // getDimension returns pixels, so pxToDp converts back to get a size that
                    // matches the dimen under COMPLEX_UNIT_DIP.
                    bind.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                } else if (model.is_free == "1") {
                    bind.tvStatus.text = "免费"
                    bind.tvStatus.setTextColor(parseColor("#FF3F53"))
                    bind.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                } else {
                    // Priced rows show a currency sign at the 16dp size and the price at the 20dp
                    // size; AbsoluteSizeSpan takes pixels, so these spans override the base text
                    // size set below for their characters.
                    bind.tvStatus.text = buildSpannedString {
                        inSpans(AbsoluteSizeSpan(getDimension(R.dimen._16dp).toInt())) {
                            append("￥")
                        }
                        inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) {
                            append(model.price.toString())
                        }
                    }
                    bind.tvStatus.setTextColor(parseColor("#FA6E14"))
                    bind.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                }

                // Tags come from a comma-separated string, so "a,b" yields two tags; a null or
                // empty string hides the flow layout.
                if (!model.tag_name_str.isNullOrEmpty()) {
                    val tags = model.tag_name_str?.split(",")?.toMutableList()
                    bind.tagFlow.visible()
                    bind.tagFlow.adapter = tagFlowAdapter(tags ?: mutableListOf())
                } else {
                    bind.tagFlow.gone()
                }
            }
            onClick(R.id.root) {
                val model = getModel<HomeOpenClassListResp>(layoutPosition)

                // A null id is passed on as an empty string.
                ShoreBibleDetailsActivity.start(model.public_class_id ?: "")
            }
        }
    }

    private fun fetchList() {
        // The block runs for both refresh and load-more, with index holding the page being
        // requested; showLoading triggers the first load.
        mBind.page.onRefresh {
            scope {
                val data = Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicFile/getList") {
                    json("page" to index, "page_size" to 10, "public_class_cate_id" to mPublicClassCateId)
                }.await()
                // Loading more continues while the loaded item count is below the server total:
                // with a total of 25 and 20 items loaded, another page is allowed. A null total
                // counts as 0, which stops paging, and null data appends nothing.
                addData(data.data ?: mutableListOf()) { itemCount < (data.total ?: 0) }
            }
        }.showLoading()
    }
}
