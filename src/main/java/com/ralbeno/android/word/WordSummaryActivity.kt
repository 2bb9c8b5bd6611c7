/*
 * Loads and shows the words of one learning session. On open it posts the plan, time and lexicon
 * ids to the summary endpoint and fills a list with the returned WordSummary items; if that fails
 * it shows a toast and closes. A switch sets a flag that row binding reads to show or hide each
 * meaning. Tapping a row's collect icon posts a collect or uncollect request, then flips that
 * item's is_collect locally. The back arrow, the confirm button and a load failure all leave
 * through onBackPressed, which sets result code 2.
 */
package com.ralbeno.android.word

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWordSummaryBinding
import com.ralbeno.android.databinding.RvItemWordSummaryBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible

class WordSummaryActivity : YcBaseActivity<BaseViewModel, ActivityWordSummaryBinding>() {
    /**
     * If an extra is missing its value is 0, and that 0 is sent unchanged in the requests below.
     */
    private val learn_plan_id: Int by intentExtras("learn_plan_id", 0)
    private val learn_time_id: Int by intentExtras("learn_time_id", 0)
    private val lexicon_id: Int by intentExtras("lexicon_id", 0)
    private val next_is_ending: Boolean by intentExtras("next_is_ending", false)

    /**
     * Shared between the switch listener and onBind: rows read it each time they bind, so changing
     * it does nothing until the list is redrawn.
     */
    private var showMean = false
    private lateinit var adapter: BindingAdapter

    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.titleBar)
            init()
        }
        mBind.titleBar.initBack("", onLeftClick = { onBackPressed() })

        if (next_is_ending) mBind.tvYes.text = "结束"
        mBind.tvYes.setOnClickListener {
            onBackPressed()//这里直接回退上一页
        }

        mBind.switchButton.setOnCheckedChangeListener { _, isChecked ->
            showMean = isChecked
            // Rebinds every row so each one applies the new showMean value.
            mBind.rv.adapter?.notifyDataSetChanged()
        }

        adapter = mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            addType<WordSummary>(R.layout.rv_item_word_summary)
            onBind {
                val item = getModel<Any?>()
                if (item is WordSummary) {
                    val binding = getBinding<RvItemWordSummaryBinding>()
                    if (showMean) binding.chinese.visible() else binding.chinese.inVisible()
                    if (item.is_collect == "1") binding.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                    else binding.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                    binding.text.text = item.word
                    binding.chinese.text = item.interpretation.wordInterpretation()
                }
            }
            onClick(R.id.iv_collect) {
                val item = getModel<WordSummary>()
                // A collected word ("1") sends type 2 to remove it; otherwise type 1 adds it. For
                // example, is_collect "1" sends type 2, and after success the item is stored as
                // "2".
                val type = if (item.is_collect == "1") 2 else 1
                scopeDialog {
                    Post<Any?>("/api/english/wordCollect") {
                        json(
                            "word_ids" to "${item.id}",
                            "type" to type,
                            "lexicon_id" to lexicon_id
                        )
                    }.await()
                    // Runs only if await returned without throwing, so a failed request leaves the
                    // icon as it was.
                    item.is_collect = if (type == 1) "1" else "2"
                    adapter.notifyDataSetChanged()
                }
            }
        }
        scopeDialog {
            val data = Post<List<WordSummary>?>("/api/english/summary") {
                json(
                    "learn_plan_id" to learn_plan_id,
                    "learn_time_id" to learn_time_id,
                    "lexicon_id" to lexicon_id
                )
            }.await()
            // A null response becomes an empty list rather than leaving the previous models.
            adapter.models = data ?: emptyList()
        }.catch {
            Toaster.show(it.message)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Set before super so the result code is already in place when the activity closes.
        setResult(2)
        super.onBackPressed()
    }
}
