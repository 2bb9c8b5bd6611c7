/*
 * Shows the list of words for the view model's lexicon_id, fetched with list type 4. Each row can
 * show its meaning, toggle a collect flag and play the word's audio. The state layout's refresh
 * callback loads the whole list in one request and assigns it to the adapter's models, and
 * onResume starts that refresh every time the fragment resumes. A collect tap posts the opposite
 * type, then flips the row's flag in place and redraws. The shared showMean flag, set by the
 * switch, decides on each bind whether the meaning is shown.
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

class FragmentWordListNotLearn :
    YcBaseFragment<WordListViewModel, FragmentWordListFavBinding>() {

    companion object {
        fun newInstance(): FragmentWordListNotLearn {
            return FragmentWordListNotLearn().apply {}
        }
    }

    /**
     * Read by onBind for every row; the switch sets it and then rebinds all rows, so the change
     * applies to the whole list.
     */
    private var showMean = false

    lateinit var adapter: BindingAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Customises the empty view with its own image and message; it is used when the loaded
        // total is 0.
        mBind.state.onEmpty {
            this.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_recite_words_default)
            this.findViewById<TextView>(R.id.msg).text = "暂无单词"
        }
        adapter = mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            addType<WordListData>(R.layout.rv_item_word_summary)
            onBind {
                val model = getModel<Any?>()
                if (model is WordListData) {
                    val binding = getBinding<RvItemWordSummaryBinding>()
                    if (showMean)
                        binding.chinese.visible()
                    else
                        binding.chinese.inVisible()
                    // Any is_collect value other than "1" gets the not-collected icon.
                    if (model.is_collect == "1") {
                        binding.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                    } else {
                        binding.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                    }
                    binding.text.text = model.word
                    binding.chinese.text = model.interpretation.wordInterpretation()
                    // Rows with a null or empty audio URL hide the speaker icon.
                    if (model.word_audio.isNullOrEmpty()) {
                        binding.ivSpeak.inVisible()
                    } else {
                        binding.ivSpeak.visible()
                    }
                }
            }
            onClick(R.id.iv_collect) {
                val model = getModel<Any?>() as WordListData
                // Picks the opposite of the current flag: "1" (collected) posts type 2, anything
                // else posts type 1.
                val type = if (model.is_collect == "1") 2 else 1
                scopeDialog {
                    Post<Any?>("/api/english/wordCollect") {
                        json(
                            "word_ids" to model.id.toString(),
                            "type" to type,
                            "lexicon_id" to mViewModel.lexicon_id
                        )
                    }.await()
                    // Runs only after the awaited request returns, so the local flag changes only
                    // after the server call. For example, type 2 sets "2", and the next bind shows
                    // the not-collected icon.
                    model.is_collect = if (type == 1) "1" else "2"
                    adapter.notifyDataSetChanged()
                }
            }
            onClick(R.id.iv_speak) {
                val model = getModel<Any?>() as WordListData
                playVoice(model.word_audio)
            }
        }.apply {
            mBind.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                showMean = isChecked
                mBind.rv.adapter?.notifyDataSetChanged()
            }

            mBind.state.onRefresh {
                scopeDialog {
                    val rt = Post<ResponseWithData<WordList>>("/api/english/wordGetList") {
                        json(
                            "page" to 1,
                            "page_size" to Int.MAX_VALUE,
                            "type" to 4,
                            "lexicon_id" to mViewModel.lexicon_id
                        )
                    }.await().data
                    // The count comes from the server's total, not from the list size. A null body
                    // gives 0 and the empty state.
                    val count = rt?.total ?: 0
                    mBind.tvCount.text = "单词数 $count"
                    models = rt?.data ?: emptyList()
                    if (count == 0)
                        mBind.state.showEmpty()
                    else
                        mBind.state.showContent()
                }.catch {
                    // Any failure in the request block shows the error state instead of the list.
                    mBind.state.showError(it)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, so flags changed on other screens show up here.
        mBind.state.refresh()
    }

    private fun playVoice(url: String?) {
        // A null URL returns without touching the player. Otherwise the previous playback is
        // released before the new URL is set and started.
        url ?: return
        PlayEngine.INSTANCE.release()
        PlayEngine.INSTANCE.setUrl(url)
        PlayEngine.INSTANCE.start()
    }


}
