// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: only the members this app calls.
package com.haibin.calendarview

import android.content.Context

/** The month shown by the CalendarView, as a grid of its weeks. */
class MonthViewPager internal constructor(context: Context, host: CalendarView) : CalendarGridView(context, host) {

    override fun days(): List<Calendar> {
        val first = Calendar.of(host.shownYear, host.shownMonth, 1).toCalendar()
        val lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY
        val length = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        return daysFrom(first, (lead + length + 6) / 7)
    }

    override fun inPeriod(day: Calendar) = day.year == host.shownYear && day.month == host.shownMonth

    override fun page(direction: Int) = host.pageMonth(direction)
}
