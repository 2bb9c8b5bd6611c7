// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter
import kotlin.math.roundToInt

/**
 * A vertical list of items with one selected in the middle row. Dragging or tapping a row moves
 * the selection and reports it to the [OnWheelChangedListener]; [scrollTo] moves it silently.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var data: List<*>? = emptyList<Any>()
        set(value) {
            field = value ?: emptyList<Any>()
            currentPosition = currentPosition.coerceIn(0, maxOf(0, itemCount - 1))
            requestLayout()
            invalidate()
        }

    var currentPosition = 0
        private set

    var textColor = Color.GRAY
        set(value) { field = value; invalidate() }
    var selectedTextColor = Color.BLACK
        set(value) { field = value; invalidate() }
    var textSize = sp(15f)
        set(value) { field = value; requestLayout(); invalidate() }
    var selectedTextSize = sp(16f)
        set(value) { field = value; requestLayout(); invalidate() }
    var selectedTextBold = false
        set(value) { field = value; invalidate() }
    var indicatorEnabled = false
        set(value) { field = value; invalidate() }
    var indicatorColor = Color.LTGRAY
        set(value) { field = value; invalidate() }

    private var formatter: WheelFormatter? = null
    private var listener: OnWheelChangedListener? = null
    /**
     * Fixed at five rows in this stub. The library's WheelView defaults to five but lets the count
     * be changed with setVisibleItemCount.
     */
    private val visibleItemCount = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var downY = 0f
    private var dragOffset = 0f
    private var dragging = false

    private val itemCount get() = data?.size ?: 0
    private val itemHeight get() = (maxOf(textSize, selectedTextSize) * 2.2f).roundToInt()

    fun setFormatter(formatter: WheelFormatter?) {
        this.formatter = formatter
        invalidate()
    }

    /** Which corners of the selected-row curtain to round; the stand-in draws no curtain. */
    fun setCurtainCorner(corner: Int) {
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    /** Selects the item equal to [value] (or with the same text); unknown values leave the selection. */
    fun setDefaultValue(value: Any?) {
        val items = data ?: return
        var index = items.indexOf(value)
        if (index < 0) index = items.indexOfFirst { it?.toString() == value?.toString() }
        if (index >= 0) scrollTo(index)
    }

    fun setDefaultPosition(position: Int) = scrollTo(position)

    /** Moves the selection to [position] without notifying the listener. */
    fun scrollTo(position: Int) {
        currentPosition = position.coerceIn(0, maxOf(0, itemCount - 1))
        invalidate()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getCurrentItem(): T = data?.getOrNull(currentPosition) as T

    fun formatItem(item: Any?): String = formatter?.formatItem(item) ?: item?.toString() ?: ""

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = maxOf(textSize, selectedTextSize)
        val textWidth = data?.maxOfOrNull { paint.measureText(formatItem(it)) } ?: 0f
        val w = textWidth.roundToInt() + paddingLeft + paddingRight + itemHeight
        val h = itemHeight * visibleItemCount + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val items = data ?: return
        val itemH = itemHeight
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        if (indicatorEnabled) {
            paint.color = indicatorColor
            paint.strokeWidth = 1f
            canvas.drawLine(0f, centerY - itemH / 2f, width.toFloat(), centerY - itemH / 2f, paint)
            canvas.drawLine(0f, centerY + itemH / 2f, width.toFloat(), centerY + itemH / 2f, paint)
        }
        val half = visibleItemCount / 2 + 1
        for (i in currentPosition - half..currentPosition + half) {
            // Rows outside the data are skipped, so the wheel never wraps around, even where the
            // library's WheelView would loop with cyclic scrolling enabled.
            if (i !in items.indices) continue
            val y = centerY + (i - currentPosition) * itemH + dragOffset
            val selected = i == currentPosition && dragOffset == 0f
            paint.color = if (selected) selectedTextColor else textColor
            paint.textSize = if (selected) selectedTextSize else textSize
            paint.typeface = if (selected && selectedTextBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val baseline = y - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(formatItem(items[i]), centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || itemCount == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragOffset = 0f
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - downY
                if (!dragging && Math.abs(dy) > itemHeight / 4f) {
                    dragging = true
                    listener?.onWheelScrollStateChanged(this, 1)
                }
                if (dragging) {
                    dragOffset = dy
                    listener?.onWheelScrolled(this, dy.roundToInt())
                    invalidate()
                }
            }
            // On release the stub jumps straight to the nearest row and reports it at once, with
            // no fling or settling animation. The library's WheelView keeps scrolling with the
            // fling velocity and reports the selection once the scroll stops.
            MotionEvent.ACTION_UP -> {
                val target = if (dragging) {
                    currentPosition - (dragOffset / itemHeight).roundToInt()
                } else {
                    val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
                    currentPosition + ((event.y - centerY) / itemHeight).roundToInt()
                }
                if (dragging) listener?.onWheelScrollStateChanged(this, 0)
                dragging = false
                dragOffset = 0f
                select(target)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) listener?.onWheelScrollStateChanged(this, 0)
                dragging = false
                dragOffset = 0f
                invalidate()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun select(position: Int) {
        val old = currentPosition
        scrollTo(position)
        if (currentPosition != old) listener?.onWheelSelected(this, currentPosition)
    }

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
