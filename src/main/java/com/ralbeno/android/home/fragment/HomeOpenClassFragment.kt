/*
 * Shows a paged, refreshable list of open classes for one category, with the category id read from
 * the fragment arguments that newInstance sets. initView only sets up the list rows. lazyLoadData
 * starts the first request, and after that the refresh layout calls the same request block again
 * to load each page. Each row displays a cover image, a status or price, tags, up to four teacher
 * avatars and a date range, and tapping a row opens the class details screen.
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
import com.ruffian.library.widget.RImageView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.FragmentHomeOpenClassBinding
import com.ralbeno.android.databinding.RvItemHomeOpenClassBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import me.bzcoder.easyglide.EasyGlide

class HomeOpenClassFragment() : YcBaseFragment<BaseViewModel, FragmentHomeOpenClassBinding>() {

    /**
     * Reads the id stored under KEY_PUBLIC_CLASS_CATE_ID by newInstance, or 0L when no argument
     * was set.
     */
    private val mPublicClassCateId: Long by arguments(KEY_PUBLIC_CLASS_CATE_ID, 0L)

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
            setColor("#F0F0F0".parseColor())
        }.setup {
            // Registers a single row type, so each item handed to addData must be a
            // HomeOpenClassListResp.
            addType<HomeOpenClassListResp>(com.ralbeno.android.R.layout.rv_item_home_open_class)
            onBind {
                val bind = getBinding<RvItemHomeOpenClassBinding>()
                val model = getModel<HomeOpenClassListResp>()
                EasyGlide.loadRoundCornerImage(
                    bind.ivCover,
                    context,
                    model.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )
                bind.tvName.text = model.class_name.orEmpty()
                // The purchased state is checked before free, so a class that is both bought and
                // free shows the registered label. Each branch sets the text, color and size
                // because rows are reused.
                if (model.is_buy.equals("1")) {
                    bind.tvStatus.text = "已报名"
                    bind.tvStatus.setTextColor("#FF3F53".parseColor())
                    bind.tvStatus.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        getDimension(R.dimen._16dp).pxToDp()
                    )
                } else if (model.is_free.equals("1")) {
                    bind.tvStatus.text = "免费"
                    bind.tvStatus.setTextColor("#FF3F53".parseColor())
                    bind.tvStatus.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        getDimension(R.dimen._16dp).pxToDp()
                    )
                } else {
                    // Builds the price with the currency sign at the 16dp dimension and the number
                    // at the 20dp dimension. AbsoluteSizeSpan is given pixel values here, and
                    // these spans take priority over the view's overall text size for their
                    // ranges.
                    bind.tvStatus.text = buildSpannedString {
                        this.inSpans(AbsoluteSizeSpan(getDimension(R.dimen._16dp).toInt())) {
                            append("￥")
                        }
                        this.inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) {
                            append(model.price.toString())
                        }
                    }
                    bind.tvStatus.setTextColor("#FA6E14".parseColor())
                    bind.tvStatus.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        getDimension(R.dimen._16dp).pxToDp()
                    )
                }
                //标签
                val tagNameStr = model.tag_name_str
                // The tags come from one comma-separated string, so "A,B" becomes two tags. The
                // view is hidden when the string is null or empty so that a reused row does not
                // keep old tags.
                if (tagNameStr.isNullOrEmpty().not()) {
                    val split = tagNameStr!!.split(",")
                    bind.tagFlow.visible()
                    bind.tagFlow.adapter = tagFlowAdapter(split.toMutableList())
                } else {
                    bind.tagFlow.gone()
                }
                //老师
                val teacherList = model.teacher_list
                if (teacherList.isNullOrEmpty().not()) {
                    bind.tagFlowTeacher.visible()
                    // At most four avatars are shown. For example, six teachers show four avatars
                    // plus the more icon, while exactly four show no icon.
                    bind.ivMore.visibleOrGone(teacherList!!.size > 4)
                    bind.tagFlowTeacher.adapter = TagFlowAdapter.create(teacherList.take(4).toMutableList()) {
                        setView { parent, _, bean ->
                            layoutInflater.inflate(
                                R.layout.tag_item_teacher_avatar,
                                parent,
                                false
                            ).apply {
                                EasyGlide.loadCircleImage(
                                    findViewById<RImageView>(R.id.riv_avatar),
                                    context,
                                    bean.img_url,
                                    com.ralbeno.android.R.mipmap.ic_default_avatar
                                )
                            }
                        }
                    }
                } else {
                    bind.tagFlowTeacher.gone()
                }
                //时间
                if (model.start_time.isNullOrEmpty() || model.end_time.isNullOrEmpty()) {
                    bind.tvTime.gone()
                } else {
                    bind.tvTime.visible()
                    bind.tvTime.text =
                        "${model.start_time.formatDateString(newFormat = "yyyy/MM/dd")}-${model.end_time.formatDateString(newFormat = "yyyy/MM/dd")}"
                }
            }

            R.id.root.onClick {
                val publicClassId = getModel<HomeOpenClassListResp>().public_class_id
                // A missing id is passed on as an empty string rather than null.
                OpenClassDetailsActivity.start(publicClassId?:"")
            }
        }
    }

    private fun fetchList() {
        // This block runs for the first load, for pull-to-refresh and for each load-more. index is
        // the page that the refresh layout is currently asking for.
        mBind.page.onRefresh {
            scope {
                val list = Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicClass/getList") {
                    json(
                        Pair("page", index),
                        Pair("page_size", 10),
                        Pair("public_class_cate_id", mPublicClassCateId)
                    )
                }.await()
                // A null data list is treated as empty. The lambda tells the layout whether more
                // pages exist: with a total of 25 and a page size of 10, it returns true after 10
                // and 20 items and false at 25. A null total counts as 0, which stops any further
                // paging.
                addData(list.data ?: mutableListOf()) {
                    (itemCount < (list.total ?: 0))
                }
            }
        }.showLoading()
    }

    companion object {
        const val KEY_PUBLIC_CLASS_CATE_ID = "KEY_PUBLIC_CLASS_CATE_ID"

        /**
         * Stores the category id under the same key that the mPublicClassCateId delegate reads.
         */
        fun newInstance(public_class_cate_id: Long): HomeOpenClassFragment {
            return HomeOpenClassFragment().withArguments(KEY_PUBLIC_CLASS_CATE_ID to public_class_cate_id)
        }
    }
}
