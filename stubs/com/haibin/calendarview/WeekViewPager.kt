// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: only the members this app calls.
package com.haibin.calendarview

import android.content.Context

/** The week holding the selected day, as one row. */
class WeekViewPager internal constructor(context: Context, host: CalendarView) : CalendarGridView(context, host) {

    override fun days(): List<Calendar> = daysFrom(host.selectedCalendar.toCalendar(), 1)

    override fun inPeriod(day: Calendar) = true

    override fun page(direction: Int) = host.pageWeek(direction)
}
