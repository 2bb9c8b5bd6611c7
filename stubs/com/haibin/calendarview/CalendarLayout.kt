// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: only the members this app calls.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Vertical container holding a CalendarView above the page content. */
class CalendarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
