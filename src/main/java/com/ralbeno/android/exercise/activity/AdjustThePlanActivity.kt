/*
 * Screen for adjusting a word-recitation plan. It parses the plan Info passed as JSON and fills
 * the header with the cover, name, progress and expected date. It then posts the number of words
 * still to learn and fills three wheels (new words, review words, days) from the response. The
 * new-words and days wheels share one index, so each pick shows the matching completion date.
 * Saving posts the chosen new and review counts with the lexicon id and new-plan flag, then
 * returns to ReciteWordsActivity.
 */
package com.ralbeno.android.exercise.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.finishToActivity
import com.dylanc.longan.intentExtras
import com.dylanc.longan.topActivity
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.Toaster
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityAdjustThePlanBinding
import com.ralbeno.android.exercise.bean.AdjustThePlanRespBean
import com.ralbeno.android.exercise.bean.DailyScheduledTasksRespBean
import com.ralbeno.android.exercise.bean.Info
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toDoubleSafe
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import me.bzcoder.easyglide.EasyGlide.loadImage

/**
 * 调整计划
 */
class AdjustThePlanActivity : YcBaseActivity<BaseViewModel, ActivityAdjustThePlanBinding>() {
    companion object {
        private const val KEY_JSON = "KEY_JSON"
        private const val KEY_IS_NEW_PLAN = "KEY_IS_NEW_PLAN"
        /**
         * Uses the top activity as the launch context, so it can be called without a Context;
         * is_new_plan defaults to 1 and is stored in the bundle as given.
         */
        fun start(respJson: String, is_new_plan: Int? = 1) {
            val activity = topActivity
            val intent = Intent(activity, AdjustThePlanActivity::class.java)
                .putExtras(bundleOf(KEY_JSON to respJson, KEY_IS_NEW_PLAN to is_new_plan))
            activity.startActivity(intent)
        }
    }

    /**
     * Defaults to an empty string when the extra is missing, which initView treats as having no
     * plan info.
     */
    private val respJson: String by intentExtras(KEY_JSON, "")

    /**
     * Falls back to 1 when the extra is absent; on save it is sent unchanged as is_new_plan.
     */
    private val isNewPlan: Int by intentExtras(KEY_IS_NEW_PLAN, 1)

    /**
     * Index shared by the new-words and days wheels; it picks the entry in
     * expected_completion_dates shown as the estimated date.
     */
    private var mCurrentPosition: Int = 0

    private var respInfo: Info? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("调整计划", onLeftClick = {
            finish()
        })
        // A blank string or malformed JSON leaves respInfo null, because runCatching turns a Gson
        // failure into null instead of crashing the screen.
        respInfo = if (respJson.isBlank()) {
            null
        } else {
            respJson.runCatching {
                GsonFactory.getSingletonGson().fromJson<Info>(this, object : TypeToken<Info>() {}.type)
            }.getOrNull()
        }
        // respInfo must be set before fetchData runs, since the request and the wheel defaults
        // read it.
        respInfo?.run {
            mBind.ivCover.loadImage(
                this@AdjustThePlanActivity,
                cover_img,
                R.mipmap.ic_english_src
            )
            mBind.tvName.text = lex_name ?: ""
            mBind.tvEstimatedDateOfCompletion.text =
                "预计完成日期：${expected_completion_date ?: ""}"
            mBind.tvMasteredWords.text =
                "已学习单词 $learn_words_total/$word_total (${proportion}%)"
            // Progress is truncated, not rounded: a proportion of "42.7" becomes 42.7 and then 42.
            mBind.pb.progress = proportion.toDoubleSafe().toInt()
        }
        fetchData()
    }


    private fun fetchData() {
        scopeDialog {
            val resp = Post<AdjustThePlanRespBean?>("/api/english/planDetail") {
                val wordNum = respInfo?.word_total.toIntSafe()
                val recited = respInfo?.learn_words_total.toIntSafe()
                // The server is sent the remaining count, not the total: a word_total of 3000 with
                // 1200 learned sends 1800.
                val left = wordNum - recited
                json(
                    "word_total" to left
                )
            }.await()
            resp?.run {
                // The new-words and days wheels move together and update the estimated date
                mBind.wheelPicker1.setOnWheelChangedListener(object :
                    OnWheelChangedListener {
                    override fun onWheelScrolled(wheelView: WheelView?, i: Int) {

                    }

                    override fun onWheelScrollStateChanged(wheelView: WheelView?, i: Int) {

                    }

                    override fun onWheelLoopFinished(wheelView: WheelView?) {

                    }

                    // Scrolls the days wheel to the same index, so the new_words and complete_days
                    // lists are read as parallel. The date comes from that index too: index 2
                    // shows expected_completion_dates[2].
                    override fun onWheelSelected(wheelView: WheelView?, i: Int) {
                        mCurrentPosition = i
                        mBind.wheelPicker3.scrollTo(i)
                        mBind.tvEstimatedDateOfCompletion.text =
                            "预计完成日期：${expected_completion_dates?.get(mCurrentPosition)}"
                    }
                })
                mBind.wheelPicker3.setOnWheelChangedListener(object :
                    OnWheelChangedListener {
                    override fun onWheelScrolled(wheelView: WheelView?, i: Int) {

                    }

                    override fun onWheelScrollStateChanged(wheelView: WheelView?, i: Int) {

                    }

                    override fun onWheelLoopFinished(wheelView: WheelView?) {

                    }

                    // Mirrors the new-words listener, keeping both wheels and the date on one
                    // index whichever wheel the user moves.
                    override fun onWheelSelected(wheelView: WheelView?, i: Int) {
                        mCurrentPosition = i
                        mBind.wheelPicker1.scrollTo(i)
                        mBind.tvEstimatedDateOfCompletion.text =
                            "预计完成日期：${expected_completion_dates?.get(mCurrentPosition)}"
                    }
                })
                // The listeners are attached before the data is set, so they exist when the wheels
                // are filled.
                mBind.wheelPicker1.data = new_words
                mBind.wheelPicker1.setDefaultValue(respInfo?.new_words)
                mBind.wheelPicker1.setFormatter {
                    "${it}个"
                }
                mBind.wheelPicker1.setCurtainCorner(4)
                mBind.wheelPicker2.data = review_words
                mBind.wheelPicker2.setFormatter {
                    "${it}个"
                }
                mBind.wheelPicker2.setDefaultValue(respInfo?.review_words)
                mBind.wheelPicker3.data = complete_days
                // Reads wheel 1's position after its default value is set on the lines above, so
                // the days wheel opens at the matching entry.
                mBind.wheelPicker3.scrollTo(mBind.wheelPicker1.currentPosition)
                mBind.wheelPicker3.setFormatter {
                    "${it}天"
                }
                mBind.wheelPicker3.setCurtainCorner(5)
            }
        }
    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            setOnclick(rtvSave) {
                // Runs the save only when the click came from the save button.
                if (it == rtvSave) {
                    fetchSave()
                }
            }
        }
    }

    private fun fetchSave() {
        scopeDialog {
            // daily_scheduled_tasks is serialized to a JSON string and nested inside the body, not
            // sent as an object; the wheel items are read as String.
            Post<Any?>("/api/english/planUpdate") {
                json(
                    "is_new_plan" to this@AdjustThePlanActivity.isNewPlan,
                    "lexicon_id" to respInfo?.lexicon_id.toIntSafe(),
                    "daily_scheduled_tasks" to DailyScheduledTasksRespBean(
                        new_words = mBind.wheelPicker1.getCurrentItem<String>(),
                        review_words = mBind.wheelPicker2.getCurrentItem<String>()
                    ).toJson()
                )
            }.await()
            Toaster.show("调整成功")
            // Runs only after the request has been awaited, then returns to ReciteWordsActivity.
            finishToActivity(ReciteWordsActivity::class.java)
        }
    }


}
