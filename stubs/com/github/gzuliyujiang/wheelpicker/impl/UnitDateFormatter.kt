// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.impl

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter

/** Shows the numbers with their Chinese units: 2024年, 3月, 9日. */
class UnitDateFormatter : DateFormatter {
    override fun formatYear(year: Int) = "${year}年"
    override fun formatMonth(month: Int) = "${month}月"
    override fun formatDay(day: Int) = "${day}日"
}
