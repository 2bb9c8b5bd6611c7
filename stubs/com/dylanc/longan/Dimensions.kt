// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.content.res.Resources
import kotlin.math.roundToInt

private val density: Float get() = Resources.getSystem().displayMetrics.density

fun Int.pxToDp(): Int = (this / density).roundToInt()

fun Float.pxToDp(): Float = this / density

@JvmName("pxToDpOf")
fun pxToDp(px: Float): Float = px.pxToDp()
