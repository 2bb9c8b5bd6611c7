// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.text.inSpans

/** Appends [text] as a tappable span; the TextView needs a LinkMovementMethod for taps to arrive. */
fun SpannableStringBuilder.appendClickable(
    text: CharSequence,
    @ColorInt color: Int,
    isUnderlineText: Boolean,
    onClick: (View) -> Unit
): SpannableStringBuilder {
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick.invoke(widget)

        override fun updateDrawState(paint: TextPaint) {
            paint.color = color
            paint.isUnderlineText = isUnderlineText
        }
    }
    return inSpans(span) { append(text) }
}
