// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout

/** Picks one item of a list; ok reports its position and the item. */
class OptionPicker(activity: Activity) : PickerDialog(activity) {

    val wheelLayout = OptionWheelLayout(activity)
    private var listener: OnOptionPickedListener? = null

    override val bodyView get() = wheelLayout

    fun setData(data: List<*>?) {
        wheelLayout.wheelView.data = data
    }

    fun setDefaultPosition(position: Int) = wheelLayout.wheelView.setDefaultPosition(position)

    fun setOnOptionPickedListener(listener: OnOptionPickedListener?) {
        this.listener = listener
    }

    override fun onOk() {
        val wheel = wheelLayout.wheelView
        listener?.onOptionPicked(wheel.currentPosition, wheel.getCurrentItem<Any?>())
    }
}
