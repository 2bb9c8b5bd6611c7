/*
 * Shows a paged list of past exam papers for one module whose id arrives in the fragment
 * arguments. initView sets the empty-state image and message and configures the list rows;
 * lazyLoadData registers the refresh handler and shows the loading state. Each request posts the
 * page index, a page size of ten and the module id as an integer, then appends the results. Each
 * row's status text and button label follow the paper's completion status, and tapping the button
 * opens the exam in a web view after a login check.
 */
package com.ralbeno.android.exercise.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.parseColor
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.FragmentPreviousExamPapersBinding
import com.ralbeno.android.databinding.RvItemPreviousExamPapersBinding
import com.ralbeno.android.exercise.bean.PreviousExamPapersResp
import com.drake.net.Post

class PreviousExamPapersFragment :
    YcBaseFragment<BaseViewModel, FragmentPreviousExamPapersBinding>() {

    /**
     * Defaults to an empty string when the argument is absent; it is converted with toIntSafe each
     * time a request is built.
     */
    private val modularId by arguments(KEY_MODULAR_ID, "")
    override fun initView(savedInstanceState: Bundle?) {
        // Replaces the image and message inside the page layout's empty view when the list has no
        // items.
        mBind.page.onEmpty {
            this.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_learning_materials_empty)
            this.findViewById<TextView>(R.id.msg).text = "暂无真题试卷"
        }
        initRV()

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }


    private fun fetchList() {
        // The handler is reused for refresh and load-more, with index supplied by the page layout;
        // showLoading at the end starts the first fetch.
        mBind.page.onRefresh {
            scope {
                // The current page of ten is requested, filtered by the module id from the
                // arguments.
                val list = Post<ResponseWithDataList<List<PreviousExamPapersResp>>>("/api/learning/trueQuestionExamGetList") {
                    json(
                        "page" to index,
                        "page_size" to 10,
                        "modular_id" to modularId.toIntSafe()
                    )

                }.await()
                list?.let {
                    // A missing data list appends nothing, and the lambda decides whether more
                    // pages remain: with total 25, after three pages itemCount 25 is not below 25,
                    // so loading stops; a missing total counts as 0.
                    addData(it.data ?: ArrayList()) {
                        itemCount < (it.total ?: 0)
                    }
                }

            }
        }.showLoading()
    }

    private fun initRV() {

        mBind.rv.linear().divider {
            setColor(getCompatColor(R.color.color_F0F0F0))
            setDivider(1, true)
            setMargin(15, 0, true, false, false)
        }.setup {
            addType<PreviousExamPapersResp>(R.layout.rv_item_previous_exam_papers)
            onBind {
                val model = getModel<PreviousExamPapersResp>(layoutPosition)
                getBinding<RvItemPreviousExamPapersBinding>().apply {
                    tvName.text = model.exam_name ?: ""
                    // Status "2" shows a not-started prompt or the last score, and "1" shows
                    // unfinished with a resume label; any other value sets neither text.
                    if (model.is_no_finish_status == "2") {
                        if (model.exam_log_info == null) {
                            tvStatus.text = "未开始"
                            tvStatus.setTextColor(parseColor("#FE9632"))
                        } else {
                            // For answer_point 80 and full_point 100 this reads 上次得分：80/100分.
                            tvStatus.text = "上次得分：" + model.exam_log_info?.answer_point + "/" + model.exam_log_info?.full_point + "分"
                            tvStatus.setTextColor(parseColor("#2A76FF"))
                        }
                        tvGo.text = "开始答题"
                    } else if (model.is_no_finish_status == "1") {
                        tvStatus.text = "未完成"
                        tvStatus.setTextColor(parseColor("#F4664A"))
                        tvGo.text = "继续上次"
                    }
                }

            }

            onClick(R.id.tv_go) {
                // Without a position argument, getModel returns the model of the clicked row.
                val model = getModel<PreviousExamPapersResp>()
                checkLogin {
                    // The exam URL is built from the base_url string resource with type=2 and the
                    // exam id as query parameters.
                    YcWebViewActivity.start(
                        getString(R.string.base_url) + "edu-h5/#/question?type=2&id=${model.exam_id}",
                        "",
                        null,
                        false
                    )
                }
            }

        }

    }

    companion object {

        private const val KEY_MODULAR_ID = "KEY_MODULAR_ID"

        /**
         * Stores the id under KEY_MODULAR_ID so the modularId delegate can read it back.
         */
        fun newInstance(modularId: String): PreviousExamPapersFragment {
            return PreviousExamPapersFragment().withArguments(
                KEY_MODULAR_ID to modularId
            )
        }
    }
}
