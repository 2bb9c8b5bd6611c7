// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served by the registry: only the members this app calls.
package com.ruffian.library.widget.helper

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/** Builds the view's background from the colours and sizes set here (values in px). */
class RTextViewHelper(private val view: TextView) {

    var backgroundColorNormal: Int = 0
        set(value) { field = value; applyBackground() }

    var cornerRadius: Int = 0
        set(value) { field = value; applyBackground() }

    var borderWidthNormal: Int = 0
        set(value) { field = value; applyBackground() }

    var borderColorNormal: Int = 0
        set(value) { field = value; applyBackground() }

    /** Puts [icon] at the start of the text, keeping the other compound drawables. */
    fun setIconNormalLeft(icon: Drawable?) {
        val current = view.compoundDrawables
        view.setCompoundDrawablesWithIntrinsicBounds(icon, current[1], current[2], current[3])
    }

    private fun applyBackground() {
        view.background = GradientDrawable().apply {
            setColor(backgroundColorNormal)
            cornerRadius = this@RTextViewHelper.cornerRadius.toFloat()
            if (borderWidthNormal > 0) setStroke(borderWidthNormal, borderColorNormal)
        }
    }
}
