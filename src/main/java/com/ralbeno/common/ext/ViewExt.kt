/*
 * Small View helpers that set VISIBLE, GONE or INVISIBLE, either on one view or on several at
 * once, or choose between two of these by a boolean. GONE frees the view's layout space, while
 * INVISIBLE keeps it.
 */
package com.ralbeno.common.ext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

fun inVisible(vararg views: View) = views.forEach { it.inVisible() }

fun View.visibleOrGone(visible: Boolean) = if (visible) visible() else gone()

fun View.visibleOrInvisible(visible: Boolean) = if (visible) visible() else inVisible()

/**
 * INVISIBLE and GONE both give false.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.doOnClick(block: (View) -> Unit) = setOnClickListener(block)
