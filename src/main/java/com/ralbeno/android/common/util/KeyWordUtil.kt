/*
 * Searches without regard to case and gives each non-overlapping match its own span of one colour.
 */
package com.ralbeno.android.common.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours each occurrence of a search keyword in a text. */
object KeyWordUtil {

    fun matcherSearchTitle(color: Int, text: String, keyWord: String?): CharSequence {
        val span = SpannableString(text)
        if (keyWord.isNullOrEmpty()) return span
        var start = text.indexOf(keyWord, ignoreCase = true)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes at the end of the last match, so in Aaaa the key aa is coloured
            // at 0–2 and 2–4, never at 1–3.
            start = text.indexOf(keyWord, start + keyWord.length, ignoreCase = true)
        }
        return span
    }
}
