// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: only the members this app calls.
package com.haibin.calendarview

/** One day: [month] and [day] are 1-based; [schemeColor] colours its mark when used as a scheme. */
class Calendar {
    var year = 0
    var month = 0
    var day = 0
    var schemeColor = 0

    fun toCalendar(): java.util.Calendar = java.util.Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    /** yyyyMMdd, e.g. 20240309. */
    override fun toString() = "%04d%02d%02d".format(year, month, day)

    override fun equals(other: Any?) =
        other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode() = key

    /** yyyyMMdd as a number, ordered like the dates. */
    internal val key get() = (year * 100 + month) * 100 + day

    internal companion object {
        fun of(c: java.util.Calendar) = Calendar().apply {
            year = c.get(java.util.Calendar.YEAR)
            month = c.get(java.util.Calendar.MONTH) + 1
            day = c.get(java.util.Calendar.DAY_OF_MONTH)
        }

        fun of(year: Int, month: Int, day: Int) = Calendar().also {
            it.year = year
            it.month = month
            it.day = day
        }
    }
}
