// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelview.contract

import com.github.gzuliyujiang.wheelview.widget.WheelView

interface OnWheelChangedListener {
    /** Called while the wheel is dragged; [offset] is the drag distance in pixels. */
    fun onWheelScrolled(wheelView: WheelView?, offset: Int)

    /** Called when the user picks a new position. */
    fun onWheelSelected(wheelView: WheelView?, position: Int)

    /** 1 when a drag starts, 0 when it ends. */
    fun onWheelScrollStateChanged(wheelView: WheelView?, state: Int)

    fun onWheelLoopFinished(wheelView: WheelView?)
}
