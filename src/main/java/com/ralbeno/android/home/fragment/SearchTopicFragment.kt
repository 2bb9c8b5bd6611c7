/*
 * Shows a paged, pull-to-refresh list of questions whose names match the view model's keyword.
 * initView sets up the list rows and their click handling. lazyLoadData then registers the page
 * layout's refresh callback, which posts the keyword and page index to the question list endpoint
 * and appends the results. Each row highlights the keyword in its title, and tapping a row opens
 * the question's answer detail page in a web view.
 */
package com.ralbeno.android.home.fragment

import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.parseColor
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.common.util.KeyWordUtil
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemSearchTopicBinding
import com.ralbeno.android.home.bean.QuestionData
import com.ralbeno.android.home.vm.SearchVM

class SearchTopicFragment : YcBaseFragment<SearchVM, CommonPageRvBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        initRv()
    }

    private fun initRv() {
        mBind.rv.linear().divider {
            startVisible = true
            endVisible = true
            // A 10 dp gap drawn in color 0, which is transparent, works as plain spacing,
            // including before the first row and after the last.
            setDivider(10, true)
            setColor(0)
        }.setup {
            addType<QuestionData>(R.layout.rv_item_search_topic)
            onBind {
                // The keyword is read from the view model at bind time, so rows bound after it
                // changes highlight the new term.
                getModel<QuestionData>(layoutPosition).let {
                    getBinding<RvItemSearchTopicBinding>().run {
                        tvQuestionTypeTxt.setText(it.question_type_txt ?: "")
                        // Highlight the search keyword inside the question title
                        tvQuestionName.text = KeyWordUtil.matcherSearchTitle(
                            parseColor("#2A76FF"),
                            it.question_name ?: "",
                            mViewModel.keyWord
                        )
                    }
                }
            }
            onClick(R.id.root_v) {
                getModel<QuestionData>(layoutPosition).run {
                    // The detail URL joins the base_url string resource, the hash route and the
                    // row's question_id.
                    YcWebViewActivity.start(getString(R.string.base_url) + "edu-h5/#/answerDetails?id=" + question_id)
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()

    }

    private fun fetchList() {
        mBind.page.onRefresh {
            scope {
                // index is the page number kept by the page layout, and each page requests ten
                // items.
                var result = Post<ResponseWithDataList<MutableList<QuestionData?>?>>("/api/question/getList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "question_name" to mViewModel.keyWord
                    )
                }.await()

                // More pages remain while fewer items are loaded than the reported total
                addData(result.data ?: mutableListOf()) {
                    // For example, with total 25 the third page raises itemCount to 25, which is
                    // not below 25, so paging stops; a missing total counts as 0 and ends paging
                    // after the first page.
                    itemCount < (result.total ?: 0)
                }
            }
        }.showLoading()
    }

    companion object {
        fun newInstance() = SearchTopicFragment()
    }
}
