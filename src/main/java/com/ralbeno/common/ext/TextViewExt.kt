/*
 * Shows text in a TextView with case-insensitive keyword colouring. One variant also adds a
 * trailing image and click target that stays visible when the text is ellipsized.
 * addHighLightWithImageSpan appends a two-character placeholder and waits for a layout if none
 * exists yet. setImageSpan then reads the last line's ellipsis, cuts the text and appends "....",
 * colours keywords, and puts the image and ClickableSpan on the tail. setTouchListener turns a
 * short tap on that tail into the span's onClick.
 */
package com.ralbeno.common.ext

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.TextView
import kotlin.math.abs

/**
 * 多个高亮关键词带图片
 */
fun TextView.addHighLightWithImageSpan(
    str: String,
    keywords: List<String>,
    color: Int,
    imageSpan: ImageSpan,
    clickableSpan: ClickableSpan?
) {
    // The two trailing dots are placeholders for the image and click spans, and the two spaces
    // separate them from str; for example "abc" becomes "abc  .." of length 7.
    val showText = "$str  .."
    text = showText
    // Ellipsis positions exist only after a layout is built, so before the first measure the work
    // waits for one global layout pass. The listener removes itself so that it runs once.
    if (layout == null) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                setImageSpan(str, showText, color, imageSpan, clickableSpan, keywords)
            }
        })
    } else {
        setImageSpan(str, showText, color, imageSpan, clickableSpan, keywords)
    }
}

/**
 * 多个高亮关键词
 */
fun TextView.addHighLight(str: String, keywords: List<String>, color: Int) {
    // Each keyword is compared at every start index, and every match, overlapping ones included,
    // gets its own span. A keyword longer than str gives an empty range and is skipped.
    val spanStr: Spannable = SpannableString(str)
    for (keyword in keywords) {
        for (i in 0..(str.length - keyword.length)) {
            if (str.substring(i, i + keyword.length).equals(keyword, ignoreCase = true)) {
                val colorSpan = ForegroundColorSpan(color)
                spanStr.setSpan(colorSpan, i, i + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    text = spanStr
}

private fun TextView.setImageSpan(
    str: String,
    showText: String,
    color: Int,
    imageSpan: ImageSpan,
    clickableSpan: ClickableSpan?,
    keywords: List<String>
) {
    // Without a layout the placeholder text is left unchanged.
    val layout = layout ?: return
    if (layout.lineCount > 0) {
        setTouchListener()
        // Only the last visible line can hold the ellipsis. Its ellipsis start is relative to that
        // line, so adding lineEnd, the absolute end of the line before it, gives the absolute cut
        // offset.
        val lastCharShowLocation = layout.lineCount - 1
        var end: Int
        val start = layout.getEllipsisStart(lastCharShowLocation)
        val ellipsisCount = layout.getEllipsisCount(lastCharShowLocation)
        val spanStr = SpannableStringBuilder(showText)
        var ellipsize: String? = null
        var showEnd = 0
        val lineEnd: Int = if (lastCharShowLocation - 1 >= 0) {
            layout.getLineEnd(lastCharShowLocation - 1)
        } else {
            0
        }
        if (ellipsisCount > 0) {
            end = lineEnd + start
            if (end < showText.length) {
                spanStr.clear()
                // Example: lineEnd 20, ellipsis start 10 and count 5 give end 30, so 29 chars are
                // kept and "...." is appended, length 33. A count of 3 or less drops one more
                // char.
                showEnd = if (ellipsisCount <= 3) {
                    val showLen = 2
                    end - showLen
                } else {
                    end - 1
                }
                val textNew = showText.substring(0, showEnd)
                spanStr.append(textNew)
                ellipsize = "...."
                spanStr.append(ellipsize)
            }
            // 省略时图片只占最后一个字符
            showEnd = 1
        } else {
            // Without an ellipsis the image covers both placeholder dots. In the ellipsized case
            // it covers only the final char, and the click span covers the last two.
            showEnd = 2
        }
        for (keyword in keywords) {
            for (i in 0..spanStr.length - keyword.length) {
                if (spanStr.subSequence(i, i + keyword.length).toString()
                        .equals(keyword, ignoreCase = true)
                ) {
                    val colorSpan = ForegroundColorSpan(color)
                    spanStr.setSpan(
                        colorSpan,
                        i,
                        i + keyword.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // The ClickableSpan takes effect through the listener installed by setTouchListener above.
        spanStr.setSpan(imageSpan, spanStr.length - showEnd, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(clickableSpan, spanStr.length - 2, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spanStr
        // Assigning text can rebuild the layout at once. If that line is still ellipsized, the cut
        // is redone at the new ellipsis start minus 3, and keywords are coloured again on the
        // rebuilt text.
        val newLayout = this.layout
        if (newLayout != null && newLayout.getEllipsisCount(lastCharShowLocation) > 0) {
            end = lineEnd + newLayout.getEllipsisStart(lastCharShowLocation)
            if (end < showText.length) {
                spanStr.clear()
                val textNew = showText.substring(0, end - 3)
                spanStr.append(textNew)
                ellipsize = "...."
                spanStr.append(ellipsize)
                for (keyword in keywords) {
                    for (i in 0..spanStr.length - keyword.length) {
                        if (spanStr.subSequence(i, i + keyword.length).toString()
                                .equals(keyword, ignoreCase = true)
                        ) {
                            spanStr.setSpan(
                                ForegroundColorSpan(color),
                                i,
                                i + keyword.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                spanStr.setSpan(imageSpan, spanStr.length - showEnd, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanStr.setSpan(clickableSpan, spanStr.length - showEnd, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spanStr
            }
        }
    } else {
        // A layout with no lines gets str without the placeholder.
        text = str
    }
}

/**
 * 设置点击超链接事件
 */
private fun TextView.setTouchListener() {
    var downX = 0f
    var downY = 0f
    val touchSlop = 8f
    // Each call replaces the view's earlier touch listener, and downX and downY persist across
    // events inside this closure.
    setOnTouchListener { v, event ->
        val spannedTemp = text
        val spanned = if (spannedTemp is Spanned) {
            spannedTemp
        } else {
            null
        } ?: return@setOnTouchListener false
        when (event?.action) {
            // DOWN is consumed so that the matching UP reaches this listener; other actions return
            // false.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return@setOnTouchListener true
            }
            MotionEvent.ACTION_UP -> {
                event?.also {
                    val upX = it.x.toInt()
                    val upY = it.y.toInt()
                    // A finger that moved more than 8 px on either axis is treated as a drag, not
                    // a tap.
                    if (abs(downX - upX) > touchSlop || abs(downY - upY) > touchSlop) {
                        return@setOnTouchListener false
                    }
                    var x = upX
                    var y = upY
                    // Touch coordinates are moved into layout space by removing padding and adding
                    // scroll, then mapped to the line and character offset under the finger.
                    x -= totalPaddingLeft
                    y -= totalPaddingTop
                    x += scrollX
                    y += scrollY
                    val layout = layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    // Only the first ClickableSpan covering that offset is called, and the event
                    // then counts as handled.
                    val link = spanned.getSpans(off, off, ClickableSpan::class.java)
                    if (link.isNotEmpty()) {
                        link[0].onClick(this@setTouchListener)
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
        }
        return@setOnTouchListener false
    }
}
