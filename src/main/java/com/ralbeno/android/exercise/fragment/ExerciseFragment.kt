/*
 * Drives the practice home screen: it fills a study-statistics card, a word-recitation card and a
 * tab pager of topic pages from backend POST requests. initView draws placeholder text and wires
 * the record links. lazyLoadData then starts three separate requests, each inside its own
 * scopeDialog, and writes their results straight into the view binding. fetchDurationData switches
 * the statistics card between mode 1 and mode 2, and the click handlers call it again to switch.
 * All numeric text goes through setStudyText or setReciteWordsText, which build size and color
 * spans and show dashes whenever the user is not logged in.
 */
package com.ralbeno.android.exercise.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drake.net.Post
import com.drake.net.utils.catch
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getDimension
import com.dylanc.longan.parseColor
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseVbFragment
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.ext.bindFragment
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.FragmentExerciseBinding
import com.ralbeno.android.exercise.activity.ReciteWordsActivity
import com.ralbeno.android.exercise.bean.DurationRespBean
import com.ralbeno.android.exercise.bean.ModularListResp
import com.ralbeno.android.exercise.bean.PracticeHomeRespBean
import com.ralbeno.android.exercise.dialog.LearningDataDialog
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.secondsToHours
import com.ralbeno.common.ext.secondsToMinutes
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.visible

/**
 * 刷题Fragment
 */
class ExerciseFragment : BaseVbFragment<BaseViewModel, FragmentExerciseBinding>() {
    /**
     * Parallel to titleList: the fragment at index i is shown under the title at index i, so the
     * two lists are filled together and handed to the pager as a pair.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()

    /**
     * Runs before any data arrives, so each value cell first shows only its unit and label, or
     * dashes when logged out.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setStudyText(mBind.tvCommon1, mBind.tvCommon11, "", "分钟", "学习时长")
        setStudyText(mBind.tvCommon2, mBind.tvCommon22, "", "题", "做题量")
        setStudyText(mBind.tvCommon3, mBind.tvCommon33, "", "%", "正确率")
        setReciteWordsText(mBind.tvHaveLearnedToday, "", "")
        setReciteWordsText(mBind.tvAllLearned, "", "")
        setReciteWordsText(mBind.tvLearningTime, "", "/min")

        // Styles the tab labels: size 14 and not bold normally, size 16 and bold when selected.
        // The styler is attached to tabLayout first, then bind() applies these settings.
        BaseText::class.java.newInstance().let {
            it.bindTabLayout(mBind.tabLayout)
            it.setNormalTextBold_2(false)
                .setSelectTextBold_2(true)
                .setNormalTextSize_2(14f)
                .setSelectTextSize_2(16f)
                .bind()
        }

        setOnclick(
            mBind.tvCuotiben,
            mBind.tvShoucangben,
            mBind.tvZuotijilu
        ) {
            // Each record entry opens a web page under base_url with a hash route, and type=1 and
            // type=2 pick between two views of the same bankCollect route. The page is opened only
            // from inside checkLogin's callback.
            when (it) {
                mBind.tvCuotiben -> {
                    checkLogin {
                        YcWebViewActivity.start(
                            "${getString(R.string.base_url)}edu-h5/#/bankCollect?type=1"
                        )
                    }
                }
                mBind.tvShoucangben -> {
                    checkLogin {
                        YcWebViewActivity.start(
                            "${getString(R.string.base_url)}edu-h5/#/bankCollect?type=2"
                        )
                    }
                }
                mBind.tvZuotijilu -> {
                    checkLogin {
                        YcWebViewActivity.start(
                            "${getString(R.string.base_url)}edu-h5/#/bankRecord"
                        )
                    }
                }
            }
        }
    }

    /**
     * Each request runs in its own scopeDialog, so a failure in one does not stop the others from
     * updating their cards.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // Mode 1 is the view the statistics card starts in.
        fetchDurationData(1)
        fetchModularGetList()
        fetchWord()
    }

    private fun fetchWord() {
        scopeDialog {
            // The result of this first request is discarded. It is awaited only so the homepage
            // request starts after it finishes, and if it throws, the homepage values are not
            // updated.
            Post<Any?>("/api/english/todayPlan").await()
            Post<PracticeHomeRespBean?>("/api/english/wordHomepage").await()?.let {
                // Each missing field falls back to an empty name or "0", so a partial info object
                // still renders. For example, today_learn 5 and new_words 20 give a large "5"
                // followed by a small "/20".
                mBind.tvVocabulary.text = it.info?.name ?: ""
                setReciteWordsText(
                    mBind.tvHaveLearnedToday,
                    it.info?.today_learn ?: "0",
                    "/${it.info?.new_words ?: "0"}"
                )
                setReciteWordsText(
                    mBind.tvAllLearned,
                    it.info?.learn_words_total ?: "0",
                    "/${it.info?.word_total ?: "0"}"
                )
                setReciteWordsText(mBind.tvLearningTime, it.info?.total ?: "0", "/min")
            }
        }
    }

    private fun fetchModularGetList() {
        scopeDialog {
            // A null response or null data leaves the pager untouched, so no tabs appear.
            Post<ResponseWithData<MutableList<ModularListResp>?>?>("/api/learning/modularGetList").await()
                ?.let {
                    it.data?.let {
                        // The fields are appended to and not cleared here. After one call with
                        // three modules, both lists hold three entries in matching order, and a
                        // null module name becomes an empty tab title.
                        for (data in it) {
                            titleList.add(data.name ?: "")
                            fragmentList.add(TopicFragment.newInstance(data))
                        }

                        // The pager is bound before setupWithViewPager, which builds the tabs from
                        // the pager's adapter.
                        mBind.vp.bindFragment(childFragmentManager, fragmentList, titleList)
                        mBind.tabLayout.setupWithViewPager(mBind.vp)
                    }
                }
        }
    }

    /**
     * 获取学习数据
     * @param type 1 今日学习  2 总学习
     */
    fun fetchDurationData(type: Int) {
        scopeDialog {

            // The mode is sent as the JSON field type, so one endpoint serves both views.
            val res = Post<ResponseWithData<DurationRespBean?>?>("/api/user/studyDuration") {
                json("type" to type)
            }.await()

            // If the response or its data is null without an error, no view changes. The highlight
            // and numbers then stay on whichever mode was shown before.
            res?.data.let { data ->
                data?.let {
                    // Mode 1 gives the today header color_333333 and dims the other header. It
                    // also shows ivLearningToday and converts total_use_time from seconds with
                    // secondsToMinutes.
                    if (type == 1) {
                        mBind.llTop.setBackgroundResource(R.mipmap.ic_exercise_learning_today)

                        mBind.ivLearningToday.visible()
                        mBind.ivCumulativeLearning.gone()
                        mBind.tvLearningToday.setTextColor(getCompatColor(R.color.color_333333))
                        mBind.tvCumulativeLearning.setTextColor(getCompatColor(R.color.color_9EA5BB))
                        setStudyText(
                            mBind.tvCommon1,
                            mBind.tvCommon11,
                            it.total_use_time?.let { d -> d.toLong().secondsToMinutes() }?.toString() ?: "",
                            "分钟",
                            "学习时长"
                        )
                        setStudyText(
                            mBind.tvCommon2,
                            mBind.tvCommon22,
                            it.total_question_num.toString(),
                            "题",
                            "做题量"
                        )
                        setStudyText(
                            mBind.tvCommon3,
                            mBind.tvCommon33,
                            it.percent.toString(),
                            "%",
                            "正确率"
                        )

                    } else {
                        // Mode 2 mirrors mode 1 with the two headers and icons swapped. It shows
                        // total_use_time through secondsToHours and puts study_day in the third
                        // cell in place of the percentage.
                        mBind.llTop.setBackgroundResource(R.mipmap.ic_cumulative_learning)

                        mBind.ivLearningToday.gone()
                        mBind.ivCumulativeLearning.visible()
                        mBind.tvLearningToday.setTextColor(getCompatColor(R.color.color_9EA5BB))
                        mBind.tvCumulativeLearning.setTextColor(getCompatColor(R.color.color_333333))
                        setStudyText(
                            mBind.tvCommon1,
                            mBind.tvCommon11,
                            it.total_use_time?.let { d -> d.toLong().secondsToHours() }?.toString() ?: "",
                            "时",
                            "总学习时长"
                        )
                        setStudyText(
                            mBind.tvCommon2,
                            mBind.tvCommon22,
                            it.total_question_num.toString(),
                            "题",
                            "累计做题量"
                        )
                        setStudyText(
                            mBind.tvCommon3,
                            mBind.tvCommon33,
                            it.study_day.toString(),
                            "天",
                            "坚持天数"
                        )

                    }

                }
            }
        }.catch {
            // On a failed request the card still switches to the requested mode, with empty
            // values, so numbers from the other mode do not stay on screen under the wrong labels.
            if (type == 1) {
                mBind.llTop.setBackgroundResource(R.mipmap.ic_exercise_learning_today)

                mBind.ivLearningToday.visible()
                mBind.ivCumulativeLearning.gone()
                mBind.tvLearningToday.setTextColor(getCompatColor(R.color.color_333333))
                mBind.tvCumulativeLearning.setTextColor(getCompatColor(R.color.color_9EA5BB))
                setStudyText(
                    mBind.tvCommon1,
                    mBind.tvCommon11,
                    "",
                    "分钟",
                    "学习时长"
                )
                setStudyText(
                    mBind.tvCommon2,
                    mBind.tvCommon22,
                    "",
                    "题",
                    "做题量"
                )
                setStudyText(
                    mBind.tvCommon3,
                    mBind.tvCommon33,
                    "",
                    "%",
                    "正确率"
                )
            } else {
                mBind.llTop.setBackgroundResource(R.mipmap.ic_cumulative_learning)

                mBind.ivLearningToday.gone()
                mBind.ivCumulativeLearning.visible()
                mBind.tvLearningToday.setTextColor(getCompatColor(R.color.color_9EA5BB))
                mBind.tvCumulativeLearning.setTextColor(getCompatColor(R.color.color_333333))
                setStudyText(
                    mBind.tvCommon1,
                    mBind.tvCommon11,
                    "",
                    "时",
                    "总学习时长"
                )
                setStudyText(
                    mBind.tvCommon2,
                    mBind.tvCommon22,
                    "",
                    "题",
                    "累计做题量"
                )
                setStudyText(
                    mBind.tvCommon3,
                    mBind.tvCommon33,
                    "",
                    "天",
                    "坚持天数"
                )
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // Each mode shows one of the two icons and hides the other, so both icons are given the
        // same handler, which opens the learning-data dialog.
        setOnclick(
            mBind.rlLearningToday,
            mBind.rlCumulativeLearning,
            mBind.ivLearningToday,
            mBind.ivCumulativeLearning,
            mBind.slYcReciteWords
        ) {
            when (it) {
                mBind.rlLearningToday -> {
                    fetchDurationData(1)
                }
                mBind.rlCumulativeLearning -> {
                    fetchDurationData(2)
                }
                mBind.ivLearningToday, mBind.ivCumulativeLearning -> {
                    showLearningDataDialog()
                }
                // Recitation requires login, and the activity starts only after the plan request
                // completes.
                mBind.slYcReciteWords -> {
                    checkLogin {
                        fetchTodayPlan()
                    }
                }
            }
        }
    }

    fun fetchTodayPlan() {
        scopeDialog {
            // If this request throws, the coroutine stops here and ReciteWordsActivity is not
            // started.
            Post<Any?>("/api/english/todayPlan").await()
            ReciteWordsActivity.start()
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this must only be called while the
     * fragment is on screen.
     */
    fun showLearningDataDialog() {
        XPopup.Builder(requireContext())
            .asCustom(LearningDataDialog(requireContext())).show()
    }

    /**
     * 设置学习数据
     * @param topLeftString 上部分的 部分内容
     * @param topRightString 上部分的 部分内容
     * @param bottomString 下部分的 部分内容
     */
    fun setStudyText(
        tvTop: TextView,
        tvBottom: TextView,
        topLeftString: String,
        topRightString: String,
        bottomString: String
    ) {
        // Builds the top line in two parts: the value at 24dp and the unit at 12dp. For example,
        // value "35" and unit "分钟" give spans covering [0,2) and [2,4).
        val ssb = SpannableStringBuilder()

        var start = ssb.length
        val s1 = AbsoluteSizeSpan(getDimension(R.dimen._24dp).toInt())

        // A logged-out user sees "- -" in place of the value, so the value argument is ignored in
        // that case.
        ssb.append(if (!UserHelper.isLogin) "- -" else topLeftString)
        ssb.setSpan(s1, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = ssb.length
        val s2 = AbsoluteSizeSpan(getDimension(R.dimen._12dp).toInt())
        ssb.append(topRightString)
        ssb.setSpan(s2, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Copying into a SpannedString freezes the text, so the span flags only matter while the
        // builder is being filled.
        tvTop.text = SpannedString(ssb)

        tvBottom.text = bottomString
    }

    private fun setReciteWordsText(
        tv: TextView,
        leftString: String,
        rightString: String
    ) {
        // Same two-part layout as setStudyText, but each part also gets its own color span. A
        // logged-out user sees "-" and "/-" whatever arguments are passed.
        val ssb = SpannableStringBuilder()

        val s0 = ForegroundColorSpan(parseColor("#2A76FF"))
        var start = ssb.length
        val s1 = AbsoluteSizeSpan(getDimension(R.dimen._24dp).toInt())
        ssb.append(if (!UserHelper.isLogin) "-" else leftString)
        ssb.setSpan(s1, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(s0, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val s02 = ForegroundColorSpan(parseColor("#333333"))
        start = ssb.length
        val s2 = AbsoluteSizeSpan(getDimension(R.dimen._12dp).toInt())
        ssb.append(if (!UserHelper.isLogin) "/-" else rightString)
        ssb.setSpan(s2, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The second color span reuses start, so it covers exactly the small suffix range, the
        // same as s2.
        ssb.setSpan(s02, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        tv.text = SpannedString(ssb)
    }
}
