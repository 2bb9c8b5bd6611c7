/*
 * Shows the full word list for the view model's lexicon_id, fetched with type 3, as a single-type
 * list. Each row has collect and speak buttons and can show or hide its Chinese meaning. Every
 * onResume calls the state layout's refresh, which runs the onRefresh request, fills the adapter
 * and picks the empty or content view. The showMean flag is set by the switch and read in onBind,
 * so toggling it rebinds every row. Collect taps post a toggle, then flip the item's flag locally.
 */
package com.ralbeno.android.word

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.databinding.FragmentWordListFavBinding
import com.ralbeno.android.databinding.RvItemWordSummaryBinding
import com.ralbeno.common.audio.PlayEngine
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible

class FragmentWordListFam :
    YcBaseFragment<WordListViewModel, FragmentWordListFavBinding>() {

    private lateinit var adapter: BindingAdapter

    /**
     * Shared by all rows: onBind reads it on each bind, so a change only shows after the adapter
     * rebinds.
     */
    private var showMean = false

    companion object {

        fun newInstance(): FragmentWordListFam {
            return FragmentWordListFam()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_recite_words_default)
            findViewById<TextView>(R.id.msg).text = "暂无单词"
        }

        adapter = mBind.rv.linear()
            .setup {
                setExpandAnimationEnabled(false)
                addType<WordListData>(R.layout.rv_item_word_summary)

                onBind {
                    when (val item = getModel<Any?>()) {
                        is WordListData -> {
                            val viewBinding = getBinding<RvItemWordSummaryBinding>()

                            if (showMean) {
                                viewBinding.chinese.visible()
                            } else {
                                viewBinding.chinese.inVisible()
                            }

                            // Only "1" counts as collected; any other value, including null, shows
                            // the not-collected icon.
                            if (item.is_collect == "1") {
                                viewBinding.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                            } else {
                                viewBinding.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                            }

                            viewBinding.text.text = item.word
                            viewBinding.chinese.text = item.interpretation.wordInterpretation()
                            if (item.word_audio.isNullOrEmpty()) {
                                viewBinding.ivSpeak.inVisible()
                            } else {
                                viewBinding.ivSpeak.visible()
                            }
                        }
                        else -> {}
                    }
                }

                onClick(R.id.iv_collect) {
                    val item = getModel<WordListData>()
                    // A collected word sends type 2 and an uncollected one sends type 1, so each
                    // tap requests the opposite state.
                    val type = if (item.is_collect == "1") 2 else 1

                    scopeDialog {
                        Post<Any?>("/api/english/wordCollect") {
                            json(
                                "word_ids" to item.id.toString(),
                                "type" to type,
                                "lexicon_id" to mViewModel.lexicon_id
                            )
                        }.await()

                        // Runs only after await returns without throwing, so a failed request
                        // leaves the flag unchanged. Type 2 stores "2", not an empty value, and
                        // the next tap then sends type 1.
                        item.is_collect = if (type == 1) "1" else "2"
                        // Rebinds every row, not just the tapped one.
                        adapter.notifyDataSetChanged()
                    }
                }

                onClick(R.id.iv_speak) {
                    val item = getModel<WordListData>()
                    playVoice(item.word_audio)
                }
            }
        mBind.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            showMean = isChecked
            // Every visible row reads showMean in onBind, so all of them must rebind to show or
            // hide the meaning.
            mBind.rv.adapter?.notifyDataSetChanged()
        }
        mBind.state.onRefresh {
            scopeDialog {
                val result = Post<ResponseWithData<WordList>>("/api/english/wordGetList") {
                    // One page with size Int.MAX_VALUE asks for the whole list in a single
                    // request.
                    json(
                        "page" to 1,
                        "page_size" to Int.MAX_VALUE,
                        "type" to 3,
                        "lexicon_id" to mViewModel.lexicon_id
                    )
                }.await()
                // The empty state follows the server's total, not the list's size; a null data
                // block counts as 0.
                val totalCount = result.data?.total ?: 0

                mBind.tvCount.text = "单词数 $totalCount"
                adapter.setModels(result.data?.data ?: emptyList())

                if (totalCount == 0) {
                    mBind.state.showEmpty()
                } else {
                    mBind.state.showContent()
                }
            }.catch {
                mBind.state.showError(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so collect changes made on other screens show here.
        mBind.state.refresh()
    }

    private fun playVoice(url: String?) {
        // A null url does nothing; otherwise the engine is released first, so a new word stops the
        // previous sound.
        url ?: return
        PlayEngine.INSTANCE.release()
        PlayEngine.INSTANCE.setUrl(url)
        PlayEngine.INSTANCE.start()
    }
}
