/*
 * Shows the collected words for one lexicon as a checkable list and removes the checked ones from
 * the collection. Opening the screen shows the loading state, which runs the refresh: it posts to
 * wordGetList and hands the result to the list adapter. Each WordListData item keeps its own
 * checked flag, which the row taps, the select-all box, the selected count and the delete button
 * all read or write. After a successful removal the screen sets result code 3 and runs the refresh
 * again, so the list is loaded fresh from the server.
 */
package com.ralbeno.android.word

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addType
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
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog

class WordListFavEditActivity : YcBaseActivity<BaseViewModel, ActivityWordListEditBinding>() {

    companion object {

        /**
         * The bundle is empty, so when started this way lexicon_id falls back to its default of 0.
         */
        fun start() {
            val bundle = bundleOf()
            topActivity.startActivity(
                Intent(topActivity, WordListFavEditActivity::class.java).putExtras(bundle)
            )
        }
    }

    /**
     * Read from the launching intent, defaulting to 0, and sent with both the list request and the
     * removal request.
     */
    val lexicon_id by intentExtras("lexicon_id", 0)

    /**
     * Assigned in initView; the selection helpers below read it and would throw if called before
     * setup.
     */
    private lateinit var adapter: BindingAdapter

    private var showMean = true

    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .titleBarMarginTop(mBind.titleBar)
            .init()

        mBind.state.onEmpty { state, _ ->
            state.findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.ic_recite_words_default)
            state.findViewById<TextView>(R.id.msg).setText("暂无单词")
        }

        mBind.titleBar.initBack("单词表", onLeftClick = {
            finish()
        })

        mBind.tvEdit.setOnClickListener {
            finish()
        }

        mBind.rtvDelete.text = "取消收藏"

        mBind.rtvDelete.setOnClickListener {
            // A comma-joined id string; an empty string means nothing is checked, so no dialog
            // appears.
            val ids = getCheckedList()
            if (ids.isEmpty()) return@setOnClickListener
            XPopup.Builder(it.context)
                .asCustom(CommonConfirmCancelDialog(
                    it.context,
                    subTitle = "是否确认将选中的单词\n取消收藏?"
                ).apply {
                    confirmMethod = {
                        dismiss()
                        scopeDialog {
                            // Sends the checked ids with type 2; setResult and the refresh run
                            // only after this call returns.
                            Post<Any?>("/api/english/wordCollect") {
                                json("word_ids" to ids, "type" to 2, "lexicon_id" to lexicon_id)
                            }.await()
                            setResult(3)
                            mBind.state.refresh()
                        }
                    }
                    cancelMethod = {
                        dismiss()
                    }
                })
                .show()
        }

        // isChecked already holds the new state when the click fires, so every row is set to match
        // it.
        mBind.rcbCheck.setOnClickListener {
            listToggleAll(mBind.rcbCheck.isChecked)
        }

        adapter = mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            addType<WordListData>(R.layout.rv_item_word_edit)

            onBind {
                val model = getModel<Any?>() as? WordListData
                model?.let {
                    val item = getBinding<RvItemWordEditBinding>()
                    if (showMean) {
                        item.chinese.visible()
                    } else {
                        item.chinese.inVisible()
                    }
                    // checked is nullable; only true shows the selected icon, so null and false
                    // both look unselected.
                    if (it.checked == true) {
                        item.ivSelect.setImageResource(R.mipmap.ic_course_selected)
                    } else {
                        item.ivSelect.setImageResource(R.mipmap.ic_course_normal)
                    }
                    item.text.text = it.word
                    item.chinese.text = it.interpretation.wordInterpretation()
                    if (it.word_audio.isNullOrEmpty()) {
                        item.ivSpeak.inVisible()
                    } else {
                        item.ivSpeak.visible()
                    }
                    // Recounted over the whole list each time a row binds, e.g. 3 of 10 rows
                    // checked gives 3 formatted into the label.
                    mBind.tvCount.text = "已选择${listCheckedCount().formatNumber()}个"
                }
            }

            onClick(R.id.iv_select) {
                val model = getModel<WordListData>()
                // Flips the flag, treating null as unchecked: null or false becomes true, true
                // becomes false.
                model.checked = model.checked != true
                // Rebinds every row, which also refreshes the selected-count label.
                adapter.notifyDataSetChanged()
                mBind.rcbCheck.isChecked = isListCheckedAll()
            }

            onClick(R.id.iv_speak) {
                val model = getModel<WordListData>()
                playVoice(model.word_audio)
            }
        }

        mBind.state.onRefresh {
            scopeDialog {
                val wordsBean: ResponseWithData<WordList> =
                    Post<ResponseWithData<WordList>>("/api/english/wordGetList") {
                        json(
                            "page" to 1,
                            "page_size" to Int.MAX_VALUE,
                            "type" to 1,
                            "lexicon_id" to lexicon_id
                        )
                    }.await()
                val list = wordsBean.data
                // The empty-or-content choice uses the server's total, not the size of the
                // returned list.
                val total = list?.total ?: 0
                // A missing data object leaves the adapter with an empty list.
                adapter.models = list?.data ?: emptyList()
                if (total == 0) {
                    showEmpty()
                } else {
                    showContent()
                }
            }.catch {
                // Any failure from the request is shown through the state layout's error view.
                mBind.state.showError(it)
            }
        }.showLoading()
    }

    /**
     * Converts each checked id with toIntSafe and joins them, e.g. ids "12" and "7" give "12,7";
     * returns "" when there are no models.
     */
    private fun getCheckedList(): String {
        return adapter.models?.filterIsInstance<WordListData>()
            ?.filter { it.checked == true }
            ?.map { it.id.toIntSafe() }
            ?.joinToString(",") ?: ""
    }

    /**
     * Does nothing for a null URL; otherwise calls release, setUrl and start in that order.
     */
    fun playVoice(audioUrl: String?) {
        audioUrl?.let {
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.setUrl(it)
            PlayEngine.INSTANCE.start()
        }
    }

    fun listCheckedCount(): Int {
        return adapter.models?.filterIsInstance<WordListData>()?.count {
            it.checked == true
        } ?: 0
    }

    /**
     * An empty or null list counts as all checked, so the header box ends up checked when there
     * are no words.
     */
    fun isListCheckedAll(): Boolean {
        // items whose checked state is unset do not count as unchecked
        return adapter.models?.filterIsInstance<WordListData>()?.all {
            it.checked != false
        } ?: true
    }

    /**
     * Writes the same flag to every row, including rows whose flag was null, then rebinds them
     * all.
     */
    private fun listToggleAll(checked: Boolean) {
        adapter.models?.filterIsInstance<WordListData>()?.forEach {
            it.checked = checked
        }
        adapter.notifyDataSetChanged()
    }

}
