/*
 * Drives the study home screen. It shows a calendar locked to the current month, marks schedule
 * days in two colours, and lists learning classes for the selected date in a refreshable page.
 * initView sets up the empty and error views. lazyLoadData configures the calendar and list, then
 * loads the schedule marks and starts the first refresh. Picking a date runs the class load again
 * after a login check. The error view offers retry only to logged-in users whose error is not
 * "-401"; everyone else gets a login prompt.
 */
package com.ralbeno.android.study

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.dylanc.longan.parseColor
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseVbFragment
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.bean.LearningClassGetListResp
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.bean.ScheduleGetListBean
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.databinding.FragmentStudyBinding
import com.ralbeno.common.ext.setOnclick
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class StudyFragment : BaseVbFragment<BaseViewModel, FragmentStudyBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 年-月
        mBind.tvCurrentDate.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM"))

        // 无数据和未登录空视图的统一处理
        mBind.stateLayout.onEmpty(EmptyStateInitializer)
        mBind.stateLayout.onError { any ->
            val tvMsg: TextView = findViewById(R.id.msg)
            // A logged-in user whose error is "-401" still gets the login prompt, not retry.
            if (any != "-401" && UserHelper.isLogin) {
                // 已登录时加载失败，点击重试
                setOnclick(tvMsg, findViewById<View>(R.id.iv), onClick = RefreshOnClick(this@StudyFragment))
            } else {
                // 未登录或登录失效
                findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_study_home_empty_bg)
                // Three coloured spans; the middle one is the highlighted login call to action.
                val spannableString = buildSpannedString {
                    color("#9EA5BB".parseColor()) {
                        append("你暂无课程，")
                    }
                    color("#2A76FF".parseColor()) {
                        append("立即登录")
                    }
                    color("#9EA5BB".parseColor()) {
                        append("获取更多课程")
                    }
                }
                tvMsg.text = spannableString
                // Tapping either the message or the image goes through checkLogin before
                // OpenLoginOnClick runs.
                setOnclick(tvMsg, findViewById<View>(R.id.iv), onClick = {
                    checkLogin { OpenLoginOnClick(it) }
                })
            }
        }

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        with(mBind.calendarView) {
            // Both ends use the current year and month, from day 1 to the month's last day, so no
            // other month can be shown. "MM" text such as "03" becomes the number 3.
            setRange(
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy")).toInt(),
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM")).toInt(),
                getFirstDayOfMonth(),
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy")).toInt(),
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM")).toInt(),
                getLastDayOfMonth()
            )
            scrollToCurrent()
            setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {
                }

                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    // Each selection reloads the class list for the new date, but only after the
                    // login check passes.
                    checkLogin(FetchClassListAction(this@StudyFragment))
                }
            })
        }

        // The list must be set up before fetchLearningClassGetList, because its autoRefresh starts
        // filling it straight away.
        initRv()

        fetchScheduleGetList()

        fetchLearningClassGetList()

    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the dark status bar font and white navigation bar come back
        // after other screens change them.
        ImmersionBar.with(this@StudyFragment, false)
            .apply {
                statusBarDarkFont(true)
                navigationBarColor(R.color.white)
                titleBarMarginTop(mBind.topView)
            }
            .init()
    }


    private fun initRv() {
        mBind.rv.linear().divider {
            setDrawable(R.drawable.shape_study_item_divider)
            endVisible = false
            startVisible = false
        }.setup {
            // Items of type LearningClassGetResp are drawn with rv_study_home_item; onCreate,
            // onBind and the go-to-class click are handled by separate classes.
            addType<LearningClassGetListResp.LearningClassGetResp>(TypeLayoutFn(R.layout.rv_study_home_item))

            onCreate(TeacherRvOnCreate(this@StudyFragment))

            onBind(StudyHomeOnBind(this@StudyFragment))

            onClick(R.id.tv_go_to_class, StudyHomeOnClick(this))
        }
    }

    /**
     * 获取并加载作战课程列表
     */
    fun fetchLearningClassGetList() {
        // The date is read once per call and captured by the refresh block below. A later
        // pull-to-refresh reuses this date until a new selection calls this method again.
        val date = TimeUtils.date2String(mBind.calendarView.selectedCalendar.toCalendar().time, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        // Each call replaces the refresh handler, and autoRefresh fires it at once.
        mBind.page.onRefresh {
            // 刷新时展开顶部 AppBarLayout
            runCatching {
                ((mBind.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior).topAndBottomOffset = 0
            }
            // 当天课表（轮播）
            scope { LoadTodayClasses(this@StudyFragment, date).run(this) }
            // A separate scope, so a failure here shows the error view without cancelling the
            // today's-courses request.
            scope {
                LoadLearningClasses(this@StudyFragment, date).run(this)
            }.catch {
                // "-401" reaches onError above, where it selects the login branch.
                LoadLearningClassesError(this@StudyFragment)(this, it)
            }
        }.autoRefresh()

    }

    private fun fetchScheduleGetList() {
        // Bound to the fragment's lifecycle; failures here leave the calendar without marks.
        scopeNetLife {
            // Sends the year and month the calendar shows.
            val scheduleGetList = ScheduleGetListRequest("/api/schedule/getList", null, ScheduleListBodyRequest(this@StudyFragment)).run(this)
            // Keys are the Calendar's toString(). The finished list is processed second, so a date
            // in both lists ends up with the green entry.
            val hashMap = hashMapOf<String, Calendar>()
            scheduleGetList?.data?.let { combinedList ->

                combinedList.study_day_list?.forEach { date ->
                    hashMap[getSchemeCalendar(date, "#F4664A".parseColor()).toString()] = getSchemeCalendar(date, "#F4664A".parseColor())
                }
                combinedList.finished_study_day_list?.forEach { date ->
                    hashMap[getSchemeCalendar(date, "#30BF78".parseColor()).toString()] = getSchemeCalendar(date, "#30BF78".parseColor())
                }
                // Called only when data is non-null; otherwise any earlier marks stay as they
                // were.
                mBind.calendarView.setSchemeDate(hashMap)
            }
        }
    }

    /**
     * Always returns 1, because the day is set to 1 before it is read back.
     */
    private fun getFirstDayOfMonth(): Int {
        val calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)
        return calendar.get(java.util.Calendar.DAY_OF_MONTH)
    }

    /**
     * Uses the actual maximum for the current month; for example, a non-leap February gives 28.
     */
    private fun getLastDayOfMonth(): Int {
        val calendar = java.util.Calendar.getInstance()
        calendar.set(
            java.util.Calendar.DAY_OF_MONTH,
            calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        )
        return calendar.get(java.util.Calendar.DAY_OF_MONTH)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        with(mBind) {
            // All seven views share one TabClickListener, which receives the binding to tell them
            // apart.
            setOnclick(
                tvToday,
                ivStatus,
                tvTimetable,
                tvLearningRecord,
                tvLearningMaterials,
                tvDownloadManagement,
                tvMoreCourse,
                onClick = TabClickListener(this, this@StudyFragment)
            )
        }
    }

    /**
     * Builds a CalendarView day carrying the scheme colour. The caller builds it twice per date:
     * once for the key and once for the value.
     */
    private fun getSchemeCalendar(dateStr: String, color: Int): Calendar {
        val calendar = Calendar()
        val (year, month, day) = getDateParts(dateStr)
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        return calendar
    }

    private fun getDateParts(dateString: String): Triple<Int, Int, Int> {
        // The date is expected as yyyy-MM-dd; other text makes parse throw a ParseException.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(dateString)
        val calendar = java.util.Calendar.getInstance()
        calendar.time = date
        val year = calendar.get(java.util.Calendar.YEAR)
        // For example, a March date has MONTH 2 and is returned as 3.
        val month = calendar.get(java.util.Calendar.MONTH) + 1 // 月份从0开始，所以加1
        val dayOfMonth = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        return Triple(year, month, dayOfMonth)
    }
}
