// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import java.util.GregorianCalendar

/**
 * Year, month and day wheels limited to a range. Changing the year or month rebuilds the wheels
 * after it, keeping the same month/day where it still fits (or the first one when reset on linkage).
 */
class DateWheelLayout(context: Context) : BaseWheelLayout(context) {

    val yearWheelView = WheelView(context)
    val monthWheelView = WheelView(context)
    val dayWheelView = WheelView(context)

    override val wheels get() = listOf(yearWheelView, monthWheelView, dayWheelView)

    private var start = DateEntity.target(2000, 1, 1)
    private var end = DateEntity.target(2050, 12, 31)
    private var resetWhenLinkage = true
    private var dateFormatter: DateFormatter? = null

    val selectedYear: Int get() = yearWheelView.getCurrentItem<Int?>() ?: start.year
    val selectedMonth: Int get() = monthWheelView.getCurrentItem<Int?>() ?: 1
    val selectedDay: Int get() = dayWheelView.getCurrentItem<Int?>() ?: 1

    init {
        wheels.forEach { addWheel(it) }
        yearWheelView.setFormatter { dateFormatter?.formatYear(it as Int) ?: it.toString() }
        monthWheelView.setFormatter { dateFormatter?.formatMonth(it as Int) ?: it.toString() }
        dayWheelView.setFormatter { dateFormatter?.formatDay(it as Int) ?: it.toString() }
        yearWheelView.setOnWheelChangedListener(Linkage {
            fillMonths(if (resetWhenLinkage) null else selectedMonth)
            fillDays(if (resetWhenLinkage) null else selectedDay)
        })
        monthWheelView.setOnWheelChangedListener(Linkage {
            fillDays(if (resetWhenLinkage) null else selectedDay)
        })
        setRange(start, end, DateEntity.today())
    }

    fun setDateMode(mode: Int) {
        // Only YEAR_MONTH changes anything in this stub: it hides the day wheel, and every other
        // mode shows it with the year and month wheels left visible. The library's DateWheelLayout
        // also hides the year wheel for MONTH_DAY and all wheels for NONE.
        dayWheelView.visibility = if (mode == DateMode.YEAR_MONTH) GONE else VISIBLE
    }

    fun setResetWhenLinkage(reset: Boolean) {
        resetWhenLinkage = reset
    }

    fun setDateFormatter(formatter: DateFormatter?) {
        dateFormatter = formatter
        wheels.forEach { it.requestLayout(); it.invalidate() }
    }

    fun setRange(startValue: DateEntity, endValue: DateEntity, defaultValue: DateEntity?) {
        start = startValue
        end = endValue
        val def = defaultValue ?: startValue
        yearWheelView.data = (start.year..end.year).toList()
        yearWheelView.setDefaultValue(def.year.coerceIn(start.year, end.year))
        fillMonths(def.month)
        fillDays(def.day)
    }

    private fun fillMonths(preferred: Int?) {
        val year = selectedYear
        val min = if (year == start.year) start.month else 1
        val max = if (year == end.year) end.month else 12
        monthWheelView.data = (min..max).toList()
        monthWheelView.setDefaultPosition(0)
        if (preferred != null) monthWheelView.setDefaultValue(preferred.coerceIn(min, max))
    }

    private fun fillDays(preferred: Int?) {
        val year = selectedYear
        val month = selectedMonth
        val min = if (year == start.year && month == start.month) start.day else 1
        val monthLength = GregorianCalendar(year, month - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH)
        val max = if (year == end.year && month == end.month) minOf(end.day, monthLength) else monthLength
        dayWheelView.data = (min..max).toList()
        dayWheelView.setDefaultPosition(0)
        if (preferred != null) dayWheelView.setDefaultValue(preferred.coerceIn(min, max))
    }

    private class Linkage(val onSelected: () -> Unit) : OnWheelChangedListener {
        override fun onWheelScrolled(wheelView: WheelView?, offset: Int) {}
        override fun onWheelSelected(wheelView: WheelView?, position: Int) = onSelected()
        override fun onWheelScrollStateChanged(wheelView: WheelView?, state: Int) {}
        override fun onWheelLoopFinished(wheelView: WheelView?) {}
    }
}
