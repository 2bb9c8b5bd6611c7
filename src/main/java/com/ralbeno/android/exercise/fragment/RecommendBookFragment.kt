/*
 * Shows a paged list of word banks for one category and lets the user start, continue or restart
 * one. The category id arrives as a fragment argument through newInstance and is sent with every
 * list request. initView copies the current plan from the hosting WordBankActivity into this
 * fragment's view model, and the click handler reads it to choose between opening plan setup and
 * switching the active word bank on the server. lazyLoadData sets up the paged list request with
 * pages of ten.
 */
package com.ralbeno.android.exercise.fragment

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.arguments
import com.dylanc.longan.finishActivity
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemRecommendationBookBinding
import com.ralbeno.android.exercise.activity.AdjustThePlanActivity
import com.ralbeno.android.exercise.activity.WordBankActivity
import com.ralbeno.android.exercise.bean.Info
import com.ralbeno.android.exercise.vm.WorkBankVM
import com.ralbeno.common.ext.toDoubleSafe
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import me.bzcoder.easyglide.EasyGlide

class RecommendBookFragment : YcBaseFragment<WorkBankVM, CommonPageRvBinding>() {

    /**
     * Empty string when no argument was set; toIntSafe converts it for the request body.
     */
    private val cateId: String by arguments(KEY_CATE_ID, "")

    override fun initView(savedInstanceState: Bundle?) {
        // The current plan comes from the hosting word bank; null means no plan yet.
        mViewModel.respBean = (activity as? WordBankActivity)?.mViewModel?.respBean
        initRv()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            addType<Info>(R.layout.rv_item_recommendation_book)
            onBind {
                val info = getModel<Info>()
                val binding = getBinding<RvItemRecommendationBookBinding>()
                EasyGlide.loadImage(binding.ivCover, context, info.cover_img)
                binding.tvName.text = info.lex_name ?: ""
                binding.tvHaveMastered.text = "已学习单词${info.learn_words_total}/${info.word_total}（${info.proportion}%）"
                // proportion is parsed as a double and truncated, so "45.7" fills the bar to 45.
                binding.pb.progress = info.proportion.toDoubleSafe().toInt()
                // is_learning "3" takes priority; otherwise is_complete "1" gives the relearn
                // label and any other value gives the continue label.
                binding.tvStatus.text =
                    if (info.is_learning == "3") "立即学习"
                    else {
                        if (info.is_complete == "1") "重学"
                        else "继续学习"
                    }

            }.onClick(R.id.tv_status) {
                val info = getModel<Info>()
                // Without a plan, no switch request is sent; this word bank goes to plan setup as
                // JSON with the value 1.
                if (mViewModel.respBean == null) {
                    // 未定制过学习计划
                    AdjustThePlanActivity.start(info.toJson(), 1)
                } else {
                    scopeDialog {
                        // 切换词库
                        Post<Any>("/api/english/switchLexicon") {
                            // Both ids go through toIntSafe; the current id comes from the plan
                            // copied in initView.
                            json(
                                "current_lexicon_id" to mViewModel.respBean?.info?.lexicon_id.toIntSafe(),
                                "lexicon_id" to info.lexicon_id.toIntSafe()
                            )
                        }.await()
                        // Every branch closes WordBankActivity after the switch; only a completed
                        // bank not marked "3" first resets the plan, and that reset waits for the
                        // switch to finish.
                        if (info.is_learning == "3") {
                            finishActivity<WordBankActivity>()
                        } else {
                            if (info.is_complete == "1") {
                                // 重置计划
                                Post<Any>("/api/english/resetPlan").await()
                                finishActivity<WordBankActivity>()
                            } else {
                                finishActivity<WordBankActivity>()
                            }
                        }
                    }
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
                // index is the page number supplied by the refresh layout for this request.
                val response = Post<ResponseWithDataList<List<Info>>>("/api/english/lexiconGetList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "cate_id" to cateId.toIntSafe()
                    )
                }.await()
                // A null response adds nothing; null data adds an empty list.
                response?.let {
                    addData(response.data ?: mutableListOf()) {
                        // More pages load while loaded items are fewer than total; total 25 gives
                        // pages of 10, 10 and 5, then stops. A null total counts as 0 and ends
                        // paging.
                        itemCount < (response.total ?: 0)
                    }
                }
            }
        }.showLoading()
    }


    companion object {

        private const val KEY_CATE_ID = "KEY_CATE_ID"

        /**
         * Build the fragment here so cateId reaches the argument read above.
         */
        fun newInstance(cateId: String) = RecommendBookFragment()
            .withArguments(
                KEY_CATE_ID to cateId
            )

    }
}
