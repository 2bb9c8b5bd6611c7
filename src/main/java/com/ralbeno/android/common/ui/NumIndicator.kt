/*
 * Banner page indicator that draws "current/total" text on a rounded rectangle. Sizes are
 * converted from dp once in init using the system display metrics. onMeasure and onDraw both read
 * config.indicatorSize and add nothing when there is one page or none.
 */
package com.ralbeno.android.common.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import com.youth.banner.indicator.BaseIndicator

class NumIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {
    private var width = 0
    private var height = 0
    private var radius = 0

    init {
        mPaint.apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            )
            textAlign = Paint.Align.CENTER
        }
        width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            Resources.getSystem().displayMetrics
        ).toInt()
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            Resources.getSystem().displayMetrics
        ).toInt()
        // The radius is half the 20dp height, so the short ends are fully rounded.
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With one page or none, the parent's measured size is kept and onDraw draws nothing.
        if (config.indicatorSize <= 1) return
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val indicatorSize = config.indicatorSize
        if (indicatorSize <= 1) return
        // The shared mPaint is recolored before each draw call, so both colors depend on this
        // order.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), mPaint.apply {
            color = Color.parseColor("#7f000000")
        })
        // Position is zero-based, so page 0 of 5 shows "1/5". Center alignment makes x the text's
        // middle, and the baseline sits at 70% of the height, 14dp of 20dp.
        canvas.drawText("${config.currentPosition + 1}" + "/" + indicatorSize, (width / 2).toFloat(), (height * 0.7).toFloat(), mPaint.apply {
            color = Color.WHITE
        })
    }
}
