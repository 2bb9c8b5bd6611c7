// Stand-in for CalendarView (com.haibin.calendarview), not served by the registry: only the members this app calls.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Draws days in rows of seven (Sunday first): the selected day on a filled circle, today in
 * blue, days outside the shown period or the range in grey, and a dot in a day's scheme colour.
 * A tap selects a day, a horizontal swipe moves to the next or previous period.
 */
abstract class CalendarGridView internal constructor(context: Context, internal val host: CalendarView) : View(context) {

    /** The days drawn, a multiple of seven. */
    internal abstract fun days(): List<Calendar>

    /** Whether the day belongs to the period shown (the rest is drawn grey). */
    internal abstract fun inPeriod(day: Calendar): Boolean

    /** Moves one period forward (1) or back (-1). */
    internal abstract fun page(direction: Int)

    private val density = resources.displayMetrics.density
    private val cellHeight = (44 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 15 * density
    }
    private var downX = 0f
    private var downY = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = days().size / 7
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(rows * cellHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = (width - paddingLeft - paddingRight) / 7f
        days().forEachIndexed { i, day ->
            val cx = paddingLeft + cellWidth * (i % 7 + 0.5f)
            val cy = paddingTop + cellHeight * (i / 7 + 0.5f)
            val selected = day == host.selectedCalendar
            if (selected) {
                paint.color = Color.parseColor("#2A76FF")
                canvas.drawCircle(cx, cy, minOf(cellWidth, cellHeight.toFloat()) * 0.4f, paint)
            }
            paint.color = when {
                selected -> Color.WHITE
                !inPeriod(day) || !host.inRange(day) -> Color.LTGRAY
                day == host.today -> Color.parseColor("#2A76FF")
                else -> Color.DKGRAY
            }
            canvas.drawText(day.day.toString(), cx, cy - (paint.descent() + paint.ascent()) / 2f, paint)
            host.schemeOf(day)?.let {
                paint.color = it.schemeColor
                canvas.drawCircle(cx, cy + cellHeight * 0.36f, 2.5f * density, paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                if (abs(dx) > width / 5f && abs(dx) > abs(event.y - downY)) {
                    page(if (dx < 0) 1 else -1)
                } else {
                    val cellWidth = (width - paddingLeft - paddingRight) / 7f
                    val col = ((event.x - paddingLeft) / cellWidth).toInt()
                    val row = ((event.y - paddingTop) / cellHeight).toInt()
                    days().getOrNull(row * 7 + col)?.takeIf { col in 0..6 && row >= 0 }?.let {
                        host.select(it, true)
                    }
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** The [rows] × 7 days starting at the Sunday on or before [first]. */
    internal fun daysFrom(first: java.util.Calendar, rows: Int): List<Calendar> {
        val c = first.clone() as java.util.Calendar
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY))
        return List(rows * 7) {
            Calendar.of(c).also { c.add(java.util.Calendar.DAY_OF_MONTH, 1) }
        }
    }
}
