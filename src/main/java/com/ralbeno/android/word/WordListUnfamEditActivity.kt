/*
 * Shows a checkable list of words for one lexicon and lets the user mark the checked ones as
 * mastered. Refreshing the state layout posts to the word-list endpoint and replaces the adapter
 * models. Each row bind redraws the check icon, the meaning visibility, the speaker icon and the
 * selected-count text. Check state lives on the WordListData models themselves, so the per-row
 * taps, the select-all box, getCheckedList and the counting helpers all read and write the same
 * objects. Confirming the dialog posts the joined ids, sets result 4 and runs the refresh again.
 */
package com.ralbeno.android.word

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.databinding.ActivityWordListEditBinding
import com.ralbeno.android.databinding.RvItemWordEditBinding
import com.ralbeno.common.audio.PlayEngine
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog

class WordListUnfamEditActivity :
    YcBaseActivity<BaseViewModel, ActivityWordListEditBinding>() {

    /**
     * Falls back to 0 when the extra is absent, which is the case for launches through start(),
     * since it passes an empty bundle.
     */
    private val lexicon_id by intentExtras("lexicon_id", 0)

    override fun showToolBar(): Boolean = false

    private var showMean = true

    private lateinit var adapter: BindingAdapter

    companion object {
        fun start() {
            val bundle =
                bundleOf()
            val intent =
                Intent(topActivity, WordListUnfamEditActivity::class.java).putExtras(bundle)
            topActivity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .apply {
                statusBarDarkFont(true)
                navigationBarColor(R.color.white)
                titleBarMarginTop(mBind.titleBar)
            }
            .init()

        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_recite_words_default)
            findViewById<TextView>(R.id.msg).text = "暂无单词"
        }

        mBind.titleBar.initBack("单词表", onLeftClick = { finish() })
        mBind.tvEdit.setOnClickListener { finish() }
        mBind.rtvDelete.text = "已掌握"
        mBind.rtvDelete.setOnClickListener {

            val itemStr =
                getCheckedList()

            // With nothing checked the joined string is empty, so no dialog is shown and no
            // request is sent.
            if (itemStr.isEmpty()) return@setOnClickListener

            XPopup.Builder(it.context).asCustom(
                CommonConfirmCancelDialog(
                    it.context,
                    subTitle = "是否确认标记选中的单词为【已掌握】？"
                ).apply {
                    confirmMethod = {
                        this.dismiss()

                        scopeDialog {
                            Post<Any?>("/api/english/wordMastered") {
                                json(
                                    "word_ids" to itemStr,
                                    "type" to 1,
                                    "lexicon_id" to lexicon_id
                                )
                            }.await()
                            // Reached only after await returns inside scopeDialog, so a failed
                            // post skips both the result code and the reload.
                            setResult(4)

                            mBind.state.refresh()
                        }

                    }
                    cancelMethod = {
                        this.dismiss()
                    }
                }).show()
        }

        mBind.rcbCheck.setOnClickListener {
            // The box has already flipped its own state by the time this runs, so its new value is
            // pushed to every row.
            listToggleAll(mBind.rcbCheck.isChecked)
        }
        adapter = mBind.rv.linear().setup {

            expandAnimationEnabled = false
            addType<WordListData>(R.layout.rv_item_word_edit)
            onBind {
                val model = getModel<Any>()
                if (model is WordListData) {
                    val binding = getBinding<RvItemWordEditBinding>()

                    if (showMean) {
                        binding.chinese.visible()
                    } else {
                        binding.chinese.inVisible()
                    }

                    // checked is nullable; null draws the same unchecked icon as false.
                    if (model.checked == true) {
                        binding.ivSelect.setImageResource(R.mipmap.ic_course_selected)
                    } else {
                        binding.ivSelect.setImageResource(R.mipmap.ic_course_normal)
                    }

                    binding.text.text = model.word
                    binding.chinese.text = model.interpretation.wordInterpretation()
                    if (model.word_audio.isNullOrEmpty()) {
                        binding.ivSpeak.inVisible()
                    } else {
                        binding.ivSpeak.visible()
                    }

                    // Recounted on every row bind by scanning all models, so the text stays
                    // current after any notifyDataSetChanged.
                    mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                }
            }

            onClick(R.id.iv_select) {
                val model = getModel<WordListData>()
                // Null and false both become true, and true becomes false.
                model.checked = model.checked != true
                adapter.notifyDataSetChanged()
                // Keeps the select-all box in step with the rows after a single tap.
                mBind.rcbCheck.isChecked = isListCheckedAll()
            }

            onClick(R.id.iv_speak) {
                val model = getModel<WordListData>()
                // A null url makes playVoice do nothing. A row without audio also has its speaker
                // icon hidden.
                playVoice(model.word_audio)
            }
        }

        mBind.state.onRefresh {
            scopeDialog {

                val result =
                    Post<ResponseWithData<WordList>>("/api/english/wordGetList") {
                        json(
                            "page" to 1,
                            "page_size" to Int.MAX_VALUE,
                            "type" to 2,
                            "lexicon_id" to lexicon_id
                        )
                    }.await()
                // The empty view is chosen from the server's total, not from the size of the
                // returned list.
                val total = result.data?.total ?: 0
                adapter.models = result.data?.data ?: emptyList()
                if (total == 0) mBind.state.showEmpty() else mBind.state.showContent()
            }.catch {
                mBind.state.showError(it)
            }
        }.showLoading()
    }

    private fun getCheckedList(): String {
        val tmpList = ArrayList<Int>()
        adapter.models?.filterIsInstance<WordListData>()?.forEach {
            if (it.checked == true) {
                // With checked ids 3, 7 and 12, the method returns "3,7,12".
                tmpList.add(it.id.toIntSafe())
            }
        }
        return tmpList.joinToString(",")
    }


    private fun playVoice(url: String?) {
        url?.let {
            // The shared engine is released before the new url is set and started, so each tap
            // plays only the newly chosen audio.
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.setUrl(url)
            PlayEngine.INSTANCE.start()
        }
    }


    /**
     * 勾选数量
     */
    private fun listCheckedCount(): Int {
        var count = 0
        adapter.models?.filterIsInstance<WordListData>()?.forEach {
            if (it.checked == true) {
                count++
            }
        }
        return count
    }

    /**
     * 是否全部勾选完成（未设置勾选状态的条目不计为未勾选）
     */
    private fun isListCheckedAll(): Boolean {
        // Only an explicit false clears the flag. For rows [true, null] the result is true, and
        // for an empty list it is also true.
        var isAll = true
        adapter.models?.filterIsInstance<WordListData>()?.forEach {
            if (it.checked == false) {
                isAll = false
            }
        }
        return isAll
    }


    /**
     * 设置勾选状态
     */
    private fun listToggleAll(isAll: Boolean) {
        adapter.models?.filterIsInstance<WordListData>()?.forEach {
            // This sets null entries too, so afterwards isListCheckedAll and listCheckedCount both
            // agree with the box.
            it.checked = isAll
        }
        adapter.notifyDataSetChanged()
    }
}
