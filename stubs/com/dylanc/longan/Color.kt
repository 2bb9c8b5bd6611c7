// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.graphics.Color
import androidx.annotation.ColorInt

/** Parses "#RRGGBB" or "#AARRGGBB" (and the color names android.graphics.Color knows). */
@ColorInt
fun String.parseColor(): Int = Color.parseColor(this)

@ColorInt
@JvmName("parseColorOf")
fun parseColor(colorString: String): Int = colorString.parseColor()
