package com.baijiayun.liveuiee.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The main video area of the live room; a tap on it is a click of the frame. */
class ClickFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        isClickable = true
    }
}
