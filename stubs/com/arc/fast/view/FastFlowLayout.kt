// Stand-in for arc fast FastFlowLayout (com.arc.fast.view), not served by the registry: only the members this app calls.
package com.arc.fast.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Lays items out in rows that wrap. Collapsed, it shows at most two rows, the last one ending in
 * the adapter's expand button; expanded, it shows every item followed by that button.
 */
class FastFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var adapter: FastFlowAdapter<*>? = null
        set(value) {
            field = value
            expanded = false
            populate(value)
        }

    private var expanded = false
    private var expandView: View? = null
    private val collapsedRows = 2
    private val placed = HashMap<View, IntArray>()

    private fun <T> populate(adapter: FastFlowAdapter<T>?) {
        removeAllViews()
        expandView = null
        if (adapter == null) return
        val inflater = LayoutInflater.from(context)
        adapter.models.forEachIndexed { position, item ->
            val view = inflater.inflate(adapter.layoutId, this, false)
            adapter.onBinding(view, item, position)
            adapter.onClick?.let { click -> view.setOnClickListener { click(view, item, position) } }
            addView(view)
        }
        if (adapter.expandLayoutId != 0) {
            val view = inflater.inflate(adapter.expandLayoutId, this, false)
            view.setOnClickListener {
                val wanted = !expanded
                if (adapter.onExpandClick?.invoke(view, wanted) != true) {
                    expanded = wanted
                    requestLayout()
                }
            }
            expandView = view
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        for (i in 0 until childCount) measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        val items = (0 until childCount).map { getChildAt(it) }.filter { it !== expandView && it.visibility != GONE }
        val button = expandView?.takeIf { it.visibility != GONE }

        val all = flow(items, maxWidth)
        val sequence = when {
            button == null || rowsOf(all) <= collapsedRows -> items
            expanded -> items + button
            else -> {
                val shown = items.filterIndexed { i, _ -> all[i][1] < collapsedRows }.toMutableList()
                while (shown.isNotEmpty() && rowsOf(flow(shown + button, maxWidth)) > collapsedRows) shown.removeAt(shown.size - 1)
                shown + button
            }
        }
        placed.clear()
        var width = 0
        var height = 0
        flow(sequence, maxWidth).forEachIndexed { i, pos ->
            val child = sequence[i]
            placed[child] = pos
            val lp = child.layoutParams as MarginLayoutParams
            width = maxOf(width, pos[0] + child.measuredWidth + lp.leftMargin + lp.rightMargin)
            height = maxOf(height, pos[2] + child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /** For each view: x, row index and y of its cell (margins included), relative to the padding. */
    private fun flow(views: List<View>, maxWidth: Int): List<IntArray> {
        var x = 0
        var y = 0
        var row = 0
        var rowHeight = 0
        return views.map { child ->
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                row++
                rowHeight = 0
            }
            intArrayOf(x, row, y).also {
                x += w
                rowHeight = maxOf(rowHeight, h)
            }
        }
    }

    private fun rowsOf(positions: List<IntArray>) = (positions.maxOfOrNull { it[1] } ?: -1) + 1

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val pos = placed[child]
            if (pos == null) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val left = paddingLeft + pos[0] + lp.leftMargin
            val top = paddingTop + pos[2] + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams
}
