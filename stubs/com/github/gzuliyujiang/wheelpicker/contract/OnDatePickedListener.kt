// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract

fun interface OnDatePickedListener {
    /** [month] and [day] are 1-based. */
    fun onDatePicked(year: Int, month: Int, day: Int)
}
