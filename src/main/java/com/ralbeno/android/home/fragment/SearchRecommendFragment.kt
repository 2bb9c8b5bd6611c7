/*
 * Builds a search-results preview with three sections: open classes, AshoreBible items and topics.
 * Each section has its own RecyclerView and its own POST request filtered by the keyword read from
 * mViewModel. initView first configures the three lists through BRV setup, then fires the three
 * requests, which run independently. Each response either hides its whole section when the list is
 * null or empty, or shows the section and hands at most two items to the list. Item binding
 * highlights the keyword in the title and picks a status label and tag row, and a click opens a
 * detail screen keyed by the item id.
 */
package com.ralbeno.android.home.fragment

import android.content.res.Resources
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.drake.brv.utils.addType
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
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
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.common.util.KeyWordUtil
import com.ralbeno.android.databinding.FragmentSearchRecommendBinding
import com.ralbeno.android.databinding.RvItemSearchBaodianBinding
import com.ralbeno.android.databinding.RvItemSearchOpenClassBinding
import com.ralbeno.android.databinding.RvItemSearchTopicBinding
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.home.bean.QuestionData
import com.ralbeno.android.home.vm.SearchVM
import com.ralbeno.common.ext.formatDateString
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import me.bzcoder.easyglide.EasyGlide

/**
 * <pre>
 * desc   : 搜索推荐页面
 * </pre>
 */
class SearchRecommendFragment :
    YcBaseFragment<SearchVM, FragmentSearchRecommendBinding>() {


    /**
     * The lists are set up before the fetches because setModels feeds the adapter that setup
     * installs; the sections then fill in whatever order their responses arrive.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initGKKRV()
        initAshoreBibleRV()
        initTopicRV()

        fetchGKKList()
        fetchAshoreBibleList()
        fetchTopicList()
    }

    /**
     * 请求岸上圣经列表
     */
    private fun fetchAshoreBibleList() {
        // The request runs in a scope tied to the fragment's lifecycle, so the view updates after
        // await only run while that scope is active.
        scopeNetLife {
            val list =
                Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicFile/getList") {
                    // Always asks for the first page of up to ten results, with the keyword read
                    // from the view model at the moment the request body is built.
                    json(
                        "page" to 1,
                        "page_size" to 10,
                        "public_class_cate_id" to 0,
                        "name" to mViewModel.keyWord
                    )
                }.await()
            // A null list and an empty list both collapse the whole section, so no header is left
            // above an empty list.
            if (list.data.isNullOrEmpty()) {
                mBind.llAshoreBible.gone()
            } else {
                mBind.llAshoreBible.visible()
                // Only the first two results are displayed; ten returned items still produce two
                // rows.
                mBind.rvAshoreBible.setModels(list.data!!.take(2))
            }
        }
    }

    /**
     * 岸上圣经列表
     */
    private fun initAshoreBibleRV() {
        // Item spacing is 10dp converted to pixels with the system display metrics, e.g. 30px at a
        // density of 3.0.
        mBind.rvAshoreBible.linear().dividerSpace(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, Resources.getSystem().displayMetrics
            ).toInt()
        ).setup {
            // Registers a single item type, so only HomeOpenClassListResp models bind here, each
            // through the RvItemSearchBaodianBinding fetched in onBind.
            addType<HomeOpenClassListResp>(R.layout.rv_item_search_baodian)
            onBind {
                val model = getModel<HomeOpenClassListResp>()
                val itemBinding = getBinding<RvItemSearchBaodianBinding>()
                // The cover's corner radius comes from the _4dp dimension, truncated to whole
                // pixels.
                EasyGlide.loadRoundCornerImage(
                    itemBinding.rivCover, context, model.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )
                // The title, the keyword and a highlight color go to KeyWordUtil so that matches
                // stand out; a null class name becomes an empty title.
                itemBinding.tvName.text = KeyWordUtil.matcherSearchTitle(
                    "#2A76FF".parseColor(), model.class_name ?: "", mViewModel.keyWord
                )
                // Branch order matters: an item whose is_buy and is_free are both "1" shows the
                // enrolled label, and only items matching neither show a price.
                when {
                    model.is_buy == "1" -> {
                        itemBinding.tvStatus.text = "已报名"
                        itemBinding.tvStatus.setTextColor("#FF3F53".parseColor())
                        // getDimension returns pixels, so the value is passed through pxToDp
                        // before being used with the DIP unit.
                        itemBinding.tvStatus.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            getDimension(R.dimen._16dp).pxToDp()
                        )
                    }
                    model.is_free == "1" -> {
                        itemBinding.tvStatus.text = "免费"
                        itemBinding.tvStatus.setTextColor("#FF3F53".parseColor())
                        itemBinding.tvStatus.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            getDimension(R.dimen._16dp).pxToDp()
                        )
                    }
                    else -> {
                        // The price label mixes two sizes: for a price of 99 the currency sign
                        // uses the _16dp size and "99" the _20dp size.
                        itemBinding.tvStatus.text = buildSpannedString {
                            inSpans(AbsoluteSizeSpan(getDimension(R.dimen._16dp).toInt())) {
                                append("￥")
                            }
                            inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) {
                                append(model.price.toString())
                            }
                        }
                        itemBinding.tvStatus.setTextColor("#FA6E14".parseColor())
                        // This sets the view's base text size, while the AbsoluteSizeSpan ranges
                        // in the label still decide the size of their own characters.
                        itemBinding.tvStatus.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            getDimension(R.dimen._16dp).pxToDp()
                        )
                    }
                }
                // Tags come as one comma-separated string, so "a,b" becomes two tags; a null or
                // empty string hides the row instead of binding an empty adapter.
                if (model.tag_name_str.isNullOrEmpty()) {
                    itemBinding.tagFlow.gone()
                } else {
                    itemBinding.tagFlow.visible()
                    itemBinding.tagFlow.setAdapter(
                        tagFlowAdapter(model.tag_name_str?.split(",")?.toMutableList() ?: ArrayList())
                    )
                }
            }
            // The handler reads the model at the clicked position, and a null id is passed on as
            // an empty string.
            R.id.root_v.onClick {
                val model = getModel<HomeOpenClassListResp>()
                ShoreBibleDetailsActivity.start(model.public_class_id ?: "")
            }
        }
    }

    /**
     * 请求攻坚课题列表
     */
    private fun fetchTopicList() {
        scopeNetLife {
            val list =
                Post<ResponseWithDataList<MutableList<QuestionData?>?>>("/api/question/getList") {
                    json(
                        "page" to 1,
                        "page_size" to 10,
                        "question_name" to mViewModel.keyWord
                    )
                }.await()
            if (list.data.isNullOrEmpty()) {
                mBind.llTopic.gone()
            } else {
                mBind.llTopic.visible()
                // As in the other sections, at most two topics are displayed whatever the response
                // size.
                mBind.rvTopic.setModels(list.data!!.take(2))
            }
        }
    }

    /**
     * 攻坚课题列表
     */
    private fun initTopicRV() {
        mBind.rvTopic.linear().dividerSpace(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, Resources.getSystem().displayMetrics
            ).toInt()
        ).setup {
            addType<QuestionData>(R.layout.rv_item_search_topic)
            onBind {
                val model = getModel<QuestionData>()
                val itemBinding = getBinding<RvItemSearchTopicBinding>()
                // The type label is plain text; only the question name gets keyword highlighting.
                itemBinding.tvQuestionTypeTxt.text = model.question_type_txt ?: ""
                itemBinding.tvQuestionName.text = KeyWordUtil.matcherSearchTitle(
                    "#2A76FF".parseColor(), model.question_name ?: "", mViewModel.keyWord
                )

            }
            R.id.root_v.onClick {
                val model = getModel<QuestionData>()
                // The answer page is a web page whose address is the base_url string resource,
                // then the answerDetails route, then the question id as the id parameter; it opens
                // with the toolbar hidden.
                YcWebViewActivity.start(
                    getString(R.string.base_url) + "edu-h5/#/answerDetails?id=" + model.question_id,
                    showToolbar = false
                )
            }
        }
    }

    /**
     * 请求公开课列表
     */
    private fun fetchGKKList() {
        scopeNetLife {
            val list =
                Post<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>("/api/publicClass/getList") {
                    json(
                        "page" to 1,
                        "page_size" to 10,
                        "public_class_cate_id" to 99999,
                        "name" to mViewModel.keyWord
                    )
                }.await()
            if (list.data.isNullOrEmpty()) {
                mBind.llOpenClass.gone()
            } else {
                mBind.llOpenClass.visible()
                mBind.rvOpenClass.setModels(list.data!!.take(2))
            }
        }
    }

    /**
     * 公开课列表
     */
    private fun initGKKRV() {
        mBind.rvOpenClass.linear().dividerSpace(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, Resources.getSystem().displayMetrics
            ).toInt()
        ).setup {
            addType<HomeOpenClassListResp>(R.layout.rv_item_search_open_class)
            onBind {
                val model = getModel<HomeOpenClassListResp>()
                val itemBinding = getBinding<RvItemSearchOpenClassBinding>()
                EasyGlide.loadRoundCornerImage(
                    itemBinding.rivCover, context, model.main_image_app,
                    getDimension(R.dimen._4dp).toInt()
                )
                itemBinding.tvName.text = KeyWordUtil.matcherSearchTitle(
                    "#2A76FF".parseColor(), model.class_name ?: "", mViewModel.keyWord
                )

                // Both dates are reformatted to year/month/day; a missing start or end becomes
                // empty, so with both missing the label reads just "-".
                val start = model.start_time?.formatDateString(newFormat = "yyyy/MM/dd")
                val end = model.end_time?.formatDateString(newFormat = "yyyy/MM/dd")
                itemBinding.tvTime.text = "${start ?: ""}-${end ?: ""}"
                // Same status rules as the AshoreBible list: enrolled first, then free, else a
                // two-size price label.
                when {
                    model.is_buy == "1" -> {
                        itemBinding.tvStatus.text = "已报名"
                        itemBinding.tvStatus.setTextColor("#FF3F53".parseColor())
                        itemBinding.tvStatus.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            getDimension(R.dimen._16dp).pxToDp()
                        )
                    }
                    model.is_free == "1" -> {
                        itemBinding.tvStatus.text = "免费"
                        itemBinding.tvStatus.setTextColor("#FF3F53".parseColor())
                        itemBinding.tvStatus.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            getDimension(R.dimen._16dp).pxToDp()
                        )
                    }
                    else -> {
                        itemBinding.tvStatus.text = buildSpannedString {
                            inSpans(AbsoluteSizeSpan(getDimension(R.dimen._16dp).toInt())) {
                                append("￥")
                            }
                            inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) {
                                append(model.price.toString())
                            }
                        }
                        itemBinding.tvStatus.setTextColor("#FA6E14".parseColor())
                        itemBinding.tvStatus.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            getDimension(R.dimen._16dp).pxToDp()
                        )
                    }
                }
                if (model.tag_name_str.isNullOrEmpty()) {
                    itemBinding.tagFlow.gone()
                } else {
                    itemBinding.tagFlow.visible()
                    itemBinding.tagFlow.setAdapter(
                        tagFlowAdapter(model.tag_name_str?.split(",")?.toMutableList() ?: ArrayList())
                    )

                }
                // A null or empty teacher list hides the avatar row entirely, which also leaves
                // the more indicator in its previous state.
                if (model.teacher_list.isNullOrEmpty()) {
                    itemBinding.tagFlowTeacher.gone()
                } else {
                    itemBinding.tagFlowTeacher.visible()
                    // The more indicator appears only when the list exceeds four: six teachers
                    // show it next to four avatars, while exactly four do not.
                    itemBinding.ivMore.visibleOrGone((model.teacher_list?.size ?: 0) > 4)
                    // at most four teacher avatars are shown
                    itemBinding.tagFlowTeacher.setAdapter(
                        TagFlowAdapter.create(
                            model.teacher_list?.take(4)?.toMutableList() ?: ArrayList()
                        ) {
                            // Each avatar view is inflated without attaching it to the parent,
                            // leaving insertion to the flow layout, and loads the teacher's
                            // img_url with the default avatar resource passed alongside.
                            setView { parent, _, t ->
                                layoutInflater.inflate(
                                    R.layout.tag_item_teacher_avatar,
                                    parent,
                                    false
                                ).apply {
                                    EasyGlide.loadCircleImage(
                                        findViewById<RImageView>(R.id.riv_avatar),
                                        context,
                                        t.img_url,
                                        R.mipmap.ic_default_avatar
                                    )
                                }
                            }
                        }
                    )

                }

            }
            R.id.root_v.onClick {
                val model = getModel<HomeOpenClassListResp>()
                // Opens the open-class detail screen; a null id is sent as an empty string.
                OpenClassDetailsActivity.start(model.public_class_id ?: "")
            }
        }
    }

    companion object {
        /**
         * Creates the fragment through withArguments with nothing passed; the search keyword is
         * read from mViewModel, not from arguments.
         */
        fun newInstance(): SearchRecommendFragment {
            return SearchRecommendFragment().withArguments()
        }
    }
}
