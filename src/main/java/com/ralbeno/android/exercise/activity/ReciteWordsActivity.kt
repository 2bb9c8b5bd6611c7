/*
 * Drives a word-recitation home screen. On every resume it posts a today-plan request, then loads
 * the homepage bean, stores it in the view model and fills the cover, progress, counts and
 * study-days views from it. The stored bean is shared state: the mode dialog, book picker, study
 * and recite launches all read practiceHomeRespBean, so they depend on an earlier successful load.
 * modeStatus, taken from the bean's default mode, and the completion flags decide which action
 * buttons switchModeUi shows. The check-then-reset flows reload the screen on success and show the
 * deleted-book dialog when their request chain throws.
 */
package com.ralbeno.android.exercise.activity

import android.content.Intent
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getDimension
import com.dylanc.longan.topActivity
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityReciteWordsBinding
import com.ralbeno.android.exercise.bean.PracticeHomeRespBean
import com.ralbeno.android.exercise.bean.RandomAppearTodayTaskWordsResp
import com.ralbeno.android.exercise.dialog.SwitchingModeDialog
import com.ralbeno.android.exercise.vm.ReciteWordsVM
import com.ralbeno.android.word.WordDeletedDialog
import com.ralbeno.android.word.WordMemorizingActivity
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toDoubleSafe
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toJson
import me.bzcoder.easyglide.EasyGlide.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class ReciteWordsActivity : YcBaseActivity<ReciteWordsVM, ActivityReciteWordsBinding>() {
    companion object {
        /**
         * Launches from whatever activity is on top, with an empty extras bundle, so callers need
         * no Context.
         */
        fun start() {
            val activity = topActivity
            activity.startActivity(
                Intent(
                    activity, ReciteWordsActivity::class.java
                ).putExtras(bundleOf())
            )
        }
    }

    /**
     * Mode code from the homepage's default_mode: "1" selects the recite-word button layout in
     * switchModeUi, and any other value selects the learning layout. If the bean has no mode, the
     * previous value is kept.
     */
    internal var modeStatus = "1"

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("背单词", onLeftClick = { finish() })
        // The empty state is shown when the homepage or its info is null (no book chosen): the tip
        // leads to choosing a book, tapping the rest retries the load.
        mBind.state.emptyLayout = R.layout.bg_empty_english_word_book
        mBind.state.onEmpty {
            ReciteWordsEmptyTipInitializer(mBind, this@ReciteWordsActivity)(this, it)
            setOnClickListener {
                fetchData()
            }
        }

        // Any "open_library" event, whatever its Int payload, opens the word bank with the current
        // homepage serialized to JSON. The observer is tied to this activity's lifecycle.
        LiveEventBus.get<Int>("open_library").observe(this) {
            WordBankActivity.start(mViewModel.practiceHomeRespBean.toJson())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes progress and buttons after returning from the word
        // bank, study or memorizing screens.
        fetchData()
    }

    private fun fetchData() {
        scopeDialog {
            // The today-plan post is awaited and its result ignored. The homepage is requested
            // only after it completes.
            Post<Unit?>("/api/english/todayPlan").await()
            // A null homepage shows the empty state and leaves the previously stored bean in the
            // view model.
            val bean = async(Dispatchers.IO + SupervisorJob()) { postPracticeHome<Any>("/api/english/wordHomepage") }.await() ?: run {
                mBind.state.showEmpty()
                return@scopeDialog
            }
            // The bean is stored before info is checked, so a bean without info still replaces the
            // old one while the empty state shows.
            mViewModel.practiceHomeRespBean = bean
            val info = bean.info ?: run {
                mBind.state.showEmpty()
                return@scopeDialog
            }

            // When mode is missing, tvTip and modeStatus keep their values from the previous load.
            bean.mode?.let {
                mBind.tvTip.text = it.tip ?: ""
                modeStatus = it.default_mode ?: "1"
            }

            mBind.ivCover.loadImage(this@ReciteWordsActivity, info.cover_img, R.mipmap.ic_english_src)
            mBind.tvName.text = info.lex_name ?: ""
            // proportion is a percentage string. For example, "37.5" parses to 37.5 and truncates
            // to 37 for the bar, while the text below shows the raw "37.5%".
            mBind.pb.progress = info.proportion.toDoubleSafe().toInt()
            mBind.tvMasteredWords.text =
                "已学习单词 ${info.learn_words_total}/${info.word_total} (${info.proportion}%)"
            mBind.tvPredict.text = "预计${info.complete_day}天完成"
            mBind.tvNumberOfNewWords.text = info.new_words ?: "0"
            mBind.tvReviewWordCount.text = info.review_words ?: "0"
            mBind.tvTodayProgress.text = "${info.today_learn}/${info.learn_today_words}"
            // This must run after modeStatus is updated above, because switchModeUi chooses
            // buttons from modeStatus and the stored info.
            switchModeUi()

            // Built from three spans: a 14dp prefix, the adherence_days count at 20dp in the
            // accent colour, and a 14dp suffix.
            mBind.tvStudyDays.text = buildSpannedString {
                inSpans(AbsoluteSizeSpan(getDimension(R.dimen._14dp).toInt())) {
                    color(getColor(R.color.color_333333)) {
                        append("你已学习了")
                    }
                }
                inSpans(AbsoluteSizeSpan(getDimension(R.dimen._20dp).toInt())) {
                    color(getColor(R.color.color_2A76FF)) {
                        append(bean.adherence_days)
                    }
                }
                inSpans(AbsoluteSizeSpan(getDimension(R.dimen._14dp).toInt())) {
                    color(getColor(R.color.color_333333)) {
                        append("天")
                    }
                }
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.run {
            setOnclick(
                rtvModeSwitch,
                rtvToggleBook,
                rtvAdjustThePlan,
                rllWordList,
                rtvOneMoreSet,
                rtvSelectMode,
                rtvStart,
                rtvRelearn,
            ) {
                // Matches the clicked view against the binding's views, so each branch names the
                // exact view it handles.
                when (it) {
                    rtvModeSwitch -> showSwitchDialog()
                    rtvToggleBook -> WordBankActivity.start(mViewModel.practiceHomeRespBean.toJson())
                    // Plan, word list, mode selection, start (check first) and relearn (confirm
                    // first) go through the activity-based helpers.
                    rtvAdjustThePlan, rllWordList, rtvSelectMode, rtvStart, rtvRelearn -> ReciteWordsClickListener(this, this@ReciteWordsActivity)(it)
                    // Checks the book, resets today's plan and reloads the screen.
                    rtvOneMoreSet -> fetchResetTodayPlan()
                }
            }
        }
    }

    /**
     * Reached from the catch blocks of both reset flows. Its confirm action opens the word bank
     * with the current homepage.
     */
    internal fun showWordDeletedDialog() {
        XPopup.Builder(this).asCustom(
            WordDeletedDialog(
                this,
                onConfirm = { WordBankActivity.start(mViewModel.practiceHomeRespBean.toJson()) },
                msg = "当前词本已被删除，请选择其他词库进行学习",
                confirmText = "选择词本",
                cancelText = "确认",
            )
        ).show()
    }

    /**
     * Fetches today's task words and opens the study screen. It needs a stored homepage with info;
     * otherwise it returns without navigating.
     */
    internal fun fetchStudy() {
        scopeDialog {
            // A null response or empty learn_mode_words ends silently.
            val rand = async(Dispatchers.IO + SupervisorJob()) {
                postStudy("/api/english/randomAppearTodayTaskWords", null, StudyBodyBlock(this@ReciteWordsActivity))
            }.await() ?: return@scopeDialog
            if (rand.learn_mode_words.isNullOrEmpty()) return@scopeDialog
            val info = mViewModel.practiceHomeRespBean?.info ?: return@scopeDialog
            StudyModeActivity.start(
                rand.learn_mode_words!!,
                rand.learn_mode_word_id_key,
                if (mViewModel.practiceHomeRespBean?.mode?.data?.learn?.is_auto == "1") {
                    mViewModel.practiceHomeRespBean?.mode?.data?.learn?.time_type.toIntSafe()
                        .let { mViewModel.practiceHomeRespBean?.mode?.time_name?.learn?.get(it)?.removeSuffix("S").toIntSafe() }
                } else {
                    0
                },
                rand.total.toIntSafe(),
                info.lexicon_id.toIntSafe(),
                info.learn_time_id.toIntSafe(),
                info.id.toIntSafe(),
            )
        }
    }

    /**
     * Same flow as fetchStudy, but it opens the memorizing screen. An empty learn_words shows a
     * toast instead of ending silently.
     */
    internal fun fetchRecitationOfWords() {
        scopeDialog {
            val rand = async(Dispatchers.IO + SupervisorJob()) {
                RecitationOfWordsPost<Any>("/api/english/randomAppearTodayTaskWords", null, RecitationOfWordsBody(this@ReciteWordsActivity))
            }.await()
            if (rand == null) {
                return@scopeDialog
            }
            if (rand.learn_words.isNullOrEmpty()) {
                Toaster.show("数据错误")
                return@scopeDialog
            }
            // Only the first id of the comma-separated list is passed. For example, "12,40,7"
            // gives 12.
            val learnWordId = rand.learn_words?.split(",")?.first()
            val info = mViewModel.practiceHomeRespBean?.info ?: return@scopeDialog

            WordMemorizingActivity.start(
                info.id.toIntSafe(),
                info.learn_time_id.toIntSafe(),
                info.lexicon_id.toIntSafe(),
                learnWordId.toIntSafe(),
                if (mViewModel.practiceHomeRespBean?.mode?.data?.recite?.is_auto == "1") {
                    mViewModel.practiceHomeRespBean?.mode?.data?.recite?.time_type.toIntSafe()
                        .let { mViewModel.practiceHomeRespBean?.mode?.time_name?.recite?.get(it)?.removeSuffix("S").toIntSafe() }
                } else {
                    0
                }
            )
        }
    }

    /**
     * The check must return non-null before resetPlan is sent, and fetchData runs only when the
     * reset result is non-null. Any exception from either request shows the word-deleted dialog.
     */
    internal fun fetchRestPlan() {
        scopeDialog {
            async(Dispatchers.IO + SupervisorJob()) {
                postRestPlan("/api/english/check", null, RestPlanBodyBlock(this@ReciteWordsActivity))
            }.await() ?: return@scopeDialog
            val reset = async(Dispatchers.IO + SupervisorJob()) { postRestPlanLambda("/api/english/resetPlan", null, null) }.await()
            reset ?: return@scopeDialog
            fetchData()
        }.catch {
            showWordDeletedDialog()
        }
    }

    /**
     * Same check-then-reset chain as fetchRestPlan. It differs in calling resetTodayPlan and in
     * sending a body built from this activity.
     */
    internal fun fetchResetTodayPlan() {
        scopeDialog {
            async(Dispatchers.IO + SupervisorJob()) {
                postResetTodayPlan("/api/english/check", null, ResetTodayPlanBody(this@ReciteWordsActivity))
            }.await() ?: return@scopeDialog
            val reset = async(Dispatchers.IO + SupervisorJob()) {
                ResetTodayPlanPost<Any>("/api/english/resetTodayPlan", null, ResetTodayPlanLearnPlanBody(this@ReciteWordsActivity))
            }.await()
            reset ?: return@scopeDialog
            fetchData()
        }.catch {
            showWordDeletedDialog()
        }
    }

    /**
     * Total completion is tested before daily completion. In mode "1", a finished book shows
     * relearn and select-mode, a finished day shows one-more-set and the mode switch, and
     * otherwise the start button shows. Other modes have no daily branch, and tvTip is visible
     * only in their unfinished case.
     */
    private fun switchModeUi() {
        // Returns without touching any view when no homepage info is stored.
        val info = mViewModel.practiceHomeRespBean?.info ?: return

        if (modeStatus == "1") {
            if (info.is_complete_total == "1") {
                mBind.rtvStart.gone()
                mBind.rtvOneMoreSet.gone()
                mBind.rtvRelearn.visible()
                mBind.rtvModeSwitch.gone()
                mBind.rtvSelectMode.visible()
                mBind.tvTip.gone()
            } else if (info.is_complete_day == "1") {
                mBind.rtvStart.gone()
                mBind.rtvOneMoreSet.visible()
                mBind.rtvRelearn.gone()
                mBind.rtvModeSwitch.visible()
                mBind.rtvSelectMode.gone()
                mBind.tvTip.gone()
            } else {
                mBind.rtvStart.visible()
                mBind.rtvStart.text = "开始背词"
                mBind.rtvModeSwitch.visible()
                mBind.rtvModeSwitch.text = "背词模式"
                mBind.rtvOneMoreSet.gone()
                mBind.rtvRelearn.gone()
                mBind.rtvSelectMode.gone()
                mBind.tvTip.gone()
            }
        } else {
            if (info.is_complete_total == "1") {
                mBind.rtvStart.gone()
                mBind.rtvOneMoreSet.gone()
                mBind.rtvRelearn.visible()
                mBind.rtvModeSwitch.gone()
                mBind.rtvSelectMode.visible()
                mBind.tvTip.gone()
            } else {
                mBind.rtvStart.visible()
                // The same start and switch buttons are reused with different labels, so their
                // click handlers stay the same across modes.
                mBind.rtvStart.text = "开始学习"
                mBind.rtvModeSwitch.visible()
                mBind.rtvModeSwitch.text = "学习模式"
                mBind.rtvOneMoreSet.gone()
                mBind.rtvRelearn.gone()
                mBind.rtvSelectMode.gone()
                mBind.tvTip.visible()
            }
        }
    }

    /**
     * The dialog receives the current mode data. Confirming reloads the homepage, so modeStatus,
     * tvTip and the buttons follow whatever mode the server now reports.
     */
    internal fun showSwitchDialog() {
        XPopup.Builder(this).asCustom(
            SwitchingModeDialog(
                this,
                mViewModel.practiceHomeRespBean?.mode,
            ).apply {
                onConfirm = {
                    fetchData()
                }
            }
        ).show()
    }
}
