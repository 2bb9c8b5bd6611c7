// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import com.github.gzuliyujiang.wheelview.widget.WheelView

/** One wheel of options. */
class OptionWheelLayout(context: Context) : BaseWheelLayout(context) {

    val wheelView = WheelView(context)

    override val wheels get() = listOf(wheelView)

    init {
        addWheel(wheelView)
    }
}
