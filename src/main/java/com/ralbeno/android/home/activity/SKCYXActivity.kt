/*
 * Shows a paged list of public classes for one category, opened through start with a title and a
 * category id passed as intent extras. initView sets up the toolbar and list padding, configures
 * the adapter in initRv, and only then calls fetchList, which registers the page's refresh
 * callback and starts the first load with a loading state. Each load posts the page index, a page
 * size of 10 and the category id, then appends the returned rows. Each row shows a cover, name,
 * status or price, tags, up to four teacher avatars and a date range. Tapping a row opens the
 * class details.
 */
package com.ralbeno.android.home.activity

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.dylanc.longan.startActivity
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemHomeOpenClassBinding
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.smallmarker.tagflowlayout.TagFlowAdapter
import me.bzcoder.easyglide.EasyGlide.loadCircleImage
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class SKCYXActivity : YcBaseActivity<BaseViewModel, CommonPageRvBinding>() {

    /**
     * Both extras fall back to defaults when missing: an empty title and category id 0. Category 0
     * is still sent to the server as is.
     */
    private val mTitle by intentExtras(KEY_TITLE, "")
    val public_class_cate_id by intentExtras(KEY_PUBLIC_CLASS_CATE_ID, 0)

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(mTitle, onLeftClick = {
            finish()
        })

        // The padding is horizontal only, so the dividers and rows are inset by 15dp on each side
        // while the list still scrolls edge to edge vertically.
        mBind.rv.setPadding(
            getDimension(R.dimen._15dp).toInt(), 0,
            getDimension(R.dimen._15dp).toInt(), 0
        )
        // The adapter must exist before fetchList, because addData in the refresh callback appends
        // to the adapter that initRv installs.
        initRv()
        fetchList()
    }

    /**
     * The divider is 1dp, and endVisible also draws one after the last row.
     */
    private fun initRv() = mBind.rv.linear().divider {
        endVisible = true
        setDivider(1, true)
        setColor("#F0F0F0".parseColor())
    }.setup {
        addType<HomeOpenClassListResp>(R.layout.rv_item_home_open_class)
        onBind {
            // The model is looked up by layoutPosition, so the rows can never get out of step with
            // the list that addData fills.
            val model = getModel<HomeOpenClassListResp>(layoutPosition)
            with(getBinding<RvItemHomeOpenClassBinding>()) {
                ivCover.loadRoundCornerImage(
                    context,
                    model.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )

                tvName.text = model.class_name ?: ""
                // The checks run in order, so a class that is both bought and free shows the
                // bought label. Only when is_buy and is_free both differ from "1" is a price
                // shown.
                if (model.is_buy == "1") {
                    tvStatus.text = "已报名"
                    tvStatus.setTextColor("#FF3F53".parseColor())
                    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        getDimension(R.dimen._16dp).pxToDp()
                    )
                } else if (model.is_free == "1") {
                    tvStatus.text = "免费"
                    tvStatus.setTextColor("#FF3F53".parseColor())
                    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        getDimension(R.dimen._16dp).pxToDp()
                    )
                } else {
                    // The currency sign is drawn at 16dp and the amount at 20dp. A null price
                    // renders as the text "null".
                    tvStatus.text = buildSpannedString {
                        inSpans(AbsoluteSizeSpan(getDimension(R.dimen._16dp).toInt())) { append("￥") }
                        inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) { append("${model.price}") }
                    }
                    tvStatus.setTextColor("#FA6E14".parseColor())
                    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        getDimension(R.dimen._16dp).pxToDp()
                    )
                }

                val tag_name_str = model.tag_name_str
                if (!tag_name_str.isNullOrEmpty()) {
                    // The comma-separated string becomes one tag per piece. For example, "a,b"
                    // gives two tags, and "a," gives "a" plus an empty tag.
                    val tags = tag_name_str.split(",").toMutableList()
                    tagFlow.visible()
                    tagFlow.adapter = tagFlowAdapter(tags)
                } else {
                    tagFlow.gone()
                }

                val teacher_list = model.teacher_list
                if (!teacher_list.isNullOrEmpty()) {
                    tagFlowTeacher.visible()
                    // at most four avatars are shown, the arrow hints at the rest
                    ivMore.visibleOrGone(model.teacher_list?.size ?: 0 > 4)
                    // Only the first four teachers get avatar views. Each one loads a circular
                    // image and falls back to the default avatar drawable.
                    tagFlowTeacher.adapter = TagFlowAdapter.create(
                        model.teacher_list?.take(4)?.toMutableList() ?: arrayListOf()
                    ) {
                        view = { parent, position, item ->
                            val view = this@SKCYXActivity.layoutInflater.inflate(
                                R.layout.tag_item_teacher_avatar,
                                parent,
                                false
                            )
                            view.findViewById<ImageView>(R.id.riv_avatar)
                                .loadCircleImage(view.context, item.img_url, R.mipmap.ic_default_avatar)
                            view
                        }
                    }
                } else {
                    tagFlowTeacher.gone()
                }

               // The date range is shown only when both ends are present. Each end is reformatted
               // to yyyy/MM/dd and the two are joined with a dash.
               if (model.start_time.isNullOrEmpty() || model.end_time.isNullOrEmpty()){
                   tvTime.gone()
               }else{
                   tvTime.visible()
                   tvTime.text =
                       model.start_time.formatDateString(newFormat = "yyyy/MM/dd") + "-" + model.end_time.formatDateString(
                           newFormat = "yyyy/MM/dd")
               }
            }
        }
        onClick(R.id.root) {
            // A missing class id is passed on as an empty string, not blocked here.
            val public_class_id = getModel<HomeOpenClassListResp>(layoutPosition).public_class_id
            OpenClassDetailsActivity.start(public_class_id ?: "")
        }
    }

    private fun fetchList() {
        // The page container runs this block for the first load, for refresh and for each
        // load-more, with index advancing per page.
        mBind.page.onRefresh {
            scope {
                val list = Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicClass/getList") {
                    json("page" to index, "page_size" to 10, "public_class_cate_id" to public_class_cate_id)
                }.await()
                // The callback reports whether more pages remain by comparing the adapter's item
                // count with the server total. For example, with a total of 25, pages of 10, 10
                // and 5 bring the count to 25, and loading stops. A missing total counts as 0,
                // which stops loading after the first page.
                addData(list.data ?: arrayListOf()) { itemCount < (list.total ?: 0) }
            }
        }.showLoading()
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_PUBLIC_CLASS_CATE_ID = "KEY_PUBLIC_CLASS_CATE_ID"

        /**
         * Opens this screen from a non-activity context, packing the title and category id under
         * the private keys that the delegates above read.
         */
        fun start(title: String, public_class_cate_id: Int) {
            startActivity<SKCYXActivity>(
                KEY_TITLE to title,
                KEY_PUBLIC_CLASS_CATE_ID to public_class_cate_id,
            )
        }
    }
}
