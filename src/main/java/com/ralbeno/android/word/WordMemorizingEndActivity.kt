/*
 * Shows the summary screen that follows a word-memorizing session. The companion's start packs a
 * time id and a plan id into the launch intent, and initView reads them back through intentExtras.
 * It then posts them to the settlement endpoint and fills the count and duration views from the
 * reply. A failed request shows its error message and closes the screen.
 */
package com.ralbeno.android.word

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWordMemEndBinding
import com.ralbeno.common.ext.toIntSafe

class WordMemorizingEndActivity : YcBaseActivity<BaseViewModel, ActivityWordMemEndBinding>() {

    /**
     * Read from the extra that start writes under the same key; it is 0 when the extra is absent,
     * and that 0 is sent to the server as it is.
     */
    private val learn_time_id by intentExtras("learn_time_id", 0)
    private val learn_plan_id by intentExtras("learn_plan_id", 0)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.ivTop)
            init()
        }
        // The request runs in a network scope bound to this activity, and the views are filled
        // only after await returns.
        scopeNetLife {
            val ending =
                Post<WordMemorizingEnding>("/api/english/settlementPage") {
                    json("learn_time_id" to learn_time_id, "learn_plan_id" to learn_plan_id, "mode" to 1)
                }.await()
            mBind.tvTotal.text = ending.today_word_total.toIntSafe().toString()
            mBind.tvYesNew.text = ending.mastered_new_word.toIntSafe().toString()
            mBind.tvYesOld.text = ending.mastered_review_word.toIntSafe().toString()
            mBind.tvNoNew.text = ending.not_mastered_new_word.toIntSafe().toString()
            mBind.tvNoOld.text = ending.not_mastered_review_word.toIntSafe().toString()
            // Splits total by 60 into quotient and remainder, so 125 gives "2分5秒".
            mBind.tvTime.text =
                "${ending.total.toIntSafe() / 60}分${ending.total.toIntSafe() % 60}秒"
        }.catch {
            Toaster.show(it.message)
            // Finishing here means a failed load never leaves this screen up without server data.
            finish()
        }
        mBind.tvFinish.setOnClickListener {
            finish()
        }
    }

    override fun showToolBar(): Boolean {
        return false
    }

    companion object {
        /**
         * 开启 [WordMemorizingEndActivity]
         */
        fun start(learn_time_id: Int, learn_plan_id: Int) {
            val bundle = bundleOf(
                "learn_time_id" to learn_time_id,
                "learn_plan_id" to learn_plan_id,
            )
            // Launches from whatever activity topActivity returns, so callers need no Context.
            val activity = topActivity
            activity.startActivity(
                Intent(activity, WordMemorizingEndActivity::class.java).putExtras(bundle)
            )
        }
    }

}
