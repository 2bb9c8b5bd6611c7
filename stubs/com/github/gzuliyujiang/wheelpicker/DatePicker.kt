// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

/** Picks a date from year, month and day wheels; ok reports it. */
class DatePicker(activity: Activity) : PickerDialog(activity) {

    val wheelLayout = DateWheelLayout(activity)
    private var listener: OnDatePickedListener? = null

    override val bodyView get() = wheelLayout

    fun setOnDatePickedListener(listener: OnDatePickedListener?) {
        this.listener = listener
    }

    override fun onOk() {
        listener?.onDatePicked(wheelLayout.selectedYear, wheelLayout.selectedMonth, wheelLayout.selectedDay)
    }
}
