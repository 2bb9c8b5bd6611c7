// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by the registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom dialog shared by the pickers: a header (cancel, title, ok), a line, then the wheels.
 * Ok reports the picked value through [onOk] and closes; cancel just closes.
 */
abstract class PickerDialog(activity: Activity) : Dialog(activity) {

    val headerView = LinearLayout(activity)
    val cancelView = TextView(activity)
    val titleView = TextView(activity)
    val okView = TextView(activity)
    val topLineView = View(activity)
    private val rootView = LinearLayout(activity)

    protected abstract val bodyView: View

    protected abstract fun onOk()

    init {
        val pad = dp(16f).toInt()
        headerView.orientation = LinearLayout.HORIZONTAL
        headerView.gravity = Gravity.CENTER_VERTICAL
        headerView.setPadding(pad, pad / 2, pad, pad / 2)
        cancelView.text = "取消"
        okView.text = "确定"
        titleView.gravity = Gravity.CENTER
        headerView.addView(cancelView)
        headerView.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        headerView.addView(okView)
        topLineView.setBackgroundColor(Color.LTGRAY)
        rootView.orientation = LinearLayout.VERTICAL
        rootView.setBackgroundColor(Color.WHITE)
        rootView.addView(headerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rootView.addView(topLineView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        cancelView.setOnClickListener { dismiss() }
        okView.setOnClickListener {
            onOk()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.addView(bodyView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(rootView)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** [style] 1 rounds only the top corners, anything else all four; [cornerRadius] is in dp. */
    fun setBackgroundColor(style: Int, cornerRadius: Int, color: Int) {
        val r = dp(cornerRadius.toFloat())
        rootView.background = GradientDrawable().apply {
            setColor(color)
            cornerRadii = if (style == 1) floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) else FloatArray(8) { r }
        }
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
}
