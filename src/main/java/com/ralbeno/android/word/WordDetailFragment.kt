/*
 * Shows the details of one word, using the word_id and lexicon_id passed in its arguments.
 * initView first sets up the click handlers and two lists that share one row layout, then posts to
 * wordDetail and fills the header, meaning and both lists from the reply. Tapping the speaker or a
 * list row plays audio through the shared PlayEngine. The collect icon toggles the favourite on
 * the server and mirrors the result into the cached wordDetails. The isPlay flag makes the word
 * audio auto-play once, either when loading ends while the fragment is resumed or at the next
 * onResume after that.
 */
package com.ralbeno.android.word

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.databinding.FragmentWordDetailBinding
import com.ralbeno.android.databinding.RvItemWordDetailBinding
import com.ralbeno.common.audio.PlayEngine
import com.ralbeno.common.ext.addHighLight
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible

/**
 * @description 单词详情
 */
class WordDetailFragment : YcBaseFragment<BaseViewModel, FragmentWordDetailBinding>() {

    /**
     * Both adapters are assigned in initView before the request starts, because the request
     * coroutine writes their models.
     */
    private lateinit var adapter1: BindingAdapter
    private lateinit var adapter2: BindingAdapter
    /**
     * Set to true just before the first auto-play and never reset, so auto-play happens at most
     * once per fragment instance.
     */
    private var isPlay = false
    /**
     * Stays null until the detail request returns, so the speaker tap and onResume do nothing
     * before then.
     */
    var wordDetails: WordDetails? = null

    companion object {
        const val TAG = "WordDetailFragment"
        /**
         * Both ids go into the arguments; any key that is missing is read back later as 0.
         */
        fun newInstance(word_id: Int, lexicon_id: Int): WordDetailFragment {
            val fragment = WordDetailFragment()
            val bundle = Bundle()
            bundle.putInt("word_id", word_id)
            bundle.putInt("lexicon_id", lexicon_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A null url is ignored. Otherwise the previous clip is released before the new url is set, so
     * only one clip plays at a time.
     */
    fun playVoice(url: String?) {
        Log.d(TAG, "playVoice: $url")
        url?.let {
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.setUrl(it)
            PlayEngine.INSTANCE.start()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.llSpeak.setOnClickListener {
            val wordAudio = wordDetails?.word?.word_audio
            playVoice(wordAudio)
        }
        mBind.ivCollect.setOnClickListener {
            // The action comes from the cached flag: "1" gives 2 (cancel), and any other value,
            // including null, gives 1 (collect).
            val action =
                // 如果当前单词是已经收藏了，则type=2，会取消收藏
                if (wordDetails?.word?.is_collect == "1") 2
                else 1
            scopeDialog {
                Post<Any?>("/api/english/wordCollect") {
                    json(
                        "word_ids" to "${wordDetails?.word?.id}",
                        "type" to action,
                        "lexicon_id" to arguments?.getInt("lexicon_id", 0)
                    )
                }.await()
                // This block runs only after await returns, so the icon and the cached flag change
                // only when the request completes.
                wordDetails?.word?.apply {
                    // 1是收藏 2是取消
                    val newAction = if (action == 1) {
                        mBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                        "1"
                    } else {
                        mBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                        "2"
                    }
                    // The flag is stored as "1" or "2". The next tap reads it, so "2" leads back
                    // to action 1.
                    is_collect = newAction
                }
            }
        }
        adapter1 = mBind.rv1.linear().setup {
            setExpandAnimationEnabled(false)
            addType<ExampleJson>(R.layout.rv_item_word_detail)
            // The safe cast skips any row whose model is not an ExampleJson.
            onBind {
                (getModel<Any>() as? ExampleJson)?.let { data ->
                    val binding = getBinding<RvItemWordDetailBinding>()
                    // A null sentence or highlight becomes "", so the highlight call always gets
                    // strings.
                    binding.text.addHighLight(
                        data.example ?: "",
                        listOf(data.word_highlight ?: ""),
                        Color.parseColor("#2A76FF")
                    )
                    binding.chinese.text = data.example_interpretation
                    if (data.example_audio.isNullOrEmpty()) {
                        // Hides only the icon; a row tap still calls playVoice, which ignores a
                        // null url.
                        binding.ivSpeak.inVisible()
                    } else {
                        binding.ivSpeak.visible()
                    }
                }
            }
            onClick(R.id.ll_root) {
                getModel<ExampleJson>().let { data ->
                    playVoice(data.example_audio)
                }
            }
        }

        // Mirrors the first list but reads the real_question fields of RealQuestionInfo.
        adapter2 = mBind.rv2.linear().setup {
            setExpandAnimationEnabled(false)
            addType<RealQuestionInfo>(R.layout.rv_item_word_detail)
            onBind {
                (getModel<Any>() as? RealQuestionInfo)?.let { data ->
                    val binding = getBinding<RvItemWordDetailBinding>()
                    binding.text.addHighLight(
                        data.real_question ?: "",
                        listOf(data.word_highlight ?: ""),
                        Color.parseColor("#2A76FF")
                    )
                    binding.chinese.text = data.real_question_interpretation
                    if (data.real_question_audio.isNullOrEmpty()) {
                        binding.ivSpeak.inVisible()
                    } else {
                        binding.ivSpeak.visible()
                    }
                }
            }
            onClick(R.id.ll_root) {
                getModel<RealQuestionInfo>().let { data ->
                    playVoice(data.real_question_audio)
                }
            }
        }

        // The request is tied to the fragment's lifecycle.
        scopeNetLife {
            val result = Post<WordDetails>("/api/english/wordDetail") {
                json(
                    "word_id" to arguments?.getInt("word_id", 0),
                    "lexicon_id" to arguments?.getInt("lexicon_id", 0)
                )
            }.await()

            // Stored before the UI updates so the click handlers and onResume can read it.
            wordDetails = result
            // 设置单词
            mBind.tvWord.text = result.word?.word
            // 设置收藏
            mBind.ivCollect.setImageResource(
                if (result.word?.is_collect == "1") R.mipmap.ic_word_collect_yes
                else R.mipmap.ic_word_collect_no
            )
            // The collect icon is shown only once its state is known.
            mBind.ivCollect.visible()
            // 设置音标文本
            mBind.tvSpeak.text = result.word?.phonetic_symbol
            // 如果音频地址为空
            if (result.word?.word_audio.isNullOrEmpty()) {
                mBind.ivSpeak.inVisible()
            } else {
                mBind.ivSpeak.visible()
                // If loading ends while the fragment is not resumed, auto-play waits for onResume.
                if (!isPlay && isResumed) {
                    isPlay = true
                    playVoice(wordDetails?.word?.word_audio)
                }
            }
            // 如果翻译内容为空，隐藏
            if (result.word?.interpretation.isNullOrEmpty()) {
                mBind.l0.gone()
            } else {
                mBind.l0.visible()
                mBind.tvMean.text = result.word?.interpretation.wordInterpretation()
            }

            // Each section is hidden when its list is null or empty and is shown with its models
            // otherwise.
            if (result.example_json.isNullOrEmpty()) {
                mBind.l1.gone()
            } else {
                mBind.l1.visible()
                adapter1.models = result.example_json
            }
            if (result.real_question_info.isNullOrEmpty()) {
                mBind.l2.gone()
            } else {
                mBind.l2.visible()
                adapter2.models = result.real_question_info
            }
        }
    }

    /**
     * Covers the case where loading finished before the fragment resumed. On an earlier resume,
     * wordDetails is still null and nothing plays.
     */
    override fun onResume() {
        super.onResume()
        if (!isPlay && !wordDetails?.word?.word_audio.isNullOrEmpty()) {
            isPlay = true
            playVoice(wordDetails?.word?.word_audio)
        }
    }

}
