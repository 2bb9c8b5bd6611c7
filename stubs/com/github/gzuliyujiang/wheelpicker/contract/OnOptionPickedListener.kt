// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract

fun interface OnOptionPickedListener {
    fun onOptionPicked(position: Int, item: Any?)
}
