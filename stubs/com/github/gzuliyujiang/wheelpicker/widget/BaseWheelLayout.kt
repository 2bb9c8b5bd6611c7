// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelview.widget.WheelView

/** A row of wheels sharing one text and indicator style. */
abstract class BaseWheelLayout(context: Context) : LinearLayout(context) {

    protected abstract val wheels: List<WheelView>

    init {
        orientation = HORIZONTAL
    }

    protected fun addWheel(wheel: WheelView) {
        addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setIndicatorEnabled(enabled: Boolean) = wheels.forEach { it.indicatorEnabled = enabled }

    fun setIndicatorColor(color: Int) = wheels.forEach { it.indicatorColor = color }

    fun setTextColor(color: Int) = wheels.forEach { it.textColor = color }

    /** In pixels. */
    fun setTextSize(size: Float) = wheels.forEach { it.textSize = size }

    fun setSelectedTextColor(color: Int) = wheels.forEach { it.selectedTextColor = color }

    /** In pixels. */
    fun setSelectedTextSize(size: Float) = wheels.forEach { it.selectedTextSize = size }

    fun setSelectedTextBold(bold: Boolean) = wheels.forEach { it.selectedTextBold = bold }
}
