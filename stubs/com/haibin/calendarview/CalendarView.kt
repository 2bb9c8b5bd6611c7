// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: only the members this app calls.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A month calendar (with a one-week form, [weekViewPager], shown instead when the month form is
 * hidden). Today starts selected. Selecting a day, by tap or by code, reports it to the
 * [OnCalendarSelectListener]; showing another month reports it to the month (and year) listener.
 * Days outside the range set by [setRange] cannot be selected. Scheme days get a coloured dot.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    fun interface OnYearChangeListener {
        fun onYearChange(year: Int)
    }

    internal val today: Calendar = Calendar.of(java.util.Calendar.getInstance())

    var selectedCalendar: Calendar = Calendar.of(today.year, today.month, today.day)
        private set

    internal var shownYear = today.year
        private set
    internal var shownMonth = today.month
        private set

    val curYear: Int get() = today.year
    val curMonth: Int get() = today.month

    val monthViewPager = MonthViewPager(context, this)
    val weekViewPager = WeekViewPager(context, this)

    private var minDay: Calendar? = null
    private var maxDay: Calendar? = null
    private var schemes: Map<String, Calendar> = emptyMap()
    private var selectListener: OnCalendarSelectListener? = null
    private var monthListener: OnMonthChangeListener? = null
    private var yearListener: OnYearChangeListener? = null

    init {
        orientation = VERTICAL
        val weekBar = LinearLayout(context)
        for (name in listOf("日", "一", "二", "三", "四", "五", "六")) {
            weekBar.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(weekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(monthViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(weekViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        weekViewPager.visibility = GONE
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthListener = listener
    }

    fun setOnYearChangeListener(listener: OnYearChangeListener?) {
        yearListener = listener
    }

    /** Marks the days given as the map's values, each with its schemeColor. */
    fun setSchemeDate(schemes: Map<String, Calendar>?) {
        this.schemes = schemes?.values?.associateBy { it.toString() } ?: emptyMap()
        refresh()
    }

    fun setRange(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        this.minDay = Calendar.of(minYear, minMonth, minDay)
        this.maxDay = Calendar.of(maxYear, maxMonth, maxDay)
        refresh()
    }

    fun scrollToCurrent() = scrollToCalendar(today.year, today.month, today.day)

    fun scrollToCalendar(year: Int, month: Int, day: Int) = select(Calendar.of(year, month, day), false)

    internal fun inRange(day: Calendar) =
        (minDay?.let { day.key >= it.key } ?: true) && (maxDay?.let { day.key <= it.key } ?: true)

    internal fun schemeOf(day: Calendar): Calendar? = schemes[day.toString()]

    internal fun select(day: Calendar, isClick: Boolean) {
        if (!inRange(day)) {
            selectListener?.onCalendarOutOfRange(day)
            return
        }
        selectedCalendar = Calendar.of(day.year, day.month, day.day)
        showMonth(day.year, day.month)
        refresh()
        selectListener?.onCalendarSelect(selectedCalendar, isClick)
    }

    /** Shows the next (1) or previous (-1) month, selecting today there or else its first day in range. */
    internal fun pageMonth(direction: Int) {
        val c = Calendar.of(shownYear, shownMonth, 1).toCalendar()
        c.add(java.util.Calendar.MONTH, direction)
        val year = c.get(java.util.Calendar.YEAR)
        val month = c.get(java.util.Calendar.MONTH) + 1
        val length = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        val target = if (year == today.year && month == today.month) today
        else (1..length).map { Calendar.of(year, month, it) }.firstOrNull { inRange(it) } ?: return
        select(target, false)
    }

    /** Selects the same weekday one week later (1) or earlier (-1). */
    internal fun pageWeek(direction: Int) {
        val c = selectedCalendar.toCalendar()
        c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction)
        select(Calendar.of(c), false)
    }

    private fun showMonth(year: Int, month: Int) {
        if (year == shownYear && month == shownMonth) return
        val yearChanged = year != shownYear
        shownYear = year
        shownMonth = month
        monthViewPager.requestLayout()
        monthListener?.onMonthChange(year, month)
        if (yearChanged) yearListener?.onYearChange(year)
    }

    private fun refresh() {
        monthViewPager.requestLayout()
        monthViewPager.invalidate()
        weekViewPager.invalidate()
    }
}
