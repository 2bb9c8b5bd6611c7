/*
 * Shows a paged list of FAQ article titles for one issue id and opens a tapped article's content
 * in a web view. The issue id comes from the fragment arguments. The first lazy load sets up the
 * page layout's refresh handler, which posts the page index and appends results. A title tap posts
 * the article id and, once the detail arrives, starts the web view with its content and title.
 */
package com.ralbeno.android.mine.fragment

import android.os.Bundle
import com.drake.brv.utils.addType
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.FaqListBean
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.FragmentFaqBinding
import com.ralbeno.android.databinding.RvItemFaqBinding
import com.ralbeno.android.mine.bean.IssueDetailsResp
import com.ralbeno.common.ext.toIntSafe

class FAQFragment : YcBaseFragment<BaseViewModel, FragmentFaqBinding>() {

    companion object {
        const val ISSUE_ID = "issue_id"
        fun newInstance(issue_id: Int?) = FAQFragment()
            .withArguments(
                Pair(ISSUE_ID, issue_id)
            )
    }

    /**
     * Reads the id stored by newInstance, with 0 as the default when the argument is absent.
     */
    private val issue_id: Int by arguments(ISSUE_ID, 0)

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rv.linear().divider { setDivider(15, true) }.setup {
            addType<FaqListBean>(R.layout.rv_item_faq)
            onBind {
                val model = getModel<FaqListBean>()
                getBinding<RvItemFaqBinding>().run {
                    tvTitle.text = model.title
                }
            }
            onClick(R.id.tv_title) {
                // Uses the clicked row's layoutPosition so the tapped item's model is used for the
                // request.
                val model = getModel<FaqListBean>(layoutPosition)
                // Runs the request behind a dialog; a null detail response skips opening the web
                // view.
                scopeDialog {
                    Post<IssueDetailsResp?>("/api/article/getOne"){
                        json(
                            "article_id" to model.article_id.toIntSafe()
                        )
                    }.await()?.let {
                        YcWebViewActivity.start(it.content.orEmpty(),it.title.orEmpty(),1)
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchFaqList()
    }

    private fun fetchFaqList() {
        // The page layout calls this block for the first load, refresh and load-more, supplying
        // the page number as index.
        mBind.page.onRefresh {
            scope {
                val list = Post<ResponseWithDataList<MutableList<FaqListBean?>?>>("/api/article/getList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "issue_id" to issue_id
                    )
                }.await()
                // more pages remain while fewer items than the reported total are shown
                addData(list.data ?: arrayListOf()) {
                    // With total 25 and 10 per page, itemCount is 20 after page 2, so more pages
                    // load; after page 3 it is 25 and loading stops. A null total counts as 0, so
                    // it never reports more.
                    itemCount < (list.total ?: 0)
                }
            }
        }.showLoading()
    }

}
