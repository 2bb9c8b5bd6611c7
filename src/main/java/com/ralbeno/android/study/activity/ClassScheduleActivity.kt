/*
 * Shows a month calendar with a course list for the selected day, loading both from two POST
 * endpoints. Selecting a day calls fetchList, which loads that day's courses into the RecyclerView
 * behind a state layout with loading, empty and content views. Changing the month calls
 * fetchScheduleGetList, which marks study days on the calendar in two colors. The header text
 * follows the calendar, and tapping it opens a year-month picker that scrolls the calendar, so the
 * listeners set in initView drive every later reload. initRv must run before fetchList, because
 * fetchList writes into the adapter that setup creates.
 */
package com.ralbeno.android.study.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.parseColor
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.common.bean.ScheduleGetListBean
import com.ralbeno.android.databinding.ActivityClassScheduleBinding
import com.ralbeno.android.databinding.RvItemClassScheduleBinding
import com.ralbeno.android.study.CourseHelper
import com.ralbeno.android.study.bean.CourseData
import com.ralbeno.common.bean.ClassroomInfo
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.constant.LiveEventConstant
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class ClassScheduleActivity : YcBaseActivity<BaseViewModel, ActivityClassScheduleBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("课程表", onLeftClick = { finish() })
        // Sets up the empty view whenever the state layout shows it: the styled message and image
        // both close this screen and post 0 to the fragment-position bus key for whatever observes
        // it.
        mBind.state.onEmpty {
            val msg = findViewById<TextView>(R.id.msg)
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_study_home_empty_bg)
            msg.text = buildSpannedString {
                color("#9EA5BB".parseColor()) { append("你暂无课程，可以去") }
                color("#2A76FF".parseColor()) { append("首页") }
                color("#9EA5BB".parseColor()) { append("看看") }
            }
            setOnclick(msg, findViewById<View>(R.id.iv)) {
                finish()
                LiveEventBus.get<Int>(LiveEventConstant.KEY_FRAGMENT_POSITION).post(0)
            }
        }
        mBind.run {
            // Before any selection the header uses the calendar's current year and month, which
            // match the defaults fetchScheduleGetList uses at startup.
            tvCurrentDate.text = "${calendarView.curYear}-${calendarView.curMonth.formatNumber()}"
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {
                }

                // Each selection, by click or by scrolling, reloads the day list; the month marks
                // are reloaded only by the month listener below.
                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    mBind.tvCurrentDate.text = "${calendar?.year}-${calendar?.month?.formatNumber()}"
                    fetchList()
                }
            })
            calendarView.setOnMonthChangeListener { year, month ->
                mBind.tvCurrentDate.text = "$year-${month.formatNumber()}"
                // Passes the new month explicitly, so the marks are fetched for the shown month
                // instead of the default current one.
                fetchScheduleGetList(year, month)
            }
            calendarView.setOnYearChangeListener {
                // The year change keeps the selected month in the header.
                mBind.tvCurrentDate.text = "$it-${calendarView.selectedCalendar.month.formatNumber()}"
            }
        }
        // The adapter has to exist before fetchList assigns models to it.
        initRv(mBind)
        fetchScheduleGetList()
        fetchList()
    }

    //RecyclerView
    private fun initRv(binding: ActivityClassScheduleBinding) = binding.rv.linear().divider {
        setDivider(1, true)
        setColor("#F0F0F0".parseColor())
    }.setup {
        addType<CourseData>(R.layout.rv_item_class_schedule)
        // Rows are recycled, so every branch below sets both status views; the else branch clears
        // them so that text or icons from a previous row don't remain.
        onBind {
            val m = getModel<CourseData>()
            val b = getBinding<RvItemClassScheduleBinding>()
            b.run {
                tvTime.text = m?.start_time_for_hour ?: ""
                tvCourseName.text = m?.subject_name ?: ""
                tvClassName.text = m?.class_name ?: ""
                tvTeacher.text = "主讲老师：" + (m?.teacher_name ?: "")
                rtvClassType.text = if (m?.class_type == "1") "公开课" else "系统班"
                // The when picks the row's icon resource and, as a side effect, fills the status
                // views: types "3" and "2" show learned state, type "1" shows live state from
                // open_status, and any other value, null included, gets the live icon with empty
                // status.
                ivHandleCourseType.setBackgroundResource(
                    when (m?.course_type) {
                        "3" -> {
                            setLearningState(m, b, this@onBind)
                            tvCourseStatus.text = "立即学习"
                            tvCourseStatus.background =
                                getCompatDrawable(R.mipmap.ic_learn_now)
                            R.mipmap.ic_playback
                        }

                        "2" -> {
                            setLearningState(m, b, this@onBind)
                            tvCourseStatus.text = "立即学习"
                            tvCourseStatus.background =
                                getCompatDrawable(R.mipmap.ic_learn_now)
                            R.mipmap.ic_recorded_broadcast
                        }

                        "1" -> {
                            // toIntSafe compares open_status as a number here, while the click
                            // handler below compares the raw string with "1".
                            if (m.open_status.toIntSafe() == 1) {//未开播
                                tvStatus.setTextColor("#2A76FF".parseColor())
                                tvStatus.text = "未开播"
                                tvStatus.helper.setIconNormalLeft(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.mipmap.ic_not_on_air
                                    )
                                )
                                tvCourseStatus.text = "即将开始"
                                tvCourseStatus.background =
                                    getCompatDrawable(R.mipmap.ic_be_about_to_start)
                            } else {//直播中
                                tvStatus.setTextColor("#FF0200".parseColor())
                                tvStatus.text = "直播中"
                                tvStatus.helper.setIconNormalLeft(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.mipmap.ic_live
                                    )
                                )
                                tvCourseStatus.text = "立即学习"
                                tvCourseStatus.background =
                                    getCompatDrawable(R.mipmap.ic_learn_now)
                            }
                            R.mipmap.ic_live_broadcast
                        }

                        else -> {
                            tvStatus.text = ""
                            tvStatus.helper.setIconNormalLeft(null)
                            tvCourseStatus.text = ""
                            tvCourseStatus.background = null
                            R.mipmap.ic_live_broadcast
                        }
                    }
                )
            }
        }
        // Reads the model by layoutPosition at click time. A tap does nothing when open_status is
        // exactly "1", for any course type; otherwise the class opens with a ClassroomInfo built
        // from the row's ids, name, teacher and image.
        onClick(R.id.tv_course_status) {
            val m = getModel<CourseData>(layoutPosition)
            if (m.open_status != "1") {
                CourseHelper.gotoClass(
                    context,
                    m,
                    ClassroomInfo(
                        m.sub_subject_id.toIntSafe(),
                        m.subject_name,
                        m.teacher_name,
                        m.img_url
                    )
                )
            }
        }
    }

    /**
     * Sets the status label for types that track study progress: only is_on_study equal to "1"
     * gives the green learned label, and any other value, null included, gives the blue
     * not-learned label.
     */
    private fun setLearningState(
        data: CourseData,
        binding: RvItemClassScheduleBinding,
        holder: BindingAdapter.BindingViewHolder
    ) {
        binding.run {
            if (data.is_on_study == "1") {
                tvStatus.setTextColor("#14BC65".parseColor())
                tvStatus.text = "已学习"
                tvStatus.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.mipmap.ic_learned
                    )
                )
            } else {
                tvStatus.setTextColor("#2A76FF".parseColor())
                tvStatus.text = "未学习"
                tvStatus.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        holder.context,
                        R.mipmap.ic_not_learned
                    )
                )
            }
        }
    }

    private fun fetchList() {
        val rv = mBind.rv
        val state = mBind.state
        // The day is read once per call as yyyy-MM-dd; the refresh lambda below keeps this value,
        // so a refresh started again by the state layout reuses it until the next selection calls
        // fetchList again.
        val day = TimeUtils.date2String(
            mBind.calendarView.selectedCalendar.toCalendar().time,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
        // onRefresh only registers the request; showLoading at the end shows the loading view and
        // runs it.
        state.onRefresh {
            scope {
                val response: ResponseWithData<List<CourseData>>? =
                    Post<ResponseWithData<List<CourseData>>?>(
                        "/api/schedule/todayCourseGetList",
                    ) {
                        json(
                            "day" to day,
                            "is_only_live" to 0
                        )
                    }.await()
                // A null response leaves the state layout unchanged; a null or empty list shows
                // the empty view instead of clearing the adapter.
                if (response != null) {
                    if (response.data.isNullOrEmpty()) state.showEmpty() else {
                        state.showContent()
                        rv.bindingAdapter.models = response.data
                    }
                }
            }
        }.showLoading()
    }

    /**
     * The defaults are the calendar's current year and month, used for the first load; the month
     * listener passes the shown month instead.
     */
    private fun fetchScheduleGetList(
        year: Int? = mBind.calendarView.curYear,
        month: Int? = mBind.calendarView.curMonth
    ) {
        // scopeDialog shows a dialog while the request runs.
        scopeDialog {
            val response: ResponseWithData<ScheduleGetListBean>? =
                Post<ResponseWithData<ScheduleGetListBean>?>("/api/schedule/getList") {
                    json(
                        "year" to year,
                        "month" to month
                    )
                }.await()
            // The map is keyed by each Calendar's toString. Finished days are put after study
            // days, so a day whose key is in both lists ends with the finished color, since
            // HashMap keeps the last put for equal keys.
            val map = HashMap<String, Calendar>()
            // With no data, setSchemeDate is never called and the marks from the previous month
            // stay on the calendar.
            response?.data?.run {
                study_day_list?.forEach {
                    map[getSchemeCalendar(it, "#F4664A".parseColor()).toString()] =
                        getSchemeCalendar(it, "#F4664A".parseColor())
                }
                finished_study_day_list?.forEach {
                    map[getSchemeCalendar(it, "#30BF78".parseColor()).toString()] =
                        getSchemeCalendar(it, "#30BF78".parseColor())
                }
                mBind.calendarView.setSchemeDate(map)
            }
        }
    }

    /**
     * Builds a marker Calendar with only year, month, day and scheme color set; the month is
     * 1-based, as getDateParts returns it.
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
        // A string whose start does not match yyyy-MM-dd makes parse throw ParseException, which
        // ends the whole scheme-loading block.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
        val calendar = java.util.Calendar.getInstance()
        calendar.time = date
        val year = calendar.get(java.util.Calendar.YEAR)
        // java.util.Calendar months start at 0, so March parses to MONTH 2 and is stored as 3, the
        // 1-based month the calendar view uses.
        val month = calendar.get(java.util.Calendar.MONTH) + 1
        val day = calendar.get(java.util.Calendar.DATE)
        return Triple(year, month, day)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.run {
            // One handler serves both views and branches on which view was clicked.
            setOnclick(tvCurrentDate, tvToday) {
                when (it) {
                    tvCurrentDate -> showTimePick()

                    // Returns the calendar to the current date; the header and list then follow
                    // only through the listeners set in initView.
                    tvToday -> calendarView.scrollToCurrent()
                }
            }
        }
    }

    /**
     * Opens a year-month wheel picker that starts at the selected month; the pick moves the
     * calendar, and the calendar's listeners then update the header and reload the data.
     */
    private fun showTimePick() {
        val timePicker = DatePicker(this)
        timePicker.run {
            wheelLayout.run {
                setDateMode(DateMode.YEAR_MONTH)
                setIndicatorEnabled(true)
                setIndicatorColor("#E2E4EA".parseColor())
                setTextColor("#C5CAD5".parseColor())
                // applyDimension turns 16 dp into pixels with the system display metrics, since
                // the wheel takes its text size in pixels; the selected text uses 18 dp the same
                // way.
                setTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    )
                )
                setSelectedTextColor("#2A76FF".parseColor())
                setSelectedTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        18f,
                        Resources.getSystem().displayMetrics
                    )
                )
                setSelectedTextBold(true)
                setResetWhenLinkage(false)
                // The picker covers 2020-01 through 2050-01 and opens on the selected year and
                // month, with the day fixed at 1.
                setRange(
                    DateEntity.target(2020, 1, 1),
                    DateEntity.target(2050, 1, 1),
                    DateEntity.target(
                        mBind.calendarView.selectedCalendar.year,
                        mBind.calendarView.selectedCalendar.month,
                        1
                    )
                )
            }
            topLineView.gone()
            cancelView.setTextColor("#9EA5BB".parseColor())
            cancelView.setTextSize(16f)
            okView.setTextColor("#2A76FF".parseColor())
            okView.setTextSize(16f)
            titleView.setTextColor("#111A34".parseColor())
            titleView.setTextSize(18f)
            titleView.text = "日期"
            setBackgroundColor(1, 4, "#F9FAFB".parseColor())
            headerView.setBackgroundResource(R.drawable.shape_date_picker_header_view_bg)
            headerView.setPadding(22, 20, 22, 20)
            // The picked day is ignored and the calendar scrolls to the first of the chosen month;
            // if the month changes, the month listener fetches its marks.
            setOnDatePickedListener { year, month, _ ->
                mBind.calendarView.scrollToCalendar(year, month, 1)
            }
            show()
        }
    }
}
