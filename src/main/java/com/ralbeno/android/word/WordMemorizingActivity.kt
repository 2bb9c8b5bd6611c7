/*
 * Shows one vocabulary word for memorising, records whether the learner knows it, and moves on to
 * the next word. Each word gets its own instance of this activity: the first request loads the
 * word, its example sentence and today's counters. A click on one of the two answer buttons posts
 * the result, and the reply decides what comes next. That can be another instance of this
 * activity, the detail screen, the summary screen or the end screen. Answers from the detail and
 * summary screens return through one result launcher, whose result code is read together with the
 * next_is_summary and next_is_ending flags that the record reply set. A shared "RefreshDelegate"
 * event drives the elapsed-time display and the countdown that reveals the meaning.
 */
package com.ralbeno.android.word

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityWordMemorizingBinding
import com.ralbeno.common.audio.PlayEngine
import com.ralbeno.common.ext.addHighLight
import com.ralbeno.common.ext.addHighLightWithImageSpan
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toFloatSafe
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.visible

class WordMemorizingActivity : YcBaseActivity<BaseViewModel, ActivityWordMemorizingBinding>() {
    /**
     * Seconds spent on this word. It starts at 1, goes up by one for each refresh event received
     * while the screen is resumed, and is sent as "total" when the answer is recorded.
     */
    private var currentTime = 1

    private var min = 0
    private var sec = 0

    private val word_id by intentExtras("word_id",0)
    private val learn_plan_id by intentExtras("learn_plan_id",0)
    private val learn_time_id by intentExtras("learn_time_id",0)
    private val lexicon_id by intentExtras("lexicon_id",0)
    /**
     * A value of 0 turns off the automatic reveal of the meaning; any other value is the number of
     * refresh ticks to count down first.
     */
    private val auto_mean_countdown by intentExtras("auto_mean_countdown",0)
    private var isCollect = false
    private var totalTime = 0
    private var autoMeanCount = 0
    private var autoShowMean = false
    /**
     * Stays null until the page request succeeds, and refresh ticks are ignored until then.
     */
    private var wordMemorizing: WordMemorizing? = null
    /**
     * The next three fields are filled from the record reply and read later by toNext and the
     * result callback, so they must be set before either of those runs.
     */
    private var next_word_id = 0
    private var next_is_ending = false
    private var next_is_summary = false
    /**
     * True only when the page has at least one example. handleTips does nothing without one.
     */
    private var hasMean = false
    private var exampleSpeakSpan: ImageSpan?=null
    private var exampleSpeak: ClickableSpan?=null

    companion object{
        /**
         * Opens the activity from whatever activity is on top, so it can be called from another
         * instance of this one or from other screens.
         */
        fun start(learn_plan_id: Int, learn_time_id: Int, lexicon_id: Int, word_id: Int, autoMeanCountdown: Int){
            Log.i("WordMemorizingActivity","start --> learn_plan_id: $learn_plan_id" +
                    ", learn_time_id: $learn_time_id" +
                    ", lexicon_id: $lexicon_id" +
                    ", word_id: $word_id" +
                    ", autoMeanCountdown: $autoMeanCountdown")
            topActivity.startActivity<WordMemorizingActivity>(
                "learn_plan_id" to learn_plan_id,
                "learn_time_id" to learn_time_id,
                "lexicon_id" to lexicon_id,
                "word_id" to word_id,
                "auto_mean_countdown" to autoMeanCountdown)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).let {
            it.statusBarDarkFont(true)
            it.navigationBarColor(R.color.white)
            it.titleBarMarginTop(mBind.titleBar)
            it.init()
        }
        mBind.titleBar.initBack("背词模式", onLeftClick = {
            finish()
        })
        // The countdown is copied so that handleTips can decrement it while auto_mean_countdown
        // keeps the value that is passed on to the next word.
        autoMeanCount = auto_mean_countdown
        autoShowMean = auto_mean_countdown != 0

        // Registered in initView because the Activity Result API requires registration before the
        // activity is started. The same launcher serves both the detail screen and the summary
        // screen.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            when(result.resultCode){
                // Result 1 means continue. If a summary is still pending, the summary screen opens
                // next, and its own result comes back into this callback.
                1 -> {
                    if (next_is_summary){
                        val intent = Intent(this, WordSummaryActivity::class.java)
                        intent.putExtra("learn_plan_id",learn_plan_id)
                        intent.putExtra("learn_time_id",learn_time_id)
                        intent.putExtra("lexicon_id",lexicon_id)
                        intent.putExtra("next_is_ending",next_is_ending)
                        launcher.launch(intent)
                    }else{
                        toNext()
                    }
                }
                // Result 2 clears the summary. The clear request is launched without waiting for
                // its reply, and next_is_summary is reset so that toNext goes to the next word
                // instead of reopening the summary.
                2 -> {
                    scopeNetLife {
                        Post<Any?>("/api/english/clearSummary"){
                            json("learn_time_id" to learn_time_id)
                        }
                    }
                    next_is_summary = false
                    if (next_is_ending){
                        WordMemorizingEndActivity.start(learn_time_id, learn_plan_id)
                        finish()
                    }else{
                        toNext()
                    }

                }
            }
        }

        // A single handler for all five clickable views, told apart by identity in the when below.
        setOnclick(mBind.llSpeak,mBind.ivCollect,mBind.llTips,mBind.tvYes,mBind.tvNo) {
            when(it) {
                mBind.llSpeak -> {
                    playVoice(wordMemorizing?.word?.word_audio)
                }
                mBind.ivCollect -> {
                    //网络接口
                    scopeDialog {
                        Post<Any?>("/api/english/wordCollect"){
                            // Type 2 is sent when the word is already collected and type 1 when it
                            // is not. The flag and icon flip only after await returns.
                            json("word_ids" to word_id.toString(),
                                "type" to if(isCollect) 2 else 1,
                                "lexicon_id" to lexicon_id)
                        }.await()
                        isCollect = !isCollect
                        if (isCollect){
                            mBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
                        }else{
                            mBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
                        }
                    }
                }
                // Child 1 of the switcher is the revealed meaning. This makes the same switch that
                // handleTips makes when its countdown ends.
                mBind.llTips -> {
                    mBind.viewSwitcher.displayedChild = 1
                }
                mBind.tvYes -> {
                    //网络接口
                    recordLearningWords("mastered")
                }
                mBind.tvNo -> {
                    //网络接口
                    recordLearningWords("unfamiliar")
                }
            }
        }


        //网络接口
        scopeDialog {
            wordMemorizing = Post<WordMemorizing>("/api/english/memorizeWordPage"){
                json("learn_plan_id" to learn_plan_id,
                    "word_id" to word_id,
                    "lexicon_id" to lexicon_id)
            }.await()

            val word = wordMemorizing?.word
            // Only the string "1" counts as collected; a missing word or flag counts as not
            // collected.
            isCollect = (word?.is_collect ?: "") == "1"
            if (isCollect){
                mBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_yes)
            }else{
                mBind.ivCollect.setImageResource(R.mipmap.ic_word_collect_no)
            }
            val info = wordMemorizing?.info
            // Time already spent on today's plan, which handleTime adds to currentTime.
            totalTime = info?.total.toIntSafe()
            handleTime()
            mBind.tvTodayNow.text = info?.new_words ?: "" //今日新词
            mBind.tvTodayAll.text = info?.new_words_total ?: "" //今日新词总数
            mBind.tvReviewNow.text = info?.review_words ?: "" //复习单词
            mBind.tvReviewAll.text = info?.review_words_total ?: "" //复习单词总数
            //进度条
            val doneCount = info?.new_words.toFloatSafe() + info?.review_words.toFloatSafe()
            val totalCount = info?.new_words_total.toFloatSafe() + info?.review_words_total.toFloatSafe()
            // Example: 3 new words plus 2 reviewed, out of 10 plus 10, gives 5/20 = 0.25 and a bar
            // value of 25. If both totals are zero, 0f/0f is NaN, and toInt turns NaN into 0.
            val progress = doneCount / totalCount
            mBind.progress.setProgress((progress*100f).toInt())


            mBind.tvWord.text = word?.word ?: ""
            mBind.tvSpeak.text = word?.phonetic_symbol ?: ""
            // When the word has audio it plays at once on load. Otherwise the speaker icon is
            // hidden but still takes up its space.
            if(word?.word_audio.isNullOrEmpty()){
                mBind.ivSpeak.inVisible()
            }else{
                mBind.ivSpeak.visible()
                playVoice(word?.word_audio)
            }
            hasMean = !wordMemorizing?.example_json.isNullOrEmpty()
            if (hasMean){
                mBind.viewSwitcher.visible()

                // Only the first example is shown, with its highlight word coloured in the sample
                // text.
                val firstExample = wordMemorizing?.example_json?.firstOrNull()
                val audio = firstExample?.example_audio
                val exampleStr = firstExample?.example ?: ""
                val highlight = firstExample?.word_highlight ?: ""

                // Only offer the speaker icon when the example has audio to play
                if (!audio.isNullOrEmpty()){
                    ContextCompat.getDrawable(this@WordMemorizingActivity, R.mipmap.ic_word_mean_voice)?.let {
                        val size = this@WordMemorizingActivity.resources.getDimension(R.dimen._20dp).toInt()
                        it.setBounds(0,0, size, size)
                        exampleSpeakSpan = ImageSpan(it)
                    }
                    // The click reads the example audio again from wordMemorizing when tapped,
                    // rather than using the local audio value.
                    exampleSpeak = object: ClickableSpan(){
                        override fun onClick(widget: View) {
                            playVoice(wordMemorizing?.example_json?.firstOrNull()?.example_audio ?: "")
                        }

                    }
                    exampleSpeakSpan?.let {
                        mBind.tvSample.addHighLightWithImageSpan(exampleStr, listOf(highlight), Color.parseColor("#2A76FF"), it , exampleSpeak)
                    }
                }else{
                    mBind.tvSample.addHighLight(exampleStr, listOf(highlight), Color.parseColor("#2A76FF"))
                }
            }
            mBind.llMain.visible()
        }.catch {
            // Any failure of the page request shows the message and closes the screen, because
            // there is no word to display.
            Toaster.show(it.message.toString())
            finish()
        }

        LiveEventBus.get<Int>("RefreshDelegate").observe(this) {
            // Events that arrive while the screen is paused or covered are dropped, so neither the
            // time nor the countdown moves then.
            if(lifecycle.currentState == Lifecycle.State.RESUMED){
                if (wordMemorizing != null){
                    currentTime++
                    handleTime()
                    handleTips()
                }
            }
        }
    }

    /**
     * Declared here but assigned in initView before it can be used by recordLearningWords or
     * toNext.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Stops any playing audio and posts the answer with mode 1 and the elapsed seconds. The reply
     * code then picks one of four paths: -1, -2, -3 or any other code.
     */
    private fun recordLearningWords(type: String){
        PlayEngine.INSTANCE.release()
        scopeDialog {
            val recordLearningWords = Post<RecordLearningWords>("/api/english/recordLearningWords"){
                json("word_id" to word_id,
                    "lexicon_id" to lexicon_id,
                    "learn_time_id" to learn_time_id,
                    "learn_plan_id" to learn_plan_id,
                    "type" to if(type == "mastered") "mastered" else "unfamiliar",
                    "mode" to 1,
                    "total" to currentTime)
            }.await()
            when(recordLearningWords.code){
                "-1" -> {
                    // Code -1 shows a dialog that cannot be dismissed with back or an outside tap.
                    // Both buttons close this screen, and confirming also posts 1 on the
                    // "open_library" event.
                    XPopup.Builder(this@WordMemorizingActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(WordDeletedDialog(this@WordMemorizingActivity, onConfirm = {
                            finish()
                            LiveEventBus.get<Int>("open_library").post(1)
                        }, onCancel = {
                            //取消
                            finish()
                        })).show()

                }
                "-2" -> {
                    Toaster.show("当前单词已被删除")
                    // The next word is the first id in the comma-separated learn_words. For
                    // example, "57,58,60" gives 57.
                    next_word_id = recordLearningWords.learn_words?.split(",")?.first().toIntSafe()
                    next_is_ending = recordLearningWords.is_complete == "1"
                    // A summary comes next when the plan is complete or the reply asks for one.
                    // The only case that goes straight to another word is "not complete and
                    // is_summary not 1".
                    if (!next_is_ending && recordLearningWords.is_summary != "1"){
                        next_is_summary = false
                    } else{
                        next_is_summary = true
                    }
                    toNext()

                }
                "-3" -> {
                    Toaster.show("单词被删，今日计划完成")

                    // Code -3 forces both the end and the summary without reading a next word id,
                    // so toNext opens the summary screen. Result 2 from that screen then leads to
                    // the end screen.
                    next_is_ending = true

                    next_is_summary = true
                    toNext()
                }
                else -> {
                    next_word_id = recordLearningWords.learn_words?.split(",")?.first().toIntSafe()
                    next_is_ending = recordLearningWords.is_complete == "1"

                    if (!next_is_ending && recordLearningWords.is_summary != "1"){
                        next_is_summary = false
                    } else{
                        next_is_summary = true
                    }

                    // A mastered word moves on right away. An unfamiliar word first opens its
                    // detail screen, and the flags set above are used when it returns through the
                    // launcher.
                    when(type){
                        "mastered" -> {
                            toNext()
                        }
                        else -> {
                            //去详情，回调时通过 next_is_ending 和 next_is_summary 跳转
                            val intent = Intent(this@WordMemorizingActivity, WordDetailActivity::class.java)
                            // The detail screen receives only the word and lexicon ids. The plan
                            // and time ids stay here for the next step.
                            intent.putExtra("word_id",word_id)
                            intent.putExtra("lexicon_id",lexicon_id)
                            launcher.launch(intent)
                        }
                    }
                }
            }
        }
    }

    private fun toNext(){
        if (next_is_summary){
            val intent = Intent(this, WordSummaryActivity::class.java)
            intent.putExtra("learn_plan_id",learn_plan_id)
            intent.putExtra("learn_time_id",learn_time_id)
            intent.putExtra("lexicon_id",lexicon_id)
            intent.putExtra("next_is_ending",next_is_ending)
            launcher.launch(intent)
        }else{
            //跳下一个 finish 自己
            start(learn_plan_id,learn_time_id,lexicon_id,next_word_id,auto_mean_countdown)
            // The next word gets a fresh instance, so this one is finished and its state is not
            // reused.
            finish()
        }
    }

    /**
     * Replaces any clip that is playing with the given url. A null url leaves the current playback
     * alone.
     */
    private fun playVoice(url: String?) {
        Log.d("WordMemorizingActivity","playVoice: $url")
        url?.let {
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.setUrl(it)
            PlayEngine.INSTANCE.start()
        }
    }

    private fun handleTips() {
        if (!hasMean){
            return
        }
        // The countdown runs only while the meaning is still hidden. For example, with a value of
        // 3, three ticks show 3, 2 and 1, and the fourth tick reveals the meaning.
        if (autoShowMean && mBind.viewSwitcher.displayedChild == 0){
            if (autoMeanCount > 0){
                mBind.tvCountDown.text = autoMeanCount.toString()+"秒后自动显示"
                autoMeanCount--
            }else{
                mBind.viewSwitcher.displayedChild = 1
            }
        }
    }

    private fun handleTime() {
        // Minutes and seconds come from the total seconds. For example, totalTime 125 plus
        // currentTime 10 gives 135, shown as 2 and 15. Seconds are not zero-padded.
        val _min = (totalTime + currentTime) / 60
        sec = (totalTime + currentTime) % 60
        min = _min
        mBind.tvTimeMin.text = min.toString()
        mBind.tvTimeSec.text = sec.toString()
    }

    /**
     * The custom title bar set up in initView is used instead of the base class toolbar.
     */
    override fun showToolBar(): Boolean = false


}
