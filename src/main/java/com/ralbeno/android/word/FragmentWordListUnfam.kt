/*
 * Shows a refreshable list of words fetched with type 2 for the view model's lexicon, where the
 * user can collect or uncollect words, show or hide meanings, and play audio. The state layout's
 * refresh runs on each resume, loads the whole list in one page, and picks the empty or content
 * view from the returned total. Row binding reads the shared showMean flag, which the switch flips
 * before rebinding every row. A collect click posts the toggle, then updates the model in place
 * and rebinds.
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

class FragmentWordListUnfam :
    YcBaseFragment<WordListViewModel, FragmentWordListFavBinding>() {

    companion object {
        fun newInstance() = FragmentWordListUnfam()
    }

    private lateinit var adapter: BindingAdapter

    override fun initView(savedInstanceState: Bundle?) {
        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_recite_words_default)
            findViewById<TextView>(R.id.msg).text = "暂无单词"
        }
        adapter = mBind.rv.linear().setup {
            // 设置行项展开动画是否启用。
            setExpandAnimationEnabled(false)

            addType<WordListData>(R.layout.rv_item_word_summary)

            onBind {
                // Rows whose model is not WordListData are left unbound instead of failing the
                // cast.
                val m = getModel<Any?>() as? WordListData ?: return@onBind
                val binding = getBinding<RvItemWordSummaryBinding>()
                if (showMean) {
                    binding.chinese.visible()
                } else {
                    binding.chinese.inVisible()
                }
                // Only "1" counts as collected, so any other value, including the "2" written
                // after uncollecting, shows the empty icon.
                if (m.is_collect == "1") {
                    binding.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                } else {
                    binding.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                }
                binding.text.text = m.word
                binding.chinese.text = m.interpretation.wordInterpretation()

                if (m.word_audio.isNullOrEmpty()) {
                    binding.ivSpeak.inVisible()
                } else {
                    binding.ivSpeak.visible()
                }
            }
            onClick(R.id.iv_collect) {
                val m = getModel<WordListData>()
                // Type 1 collects and type 2 uncollects, so a word with is_collect "1" sends 2 and
                // ends up as "2".
                val t = if (m.is_collect == "1") 2 else 1
                scopeDialog {
                    Post<Any?>("/api/english/wordCollect") {
                        json(
                            "word_ids" to m.id.toString(),
                            "type" to t,
                            "lexicon_id" to mViewModel.lexicon_id
                        )
                    }.await()
                    // The local flag changes only after the post succeeds, so a failed request
                    // leaves the icon as it was.
                    m.is_collect = if (t == 1) "1" else "2"
                    adapter.notifyDataSetChanged()
                }
            }
            onClick(R.id.iv_speak) {
                val m = getModel<WordListData>()
                playVoice(m.word_audio)
            }
        }
        mBind.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            showMean = isChecked
            mBind.rv.adapter?.notifyDataSetChanged()
        }
        mBind.state.onRefresh {
            scopeDialog {
                // A page size of Int.MAX_VALUE asks for every word in a single page, so no paging
                // is done.
                val res = Post<ResponseWithData<WordList>>("/api/english/wordGetList") {
                    json(
                        "page" to 1,
                        "page_size" to Int.MAX_VALUE,
                        "type" to 2,
                        "lexicon_id" to mViewModel.lexicon_id
                    )
                }.await()
                // The server total, not the list length, decides between empty and content, and a
                // missing data object counts as zero.
                val count = res.data?.total ?: 0
                mBind.tvCount.text = "单词数 $count"
                adapter.models = res.data?.data ?: emptyList()
                if (count == 0) {
                    showEmpty()
                } else {
                    showContent()
                }
            }.catch {
                mBind.state.showError(it)
            }
        }
    }

    private var showMean = false

    override fun onResume() {
        super.onResume()
        // Triggers the onRefresh block set in initView, so the list is fetched again each time the
        // fragment resumes.
        mBind.state.refresh()
    }

    fun playVoice(url: String?) {
        // A null URL leaves the shared player untouched; otherwise the player is released before
        // the new URL is set and started.
        if (url != null) {
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.setUrl(url)
            PlayEngine.INSTANCE.start()
        }
    }
}
