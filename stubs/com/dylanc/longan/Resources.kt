// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Fragment.getCompatColor(@ColorRes id: Int): Int = requireContext().getCompatColor(id)

fun View.getCompatColor(@ColorRes id: Int): Int = context.getCompatColor(id)

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Fragment.getCompatDrawable(@DrawableRes id: Int): Drawable? = requireContext().getCompatDrawable(id)

@JvmName("getCompatDrawableOf")
fun getCompatDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.getCompatDrawable(id)

/** The dimension in pixels, unrounded. */
fun Context.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

fun Fragment.getDimension(@DimenRes id: Int): Float = requireContext().getDimension(id)

/** The dimension in whole pixels (the app's view code passes it straight to Int setters). */
fun View.getDimension(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@JvmName("getDimensionOf")
fun getDimension(context: Context, @DimenRes id: Int): Float = context.getDimension(id)
