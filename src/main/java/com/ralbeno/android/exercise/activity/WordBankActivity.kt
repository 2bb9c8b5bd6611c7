/*
 * Word bank screen. start passes in the current plan's homepage as JSON, and initView parses it
 * into the view model's respBean. The top card is filled from that bean's info, then the category
 * list is loaded and one RecommendBookFragment tab is built per category. The relearn dialog
 * resets the plan on the server and closes the screen once the reset succeeds.
 */
package com.ralbeno.android.exercise.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityWordBankBinding
import com.ralbeno.android.databinding.TablayoutItemWordBankBinding
import com.ralbeno.android.exercise.bean.EnglishCateListResp
import com.ralbeno.android.exercise.bean.PracticeHomeRespBean
import com.ralbeno.android.exercise.fragment.RecommendBookFragment
import com.ralbeno.android.exercise.vm.WorkBankVM
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toDoubleSafe
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import me.bzcoder.easyglide.EasyGlide.loadImage

/**
 * 词库：当前词本（可重学）与按分类列出的词本。没有学习计划（json 为空）时，选中的词本先去定制计划。
 */
class WordBankActivity : YcBaseActivity<WorkBankVM, ActivityWordBankBinding>() {
    companion object {
        private const val KEY_JSON = "KEY_JSON"

        /**
         * [json] is the word homepage (PracticeHomeRespBean) of the current plan, or null when the
         * user has none yet.
         */
        fun start(json: String? = null) {
            // The intent is built from the top activity rather than a passed context, so start can
            // be called from anywhere; a null json is stored as a null extra.
            val activity = topActivity
            activity.startActivity(
                Intent(activity, WordBankActivity::class.java).putExtras(bundleOf(KEY_JSON to json))
            )
        }
    }

    /**
     * An absent extra reads as an empty string, which the blank check below treats as having no
     * plan.
     */
    private val json: String by intentExtras(KEY_JSON, "")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("选择词库", onLeftClick = { finish() })
        // A homepage without info has no current book to switch from, so it counts as no plan.
        mViewModel.respBean = if (json.isBlank()) null else json.runCatching {
            // runCatching turns a parse exception into null, so malformed JSON is handled the same
            // as having no plan.
            GsonFactory.getSingletonGson().fromJson(this, PracticeHomeRespBean::class.java)
        }.getOrNull()?.takeIf { it.info != null }

        val info = mViewModel.respBean?.info
        // With no plan the whole top card is hidden and none of the fields below are set.
        mBind.llTop.visibleOrGone(info != null)
        info?.let {
            mBind.ivCover.loadImage(this, it.cover_img, R.mipmap.ic_english_src)
            mBind.tvName.text = it.lex_name ?: ""
            // proportion is a string; it is parsed to a double and truncated, so "45.8" gives a
            // progress of 45.
            mBind.pb.progress = it.proportion.toDoubleSafe().toInt()
            // The label uses the raw proportion string, so it can show decimals that the progress
            // bar drops.
            mBind.tvMasteredWords.text =
                "已学习单词 ${it.learn_words_total}/${it.word_total} (${it.proportion}%)"
            // Only a finished book offers to be learned again.
            mBind.tvRelearn.visibleOrGone(it.is_complete_total == "1")
        }
        mBind.tvRelearn.setOnClickListener { showRelearnDialog() }

        // The category request lives in the state layout's refresh callback; showLoading at the
        // end starts the first load.
        mBind.state.onRefresh {
            scope {
                val cates = Post<MutableList<EnglishCateListResp>?>("/api/english/cateGetList").await()
                // A null or empty list shows the empty state and builds no tabs.
                if (cates.isNullOrEmpty()) {
                    showEmpty()
                    return@scope
                }
                val fragmentList = mutableListOf<Fragment>()
                val titleList = mutableListOf<String>()
                cates.forEach {
                    titleList.add(it.name ?: "")
                    // Missing names and IDs become empty strings, so every category still gets a
                    // tab.
                    fragmentList.add(RecommendBookFragment.newInstance(it.cate_id ?: ""))
                }
                mBind.vp.bindFragment(supportFragmentManager, fragmentList, titleList)
                mBind.tabLayout.setupWithViewPager(mBind.vp)
                // Custom tab views are set only after setupWithViewPager, because that call
                // rebuilds the tabs and would drop any custom views set earlier.
                titleList.forEachIndexed { i, title ->
                    mBind.tabLayout.getTabAt(i)?.customView =
                        TablayoutItemWordBankBinding.inflate(layoutInflater).apply { rtv.text = title }.root
                }
            }
        }.showLoading()
    }

    private fun showRelearnDialog() {
        XPopup.Builder(this).asCustom(
            CommonConfirmCancelDialog(this, subTitle = "重新学习将清除当前学习单词的所有数据，是否要重学？").apply {
                // The dialog closes first, then the reset runs behind a loading dialog; finish is
                // reached only if the request returns without throwing.
                confirmMethod = {
                    dismiss()
                    scopeDialog {
                        // 重置计划
                        Post<Any?>("/api/english/resetPlan").await()
                        finish()
                    }
                }
                // Cancel only closes the dialog; nothing is sent.
                cancelMethod = { dismiss() }
            }
        ).show()
    }
}
