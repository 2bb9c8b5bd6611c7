// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar
import java.util.Date

/** A calendar date; [month] and [day] are 1-based. */
class DateEntity(val year: Int, val month: Int, val day: Int) {

    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)

        @JvmStatic
        fun target(date: Date): DateEntity {
            val c = Calendar.getInstance().apply { time = date }
            return DateEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        }

        @JvmStatic
        fun today() = target(Date())
    }
}
