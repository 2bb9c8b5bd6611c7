// Stand-in for drake BRV (com.drake.brv), not served by the registry: only the members this app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Gaps between a RecyclerView's rows (a linear list, either direction) or cells (a grid with
 * [orientation] GRID). In a linear list the gap is painted with [color] or the [setDrawable]
 * drawable; grid gaps are left empty.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL

    /** Adds a gap before the first row (a grid: above the first row). */
    var startVisible = false
        @JvmName("assignStartVisible") set

    /** Adds a gap after the last row (a grid: below the last row). */
    var endVisible = false
        @JvmName("assignEndVisible") set

    @ColorInt
    var color = 0xFFE0E0E0.toInt()
        @JvmName("assignColor") set

    private var size = 1
    private var drawable: Drawable? = null
    private var marginStart = 0
    private var marginEnd = 0
    private var marginFromItemStart = false
    private var marginFromItemEnd = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setStartVisible(visible: Boolean) {
        startVisible = visible
    }

    fun setEndVisible(visible: Boolean) {
        endVisible = visible
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
    }

    /** The gap's thickness, in px or, with [dp], in dp. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) dpToPx(width) else width
    }

    /**
     * Shortens the painted line by [start] and [end] (px, or dp with [dp]), measured from the list's
     * edges or, with [baseItemStart] / [baseItemEnd], from the row's own edges.
     */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false, baseItemStart: Boolean = false, baseItemEnd: Boolean = false) {
        marginStart = if (dp) dpToPx(start) else start
        marginEnd = if (dp) dpToPx(end) else end
        marginFromItemStart = baseItemStart
        marginFromItemEnd = baseItemEnd
    }

    /** Paints the gap with a drawable; its intrinsic thickness, when it has one, becomes the gap. */
    fun setDrawable(@DrawableRes drawableRes: Int) {
        val d = ContextCompat.getDrawable(context, drawableRes) ?: return
        drawable = d
        val thickness = maxOf(d.intrinsicHeight, d.intrinsicWidth)
        if (thickness > 0) size = thickness
    }

    private fun dpToPx(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private fun gridManager(parent: RecyclerView): GridLayoutManager? =
        (parent.layoutManager as? GridLayoutManager)?.takeIf { orientation == DividerOrientation.GRID }

    private fun isVerticalList(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || count == 0) return
        val grid = gridManager(parent)
        if (grid != null) {
            val spans = grid.spanCount
            val lookup = grid.spanSizeLookup
            val column = lookup.getSpanIndex(position, spans)
            val row = lookup.getSpanGroupIndex(position, spans)
            val lastRow = lookup.getSpanGroupIndex(count - 1, spans)
            val before = column * size / spans
            val after = size - (column + lookup.getSpanSize(position)) * size / spans
            val top = if (row == 0 && startVisible) size else 0
            val bottom = if (row == lastRow) (if (endVisible) size else 0) else size
            if (grid.orientation == RecyclerView.VERTICAL) outRect.set(before, top, after, bottom)
            else outRect.set(top, before, bottom, after)
            return
        }
        val lead = if (position == 0 && startVisible) size else 0
        val trail = if (position == count - 1) (if (endVisible) size else 0) else size
        if (isVerticalList(parent)) outRect.set(0, lead, 0, trail) else outRect.set(lead, 0, trail, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (gridManager(parent) != null) return
        val count = parent.adapter?.itemCount ?: 0
        val vertical = isVerticalList(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                val left = (if (marginFromItemStart) child.left else parent.paddingLeft) + marginStart
                val right = (if (marginFromItemEnd) child.right else parent.width - parent.paddingRight) - marginEnd
                val bottomEdge = child.bottom + lp.bottomMargin + child.translationY.toInt()
                val topEdge = child.top - lp.topMargin + child.translationY.toInt()
                if (position == 0 && startVisible) paintGap(canvas, left, topEdge - size, right, topEdge)
                if (position != count - 1 || endVisible) paintGap(canvas, left, bottomEdge, right, bottomEdge + size)
            } else {
                val top = (if (marginFromItemStart) child.top else parent.paddingTop) + marginStart
                val bottom = (if (marginFromItemEnd) child.bottom else parent.height - parent.paddingBottom) - marginEnd
                val rightEdge = child.right + lp.rightMargin + child.translationX.toInt()
                val leftEdge = child.left - lp.leftMargin + child.translationX.toInt()
                if (position == 0 && startVisible) paintGap(canvas, leftEdge - size, top, leftEdge, bottom)
                if (position != count - 1 || endVisible) paintGap(canvas, rightEdge, top, rightEdge + size, bottom)
            }
        }
    }

    private fun paintGap(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        val d = drawable
        if (d != null) {
            d.setBounds(left, top, right, bottom)
            d.draw(canvas)
        } else {
            paint.color = color
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
