/*
 * Moves the frame by adding each move's raw-screen finger delta to its translation, clamped to the
 * parent. lastX and lastY carry the previous finger position from one event to the next.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/** A floating frame of the live room the user moves with a finger; it stays inside its parent. */
class DragFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates are used because the view moves under the finger, which
                // would skew coordinates taken relative to the view.
                var x = translationX + event.rawX - lastX
                var y = translationY + event.rawY - lastY
                (parent as? View)?.let {
                    // The range runs from -left to the parent's width minus right. Example: left
                    // 100, right 300, parent 1000 gives -100..700. A frame wider than its parent
                    // lifts the upper bound to -left, which keeps the range valid.
                    x = x.coerceIn(-left.toFloat(), (it.width - right).toFloat().coerceAtLeast(-left.toFloat()))
                    y = y.coerceIn(-top.toFloat(), (it.height - bottom).toFloat().coerceAtLeast(-top.toFloat()))
                }
                translationX = x
                translationY = y
                lastX = event.rawX
                lastY = event.rawY
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }
}
