// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served by the registry: only the members this app calls.
package com.ruffian.library.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class RFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
