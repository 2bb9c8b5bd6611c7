/*
 * Shows open-class search results in a paged list, filtered by the keyword held in the shared
 * SearchVM. initView sets up the RecyclerView adapter and how each row is drawn. lazyLoadData then
 * attaches a refresh handler to the page layout; the handler posts the keyword and page index to
 * the list endpoint and adds the results to that adapter. Each row shows a cover, a highlighted
 * title, a date range, tags, teacher avatars and a status or price label, and tapping a row opens
 * its details screen.
 */
package com.ralbeno.android.home.fragment

import android.graphics.Color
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
import com.ruffian.library.widget.RImageView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.bean.TeacherRespItem
import com.ralbeno.android.common.util.KeyWordUtil
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemSearchOpenClassBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.vm.SearchVM
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import me.bzcoder.easyglide.EasyGlide.loadCircleImage
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class SearchOpenClassFragment: YcBaseFragment<SearchVM, CommonPageRvBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        initGKKRV()
    }

    private fun initGKKRV(){
        // The dividers are transparent, so they only add 8 of spacing, and the start and end flags
        // also put a gap before the first row and after the last.
        mBind.rv.linear().divider {
            startVisible = true
            endVisible = true
            setDivider(8, true)
            setColor(Color.TRANSPARENT)
        }.setup {
            addType<HomeOpenClassListResp>(R.layout.rv_item_search_open_class)
            onBind {
                // The model is taken from the adapter by layoutPosition, so it matches the row
                // being bound.
                val item = getModel<HomeOpenClassListResp>(layoutPosition)
                val binding = getBinding<RvItemSearchOpenClassBinding>()
                binding.rivCover.loadRoundCornerImage(
                    context,
                    item.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )
                // A null class_name becomes an empty string, and the current keyword from the view
                // model is marked in #2A76FF.
                binding.tvName.text = KeyWordUtil.matcherSearchTitle(parseColor("#2A76FF"), item.class_name?:"", mViewModel.keyWord)
                // Both times are reformatted and joined by a hyphen, giving text shaped like
                // yyyy/MM/dd-yyyy/MM/dd.
                binding.tvTime.text = "${item.start_time?.formatDateString(newFormat = "yyyy/MM/dd")}-${item.end_time?.formatDateString(newFormat = "yyyy/MM/dd")}"
                // tag_name_str is comma-separated, so "a,b" gives two tags; both branches set
                // visibility because rows are reused.
                if (!item.tag_name_str.isNullOrEmpty()){
                    binding.tagFlow.setAdapter(tagFlowAdapter(item.tag_name_str?.split(",")?.toMutableList() ?: mutableListOf()))
                    binding.tagFlow.visible()
                } else {
                    binding.tagFlow.gone()
                }
                if (!item.teacher_list.isNullOrEmpty()){
                    binding.tagFlowTeacher.visible()
                    // The more icon appears only above four teachers: five teachers show four
                    // avatars plus the icon, while exactly four show no icon.
                    binding.ivMore.visibleOrGone((item.teacher_list?.size?:0) > 4)
                    // at most 4 teacher avatars are shown, the rest is hinted by ivMore
                    binding.tagFlowTeacher.setAdapter(
                        TagFlowAdapter.create<TeacherRespItem>(item.teacher_list?.take(4)?.toMutableList() ?: mutableListOf()) {
                            setView { parent, _, t ->
                                layoutInflater.inflate(R.layout.tag_item_teacher_avatar, parent, false).apply {
                                    // Each avatar loads as a circle, with the default avatar as
                                    // its fallback image.
                                    findViewById<RImageView>(R.id.riv_avatar).loadCircleImage(
                                        context,
                                        t.img_url,
                                        R.mipmap.ic_default_avatar
                                    )
                                }
                            }
                        }
                    )
                } else {
                    binding.tagFlowTeacher.gone()
                    binding.ivMore.gone()
                }
                // is_buy is checked before is_free, so a bought free class shows the enrolled
                // label, not the free one.
                if (item.is_buy == "1"){
                    binding.tvStatus.text = "已报名"
                    binding.tvStatus.setTextColor(parseColor("#FF3F53"))
                    binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                } else if (item.is_free == "1"){
                    binding.tvStatus.text = "免费"
                    binding.tvStatus.setTextColor(parseColor("#FF3F53"))
                    binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                } else {
                    // The yen sign is drawn at the 16dp size and the price at the 20dp size;
                    // getDimension gives pixels, which AbsoluteSizeSpan(int) expects.
                    binding.tvStatus.text = buildSpannedString {
                        val signSize = getDimension(R.dimen._16dp).toInt()
                        inSpans(AbsoluteSizeSpan(signSize)) {
                            append("￥")
                        }
                        val textSize = getDimension(R.dimen._20dp).toInt()
                        inSpans(AbsoluteSizeSpan(textSize)) {
                            append(item.price.toString())
                        }
                    }
                    binding.tvStatus.setTextColor(parseColor("#FA6E14"))
                    binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDimension(R.dimen._16dp).pxToDp())
                }
            }

            onClick(R.id.root_v) {
                val item = getModel<HomeOpenClassListResp>(layoutPosition)
                // A null public_class_id is passed on as an empty string.
                OpenClassDetailsActivity.start(item.public_class_id ?: "")
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The fetch runs here, after initView has built the adapter that addData fills.
        fetchGKKList()
    }

    private fun fetchGKKList(){
        // The same handler serves refresh and load-more, with index as the page number, and
        // showLoading starts the first run.
        mBind.page.onRefresh {
            scope {
                // Each request asks for 10 items per page.
                val rs = Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicClass/getList") {
                    json("page" to index,
                        "page_size" to 10,
                        "name" to mViewModel.keyWord,
                    )
                }.await()
                // Null data adds an empty list, and the lambda reports whether more pages exist:
                // with total 25, loading stops once itemCount reaches 25, and a null total counts
                // as 0, so no further pages load.
                addData(rs.data ?: arrayListOf()){
                    itemCount < (rs.total ?:0)
                }
            }
        }.showLoading()
    }

    companion object {
        /**
         * No arguments are passed; the keyword comes from the shared view model.
         */
        fun newInstance(): SearchOpenClassFragment =
            SearchOpenClassFragment().withArguments()
    }
}
