// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelview.contract

/** Turns a wheel item into the text shown for it. */
fun interface WheelFormatter {
    fun formatItem(item: Any?): String
}
