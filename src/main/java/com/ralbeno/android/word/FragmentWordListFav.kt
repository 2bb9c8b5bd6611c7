/*
 * Shows the favourite words of the view model's lexicon in a list, with a switch that shows or
 * hides each word's meaning. Each time the fragment resumes, the state layout's refresh callback
 * fetches the whole list in one POST request, updates the count label and shows the empty, content
 * or error view. Each row's collect icon sends another POST that toggles the favourite, and its
 * speaker icon plays the word's audio through the shared PlayEngine. The adapter is created in
 * initView, and the refresh callback fills it.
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

class FragmentWordListFav : YcBaseFragment<WordListViewModel, FragmentWordListFavBinding>() {
    companion object {
        fun newInstance() = FragmentWordListFav()
    }

    lateinit var adapter: BindingAdapter

    /**
     * The switch sets this, and each bind reads it, so a full notifyDataSetChanged applies a
     * change to every visible row.
     */
    private var showMean: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_recite_words_default)
            findViewById<TextView>(R.id.msg).text = "暂无单词"
        }

        adapter = mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            addType<WordListData>(R.layout.rv_item_word_summary)

            onBind {
                when (val itemModel = getModel<Any>()) {
                    is WordListData -> {
                        val itemBind = getBinding<RvItemWordSummaryBinding>()

                        if (showMean) {
                            itemBind.chinese.visible()
                        } else {
                            itemBind.chinese.inVisible()
                        }

                        val item = itemModel
                        // 收藏状态
                        if (item.is_collect == "1") {
                            itemBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                        } else {
                            itemBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                        }

                        itemBind.text.text = item.word
                        itemBind.chinese.text =
                            item.interpretation.wordInterpretation()

                        // The speaker is hidden when there is no audio URL, so playVoice is
                        // normally reached only with a non-empty URL.
                        if (item.word_audio.isNullOrEmpty()) {
                            itemBind.ivSpeak.inVisible()
                        } else {
                            itemBind.ivSpeak.visible()
                        }
                    }
                }
            }

            onClick(R.id.iv_collect) {
                val item = getModel<WordListData>()
                // A favourite ("1") sends type 2 and anything else sends type 1. After success,
                // type 1 stores "1" and type 2 stores "2", so the next tap flips it back.
                val type = if (item.is_collect == "1") 2 else 1
                scopeDialog {
                    Post<Any>("/api/english/wordCollect") {
                        json(
                            "word_ids" to item.id.toString(),
                            "type" to type,
                            "lexicon_id" to mViewModel.lexicon_id
                        )
                    }.await()
                    // This runs only after await returns, so a failed request leaves the flag and
                    // the icon as they were.
                    item.is_collect = if (type == 1) "1" else "2"
                    adapter.notifyDataSetChanged()
                }
            }

            onClick(R.id.iv_speak) {
                val item = getModel<WordListData>()
                playVoice(item.word_audio)
            }
        }

        mBind.switchButton.setOnCheckedChangeListener { _, isChecked ->
            showMean = isChecked
            mBind.rv.adapter?.notifyDataSetChanged()
        }

        mBind.state.onRefresh {
            scopeDialog {
                val body = Post<ResponseWithData<WordList>>("/api/english/wordGetList") {
                    // Page 1 with page_size Int.MAX_VALUE asks for the whole list in one call, so
                    // nothing here loads more pages.
                    json(
                        "page" to 1, "page_size" to Int.MAX_VALUE,
                        "type" to 1,
                        "lexicon_id" to mViewModel.lexicon_id
                    )
                }.await()
                // A missing data object counts as zero words and an empty list, so the empty view
                // is shown.
                val total = body.data?.total ?: 0
                mBind.tvCount.text = "单词数 $total"
                adapter.setModels(body.data?.data ?: emptyList())
                if (total == 0) {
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
        // Reloads on every resume, so favourite changes made while the fragment was in the
        // background appear when the user returns.
        mBind.state.refresh()
    }

    private fun playVoice(url: String?) {
        if (url != null) {
            // The previous playback is released before the new URL is set, so tapping another word
            // replaces whatever was playing.
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.setUrl(url)
            PlayEngine.INSTANCE.start()
        }
    }
}
