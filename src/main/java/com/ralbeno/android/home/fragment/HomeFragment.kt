/*
 * Builds the home screen: a banner carousel, two tabs that switch between the open-class and
 * introductory-course lists, and a row of entry buttons that open other screens. Data comes from a
 * pull-to-refresh block that starts the banner, class, course, exam-day and guide loaders in
 * separate scopes, and an event bus can restart that block. A reminder dialog is fetched from the
 * server and shown according to its configured frequency, with the last shown time kept in MMKV. A
 * view switcher advances every ten seconds only while the fragment is resumed. Actions that need a
 * signed-in user are passed to checkLogin as small handler objects.
 */
package com.ralbeno.android.home.fragment

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.startActivity
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.loper7.tab_expand.text.BaseText
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.FragmentHomeBinding
import com.ralbeno.android.exercise.activity.ReciteWordsActivity
import com.ralbeno.android.home.activity.BaoDianActivity
import com.ralbeno.android.home.activity.CourseMoreActivity
import com.ralbeno.android.home.activity.HomeOpenClassActivity
import com.ralbeno.android.home.activity.MustSeeForBeginnersActivity
import com.ralbeno.android.home.activity.OpenClassDetailsActivity
import com.ralbeno.android.home.activity.SKCYXActivity
import com.ralbeno.android.home.activity.SearchActivity
import com.ralbeno.android.home.activity.ShoreBibleDetailsActivity
import com.ralbeno.android.home.adapter.ImageAdapter
import com.ralbeno.android.home.bean.HomeBannerData
import com.ralbeno.android.home.bean.RemindBean
import com.ralbeno.android.home.bean.RemindConfigInfo
import com.ralbeno.android.home.dialog.HomeRemindDialog
import com.ralbeno.android.login.activity.LoginActivity
import com.ralbeno.android.study.activity.ClassScheduleActivity
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import com.ralbeno.common.constant.LiveEventConstant
import com.ralbeno.common.constant.MMKVKeyConstant
import com.youth.banner.indicator.RoundLinesIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.Calendar

class HomeFragment : YcBaseFragment<BaseViewModel, FragmentHomeBinding>() {
    /**
     * Delay between view switcher pages, 10 * 1000 = 10000 ms, used both for the first post in
     * onResume and for each repost.
     */
    private val viewSwitcherInterval = 10 * 1000L
    /**
     * When true, initView skips the direct remind fetch even if the guide flag is already cleared.
     */
    var guideDebug = false
    /**
     * A single shared instance, so the removeCallbacks in onPause can find and cancel whatever
     * post is pending.
     */
    private val viewSwitcherRunnable = ViewSwitcherRunnable()

    override fun initView(savedInstanceState: Bundle?) {
        // Each event calls fetchData again, which sets up the refresh block anew and shows
        // loading, so every loader runs again.
        LiveEventBus.get<Any>(LiveEventConstant.KEY_REFRESH_INTRODUCTORY_LIST).observe(this) {
            this.fetchData()
        }

        // The adapter starts empty and is filled later by the banner loader. Pages rotate every
        // 5000 ms with 8f rounded corners, and a click runs only through checkLogin.
        mBind.banner.setAdapter(ImageAdapter(mutableListOf())).addBannerLifecycleObserver(this)
            .setIndicator(RoundLinesIndicator(requireContext())).setBannerRound(8f).setLoopTime(5000L)
            .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
            .setIndicatorNormalColor(Color.parseColor("#80FFFFFF"))
            .setOnBannerListener { data, _ ->
                checkLogin(bannerClickAction(data))
            }

        val tabLayout = mBind.tabLayout
        // The listener is added before any tab exists so that the first selection below already
        // sets which list is visible. Position 0 shows the open-class block, and any other
        // position shows the introductory block.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    mBind.llGongkaike.visible()
                    mBind.llIntroductoryCourse.gone()
                } else {
                    mBind.llGongkaike.gone()
                    mBind.llIntroductoryCourse.visible()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        tabLayout.addTab(tabLayout.newTab().setText("热门公开课"), true)
        tabLayout.addTab(tabLayout.newTab().setText("入门课程"), false)
        // Created by reflection, which needs a public no-argument constructor. It bolds only the
        // selected tab's text.
        val textHelper = BaseText::class.java.newInstance()
        textHelper.bindTabLayout(tabLayout)
        textHelper.setNormalTextBold_2(false).setSelectTextBold_2(true).bind()
        // Selects tab 0 explicitly so that the listener's visibility switch runs for the initial
        // tab.
        tabLayout.getTabAt(0)?.select()

        // KEY_SHOW_GUIDE_1 defaults to true, so on first run the reminder is not fetched here. It
        // is fetched later when a KEY_HOME_REMIND event arrives.
        if (!SPUtils.getInstance().getBoolean("KEY_SHOW_GUIDE_1", true) && !guideDebug) {
            fetchRemindData()
        }
        LiveEventBus.get<Any>(LiveEventConstant.KEY_HOME_REMIND).observe(this) {
            fetchRemindData()
        }

        fetchData()
    }

    /**
     * onRefresh only registers the block. showLoading then starts it, and each pull-to-refresh
     * runs it again. The six loaders run in separate scopes, so each loads on its own.
     */
    private fun fetchData() {
        mBind.refresh.onRefresh {
            scope(bannerLoader())
            scope(publicClassListLoader())
            scope(introductoryCoursesLoader(this@onRefresh))
            scope(todayCoursesLoader())
            scope(masterExamDayLoader())
            scope(guideLoader())
        }.showLoading()
    }

    private fun bannerLoader(): suspend CoroutineScope.() -> Unit = { loadBanner(this@HomeFragment) }

    private fun publicClassListLoader(): suspend CoroutineScope.() -> Unit = { fetchPublicClassList(this@HomeFragment) }

    private fun introductoryCoursesLoader(layout: PageRefreshLayout): suspend CoroutineScope.() -> Unit =
        { loadIntroductoryCourses(this@HomeFragment, layout) }

    private fun todayCoursesLoader(): suspend CoroutineScope.() -> Unit = { loadTodayCourses(this@HomeFragment) }

    private fun masterExamDayLoader(): suspend CoroutineScope.() -> Unit = { fetchMasterExamDay(this@HomeFragment) }

    /** The first-run guide, shown once the entries are laid out (see ShowGuide.kt). */
    private fun guideLoader(): suspend CoroutineScope.() -> Unit = { showGuide() }

    internal fun fetchRemindData() {
        // Clears the guide flag first, so every later initView fetches the reminder directly.
        SPUtils.getInstance().put("KEY_SHOW_GUIDE_1", false)
        this@HomeFragment.scopeNetLife {
            // The async call runs on IO and is awaited at once, so the rest of this block
            // continues in the lifecycle scope with the result.
            val beanGroup = async(Dispatchers.IO + SupervisorJob()) { postRemind("/api/appIndex/remind") }.await()
            if (beanGroup != null) {
                beanGroup.config_info?.let { configInfo ->
                    if (configInfo.is_open != "1") return@scopeNetLife
                    // rate_type "4" shows the dialog on every fetch, "2" at most once per calendar
                    // day, and "3" at most once per calendar week. Any other value shows nothing.
                    when (configInfo.rate_type) {
                        "4" -> {
                            showRemindDialog(configInfo)
                        }

                        "2" -> {
                            // A key that was never written decodes as 0, the epoch, so the year
                            // comparison makes the first check pass.
                            val lastRemindTime = MMKV.defaultMMKV().decodeLong(MMKVKeyConstant.KEY_REMIND_TIME)
                            val currentTime = TimeUtils.getNowMills()
                            val lastCal = Calendar.getInstance().apply { timeInMillis = lastRemindTime }
                            val currentCal = Calendar.getInstance().apply { timeInMillis = currentTime }
                            if (isDailyLimitReached(lastCal, currentCal)) {
                                showRemindDialog(configInfo)
                            }
                        }

                        "3" -> {
                            val lastRemindTime = MMKV.defaultMMKV().decodeLong(MMKVKeyConstant.KEY_REMIND_TIME)
                            val currentTime = TimeUtils.getNowMills()
                            val lastCal = Calendar.getInstance().apply { timeInMillis = lastRemindTime }
                            val currentCal = Calendar.getInstance().apply { timeInMillis = currentTime }
                            if (isWeeklyLimitReached(lastCal, currentCal)) {
                                showRemindDialog(configInfo)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * True when the current year is later or the day-of-year is larger. For example, last day 120
     * and current day 121 in the same year gives true, while two calls on day 120 give false.
     */
    private fun isDailyLimitReached(lastCal: Calendar, currentCal: Calendar): Boolean {
        return currentCal.get(Calendar.YEAR) > lastCal.get(Calendar.YEAR) ||
            currentCal.get(Calendar.DAY_OF_YEAR) > lastCal.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Same scheme as the daily check but uses WEEK_OF_YEAR, whose boundaries follow the Calendar's
     * locale rules for the first day of the week.
     */
    private fun isWeeklyLimitReached(lastCal: Calendar, currentCal: Calendar): Boolean {
        return currentCal.get(Calendar.YEAR) > lastCal.get(Calendar.YEAR) ||
            currentCal.get(Calendar.WEEK_OF_YEAR) > lastCal.get(Calendar.WEEK_OF_YEAR)
    }

    private fun showRemindDialog(remindConfigInfo: RemindConfigInfo) {
        XPopup.Builder(requireContext()).asCustom(
            HomeRemindDialog(requireContext(), remindConfigInfo)
        ).show()
        // Records the show time after displaying, and the daily and weekly checks compare against
        // this stored value on the next fetch.
        MMKV.defaultMMKV().encode(MMKVKeyConstant.KEY_REMIND_TIME, TimeUtils.getNowMills())
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        setOnclick(
            mBind.llSearch,
            mBind.tvLogin,
            mBind.tvGongkaike,
            mBind.tvBaodian,
            mBind.tvWord,
            mBind.tvXinshou,
            mBind.ll1v1,
            mBind.llSkc,
            mBind.llYuanxiao,
            mBind.tvTimetable,
            mBind.tvMore
        ) {
            // Search, login, open class, handbook, beginners, the two SKCYXActivity entries and
            // more open directly. Word, one-on-one and timetable go through checkLogin first.
            when (it) {
                mBind.llSearch -> {
                    startActivity<SearchActivity>()
                }

                mBind.tvLogin -> {
                    startActivity<LoginActivity>()
                }

                mBind.tvGongkaike -> {
                    startActivity<HomeOpenClassActivity>()
                }

                mBind.tvBaodian -> {
                    startActivity<BaoDianActivity>()
                }

                mBind.tvWord -> {
                    checkLogin(wordLoginAction())
                }

                mBind.tvXinshou -> {
                    startActivity<MustSeeForBeginnersActivity>()
                }

                mBind.ll1v1 -> {
                    checkLogin(oneOnOneLoginAction())
                }

                mBind.llSkc -> {
                    // Passes a display title and the value 1. The entry below passes 2.
                    SKCYXActivity.start("SKC成长计划", 1)
                }

                mBind.llYuanxiao -> {
                    SKCYXActivity.start("院校峰会", 2)
                }

                mBind.tvTimetable -> {
                    checkLogin(timetableLoginAction())
                }

                mBind.tvMore -> {
                    // Passes the selected tab index, so the course list that opens matches the
                    // list visible on screen.
                    CourseMoreActivity.start(mBind.tabLayout.selectedTabPosition)
                }
            }
        }
    }

    /** Nothing calls this; the word entry uses fetchTodayPlan (todayPlan, then the word page). */
    private fun fetchClassNow() {
        this@HomeFragment.scopeDialog {
            Post<Any>("/api/course/classNow") {}.await()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with removeCallbacks in onPause, so only one chain of switcher posts runs while
        // the fragment is visible.
        ThreadUtils.getMainHandler().postDelayed(viewSwitcherRunnable, viewSwitcherInterval)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.llTop)
        }.init()

        // This runs again on every resume, so the login tip hides after the user returns from
        // signing in.
        if (UserHelper.isLogin) {
            mBind.llLoginTips.gone()
        } else {
            mBind.llLoginTips.visible()
        }
    }

    /**
     * Advances one view, then reposts itself with the same delay, which keeps the rotation going
     * until onPause removes it.
     */
    inner class ViewSwitcherRunnable : Runnable {
        override fun run() {
            mBind.viewSwitcher.showNext()
            ThreadUtils.getMainHandler().postDelayed(viewSwitcherRunnable, viewSwitcherInterval)
        }
    }

    override fun onPause() {
        super.onPause()
        ThreadUtils.getMainHandler().removeCallbacks(viewSwitcherRunnable)
    }

    private fun bannerClickAction(data: Any?): () -> Unit = BannerClickHandler(data)

    private fun wordLoginAction(): () -> Unit = TodayPlanHandler(this)

    private fun oneOnOneLoginAction(): () -> Unit = QuestionnaireHandler(this)

    private fun timetableLoginAction(): () -> Unit = ClassScheduleHandler

    /** 请求今日计划后进入背单词页面 */
    fun fetchTodayPlan() {
        scopeNetLife {
            // The response body is ignored. If await throws, the line that opens the word page is
            // not reached.
            Post<Any?>("/api/english/todayPlan").await()
            ReciteWordsActivity.start()
        }
    }

    /**
     * Keeps a fragment reference so the deferred action can call fetchTodayPlan after checkLogin
     * lets it through.
     */
    private class TodayPlanHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.fetchTodayPlan()
        }
    }

    private class QuestionnaireHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            // The URL is the base_url string resource with the questionnaire path appended, opened
            // without a toolbar and with immersion enabled.
            YcWebViewActivity.start(
                fragment.getString(R.string.base_url) + "edu-h5/#/questionnaire",
                showToolbar = false,
                showImmersion = true,
            )
        }
    }

    /**
     * An object because it needs no state, and the same instance is returned on every timetable
     * click.
     */
    private object ClassScheduleHandler : () -> Unit {
        override fun invoke() {
            startActivity<ClassScheduleActivity>()
        }
    }

    private class BannerClickHandler(private val item: Any?) : () -> Unit {
        override fun invoke() {
            // The cast assumes banner items are HomeBannerData. jump_type 1 to 4 picks a mini
            // program, web page, open class or handbook file, and any other value does nothing.
            // Null paths and URLs are passed as empty strings.
            val data = item as HomeBannerData
            when (data.jump_type) {
                1 -> ThirdPartyHelper.INSTANCE.handleMiniProgram(data.mp_appid, data.mp_apppath ?: "")
                2 -> YcWebViewActivity.start(data.jump_url ?: "")
                3 -> OpenClassDetailsActivity.start(data.public_class_id.toString())
                4 -> ShoreBibleDetailsActivity.start(data.public_file_id.toString())
            }
        }
    }
}
