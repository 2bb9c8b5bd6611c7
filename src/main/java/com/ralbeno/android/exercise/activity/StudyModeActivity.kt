/*
 * Shows a swipeable series of word detail pages built from a comma-separated list of word ids,
 * with a page counter, next and previous buttons, an optional auto-advance countdown per word and
 * an elapsed-time clock. start packs its arguments into intent extras, which the delegated
 * properties read back. initView builds one WordDetailFragment per id, binds them to the pager and
 * starts the timers. secondsToMmSs both formats the clock and stores min, sec and totalTime, which
 * the finish screen and the progress POST later read.
 */
package com.ralbeno.android.exercise.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drake.net.Post
import com.drake.net.time.Interval
import com.drake.net.utils.scopeNet
import com.dylanc.longan.doOnLifecycle
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.databinding.ActivityStudyModeBinding
import com.ralbeno.android.exercise.bean.RecordLearningWordsResp
import com.ralbeno.android.word.WordDetailFragment
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import java.util.concurrent.TimeUnit

class StudyModeActivity : YcBaseActivity<BaseViewModel, ActivityStudyModeBinding>() {

    companion object {

        private const val KEY_LEARN_MODE_WORDS = "KEY_LEARN_MODE_WORDS"

        private const val KEY_LEARN_MODE_WORDS_ID_KEY = "KEY_LEARN_MODE_WORDS_ID_KEY"

        private const val KEY_INTERVAL_TIME = "KEY_INTERVAL_TIME"

        private const val KEY_TOTAL = "KEY_TOTAL"

        private const val KEY_LEXICON_ID = "KEY_LEXICON_ID"

        private const val KEY_LEARN_TIME_ID = "KEY_LEARN_TIME_ID"

        private const val KEY_LEARN_PLAN_ID = "KEY_LEARN_PLAN_ID"

        fun start(
            learn_mode_words: String,
            learn_mode_word_id_key: String?,
            intervalTime: Int,
            total: Int,
            lexicon_id: Int,
            learn_time_id: Int,
            learn_plan_id: Int
        ) {
            topActivity.startActivity<StudyModeActivity>(
                KEY_LEARN_MODE_WORDS to learn_mode_words,
                KEY_LEARN_MODE_WORDS_ID_KEY to learn_mode_word_id_key,
                KEY_INTERVAL_TIME to intervalTime,
                KEY_TOTAL to total,
                KEY_LEXICON_ID to lexicon_id,
                KEY_LEARN_TIME_ID to learn_time_id,
                KEY_LEARN_PLAN_ID to learn_plan_id
            )
        }
    }

    /**
     * Comma-separated word ids; with the empty default no pages are created.
     */
    private val learn_mode_words by intentExtras(KEY_LEARN_MODE_WORDS, "")

    /**
     * Start page index kept as a string and turned into a number with toIntSafe wherever it is
     * used.
     */
    private val learn_mode_words_id_key by intentExtras(KEY_LEARN_MODE_WORDS_ID_KEY, "")

    private val intervalTime by intentExtras(KEY_INTERVAL_TIME, 0)

    /**
     * Seconds the elapsed clock starts from; it is subtracted again when reporting, so the server
     * receives only this session's time.
     */
    val mTotal by intentExtras(KEY_TOTAL, 0)

    val lexicon_id by intentExtras(KEY_LEXICON_ID, 0)

    val learn_time_id by intentExtras(KEY_LEARN_TIME_ID, 0)

    val learn_plan_id by intentExtras(KEY_LEARN_PLAN_ID, 0)

    private val fragmentList = mutableListOf<Fragment>()

    private var wordList = mutableListOf<String>()

    private lateinit var countDown: Interval

    private lateinit var positiveTimingInterval: Interval

    /**
     * Last clock value in seconds, together with min and sec, written on each tick by
     * secondsToMmSs.
     */
    var totalTime = 0

    var min = 0

    var sec = 0

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("", onLeftClick = {
            finish()
        })
        // Record learning progress whenever the screen stops
        doOnLifecycle(onStop = {
            fetchRecordLearningWords()
        })
        // For example "12,7,30" yields three pages whose WordDetailFragments get ids 12, 7 and 30,
        // all with the same lexicon_id.
        if (learn_mode_words.isNotEmpty()) {
            wordList = learn_mode_words.split(",").toMutableList()
            for (i in wordList.indices) {
                fragmentList.add(WordDetailFragment.newInstance(wordList[i].toIntSafe(), lexicon_id))
            }
        }
        mBind.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                // The counter is 1-based, so position 0 of 3 words reads as the first of 3.
                mBind.rtvNum.text = "${(position + 1).formatNumber()}/${wordList.size}"
                // Only the last page relabels the next button, which then finishes the session
                // instead of paging.
                if (position == wordList.size - 1) {
                    mBind.rtvNext.text = "完成学习"
                } else {
                    mBind.rtvNext.text = "下一个"
                }
                setBtnLast()
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })
        mBind.vp.bindFragment(supportFragmentManager, fragmentList, limit = 3)
        mBind.vp.currentItem = learn_mode_words_id_key.toIntSafe()
        // Set here as well because this text is otherwise only updated by onPageSelected.
        mBind.rtvNum.text = "${learn_mode_words_id_key.toIntSafe() + 1}/${wordList.size}"
        if (intervalTime > 0) {
            startCountDown()
        }
        setBtnLast()
        // End -1 with start mTotal makes the clock count on from mTotal; onlyResumed ties ticking
        // to the resumed state.
        positiveTimingInterval = Interval(-1, 1, TimeUnit.SECONDS, mTotal.toLong()).onlyResumed(this)
        positiveTimingInterval.subscribe { l ->
            mBind.rtvPositiveTiming.text = secondsToMmSs(l.toInt())
        }.start()
    }

    fun startCountDown() {
        // Counts from intervalTime down to 0; for example intervalTime 5 ticks 5, 4, 3, 2, 1, 0
        // and acts at 0.
        countDown = Interval(0, 1, TimeUnit.SECONDS, intervalTime.toLong()).onlyResumed(this)
        countDown.subscribe { l ->
            if (l == 0L) {
                cancel()
                // The countdown is re-created for the next page except on the last page, where
                // auto-advance stops.
                if (mBind.vp.currentItem != wordList.size - 1) {
                    startCountDown()
                    mBind.vp.setCurrentItem(mBind.vp.currentItem + 1, true)
                }
            }
        }.start()
    }

    fun setBtnLast() {
        // The previous button is disabled on the first page and enabled on every other page.
        if (mBind.vp.currentItem == 0) {
            mBind.rtvLast.isEnabled = false
        } else {
            mBind.rtvLast.isEnabled = true
        }
    }

    fun secondsToMmSs(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        min = minutes
        sec = remainingSeconds
        totalTime = seconds
        // For example 125 seconds gives min 2, sec 5 and the text "02:05".
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(
            mBind.rtvNext, mBind.rtvLast
        ) { v ->
            when (v) {
                mBind.rtvNext -> {
                    // The finish screen receives min and sec from the latest clock tick.
                    if (mBind.vp.currentItem == wordList.size - 1) {
                        //完成学习了
                        StudyModeFinishActivity.start(wordList.size, min, sec)
                        finish()
                    } else {
                        mBind.vp.setCurrentItem(mBind.vp.currentItem + 1, true)
                    }
                }
                mBind.rtvLast -> {
                    // Also guards against paging before index 0 in case the click still arrives.
                    if (mBind.vp.currentItem == 0) return@setOnclick
                    mBind.vp.setCurrentItem(mBind.vp.currentItem - 1, true)
                }
                else -> {}
            }
        }
    }

    private fun fetchRecordLearningWords() {
        scopeNet {
            Post<RecordLearningWordsResp>("/api/english/recordLearningWords") {
                // learn_mode_word_id_key is sent as 0 on the last page and otherwise as the
                // current index. total is clock seconds minus mTotal: with mTotal 60 and a clock
                // at 95 it sends 35. Request failures are caught and dropped.
                json(
                    "word_id" to wordList[mBind.vp.currentItem].toIntSafe(),
                    "lexicon_id" to lexicon_id,
                    "learn_time_id" to learn_time_id,
                    "learn_plan_id" to learn_plan_id,
                    "type" to "mastered",
                    "learn_mode_word_id_key" to if (mBind.vp.currentItem == wordList.size - 1) 0 else mBind.vp.currentItem,
                    "mode" to 2,
                    "total" to totalTime - mTotal
                )
            }.await()
        }.catch { }
    }

}
