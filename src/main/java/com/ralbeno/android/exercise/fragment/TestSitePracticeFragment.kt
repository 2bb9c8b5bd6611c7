/*
 * Shows, for one outline id, a four-level tree of test-site practice items whose upper rows expand
 * and collapse. newInstance stores the outline id in the fragment arguments. lazyLoadData then
 * registers a refresh block that posts that id to the server, and showLoading starts the first
 * load. The reply either fills the adapter or shows the empty page. Each model's level picks one
 * of four layouts, and onBind and both click handlers branch on that layout id, so the level
 * mapping and every when must stay in step.
 */
package com.ralbeno.android.exercise.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.FragmentPreviousExamPapersBinding
import com.ralbeno.android.databinding.RvItemTestSitePracticeLv1Binding
import com.ralbeno.android.databinding.RvItemTestSitePracticeLv2Binding
import com.ralbeno.android.databinding.RvItemTestSitePracticeLv3Binding
import com.ralbeno.android.databinding.RvItemTestSitePracticeLv4Binding
import com.ralbeno.android.exercise.bean.TestSitePracticeResp
import com.ralbeno.common.ext.toIntSafe

class TestSitePracticeFragment : YcBaseFragment<BaseViewModel, FragmentPreviousExamPapersBinding>() {

    /**
     * Falls back to an empty string when no argument was passed, and toIntSafe converts it only
     * when the request body is built.
     */
    private val outlineId: String by arguments(key = KEY_OUT_LINE_ID, default = "")

    override fun initView(savedInstanceState: Bundle?) {
        // The empty view is only customised here; fetchList decides when it is shown.
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_exercise_empty)
            findViewById<TextView>(R.id.msg).text = "暂无考点练习"
        }
        // The whole list comes from a single request, so only pull-to-refresh stays active.
        mBind.page.setEnableLoadMore(false)
        initRv()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    private fun initRv() {
        mBind.rv.linear().divider {
            startVisible = true
            endVisible = true
            setDivider(20, true)
        }.setup {
            expandAnimationEnabled = false
            addType<TestSitePracticeResp> {
                // Only "2", "3" and "4" get their own layouts; any other value, including "1",
                // renders as a top-level row.
                when (level) {
                    "2" -> R.layout.rv_item_test_site_practice_lv2
                    "3" -> R.layout.rv_item_test_site_practice_lv3
                    "4" -> R.layout.rv_item_test_site_practice_lv4
                    else -> R.layout.rv_item_test_site_practice_lv1
                }
            }
            onBind {
                // layoutPosition is read at bind time, so the model matches the row currently
                // being drawn.
                val model = getModel<TestSitePracticeResp>(layoutPosition)
                when (itemViewType) {
                    R.layout.rv_item_test_site_practice_lv1 -> {
                        val binding = getBinding<RvItemTestSitePracticeLv1Binding>()
                        binding.tvTitle.text = model.outline_name ?: ""
                        // The arrow icon reflects itemExpand at the moment of binding, through the
                        // per-level helpers below.
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv1(model.itemExpand))
                        // Plain string concatenation, e.g. 3 finished of 10 total gives
                        // "刷题量：3/10".
                        binding.tvNum.text = "刷题量：" + model.had_finish_question_num + "/" + model.question_total_num
                        binding.tvAccuracy.text = "正确率：" + model.question_percent
                    }

                    R.layout.rv_item_test_site_practice_lv2 -> {
                        val binding = getBinding<RvItemTestSitePracticeLv2Binding>()
                        binding.tvTitle.text = model.outline_name ?: ""
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv2(model.itemExpand))
                        binding.tvNum.text = "刷题量：" + model.had_finish_question_num + "/" + model.question_total_num
                        binding.tvAccuracy.text = "正确率：" + model.question_percent
                    }

                    R.layout.rv_item_test_site_practice_lv3 -> {
                        val binding = getBinding<RvItemTestSitePracticeLv3Binding>()
                        binding.tvTitle.text = model.outline_name ?: ""
                        binding.ivUpDown.setImageResource(setUnpackMipmapLv3(model.itemExpand))
                        binding.tvNum.text = "刷题量：" + model.had_finish_question_num + "/" + model.question_total_num
                        binding.tvAccuracy.text = "正确率：" + model.question_percent
                    }

                    // Level 4 has no arrow to set, because these rows are leaves that open
                    // questions instead of expanding.
                    R.layout.rv_item_test_site_practice_lv4 -> {
                        val binding = getBinding<RvItemTestSitePracticeLv4Binding>()
                        binding.tvTitle.text = model.outline_name ?: ""
                        binding.tvNum.text = "刷题量：" + model.had_finish_question_num + "/" + model.question_total_num
                        binding.tvAccuracy.text = "正确率：" + model.question_percent
                    }
                }
            }
            onClick(R.id.root_v) {
                when (itemViewType) {
                    // Taps on rows of the first three levels toggle their children in place rather
                    // than navigating.
                    R.layout.rv_item_test_site_practice_lv1, R.layout.rv_item_test_site_practice_lv2, R.layout.rv_item_test_site_practice_lv3 -> {
                        expandOrCollapse()
                    }

                    R.layout.rv_item_test_site_practice_lv4 -> {
                        val model = getModel<TestSitePracticeResp>(layoutPosition)
                        // Navigation runs inside checkLogin, so the web page opens only when that
                        // check lets the block run.
                        checkLogin {
                            // The URL is the base_url resource followed by a fixed question path
                            // and the model id, e.g. id 15 ends in "question?type=6&id=15".
                            YcWebViewActivity.start(mUrl = "${getString(R.string.base_url)}edu-h5/#/question?type=6&id=${model.id}")
                        }
                    }
                }
            }
            // The go button opens the same question page as a level 4 row tap, whatever the level
            // of the row holding it.
            onClick(R.id.tv_go) {
                val model = getModel<TestSitePracticeResp>(layoutPosition)
                checkLogin {
                    YcWebViewActivity.start(mUrl = "${getString(R.string.base_url)}edu-h5/#/question?type=6&id=${model.id}")
                }
            }
        }
    }

    private fun fetchList() {
        // The block runs on every refresh; the chained showLoading triggers the first run.
        mBind.page.onRefresh {
            scope {
                val data = Post<MutableList<TestSitePracticeResp?>?>("/api/learning/knowledgeExamGetList") {
                    json(
                        Pair("outline_id", outlineId.toIntSafe())
                    )
                }.await()
                // A null reply and an empty list both lead to the empty page configured in
                // initView.
                if (data.isNullOrEmpty()) {
                    mBind.page.showEmpty()
                } else {
                    mBind.page.showContent()
                    // Assigning models replaces the whole list, so a refresh never appends to
                    // older rows.
                    mBind.rv.bindingAdapter.models = data
                }
            }
        }.showLoading()
    }

    /**
     * The three helpers differ only in which level's pair of unfold and pack-up icons they return.
     */
    private fun setUnpackMipmapLv1(itemExpand: Boolean): Int {
        return if (itemExpand) R.mipmap.ic_course_outline_lv1_unfold else R.mipmap.ic_course_outline_lv1_pack_up
    }

    private fun setUnpackMipmapLv2(itemExpand: Boolean): Int {
        return if (itemExpand) R.mipmap.ic_course_outline_lv2_unfold else R.mipmap.ic_course_outline_lv2_pack_up
    }

    private fun setUnpackMipmapLv3(itemExpand: Boolean): Int {
        return if (itemExpand) R.mipmap.ic_course_outline_lv3_unfold else R.mipmap.ic_course_outline_lv3_pack_up
    }

    companion object {
        private const val KEY_OUT_LINE_ID = "KEY_OUT_LINE_ID"
        /**
         * The outline id is passed as a string and stored under KEY_OUT_LINE_ID for the outlineId
         * delegate to read.
         */
        fun newInstance(outlineId: String): TestSitePracticeFragment {
            return TestSitePracticeFragment().withArguments(
                KEY_OUT_LINE_ID to outlineId,
            )
        }
    }
}
