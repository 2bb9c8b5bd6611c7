/*
 * Shows a full-screen guide with four hints, l1 to l4, one at a time, where tapping each hint
 * hides it and reveals the next. l1 is placed from the given point. l2, l3 and l4 are placed on
 * screen against views[1], views[2] and views[3], so the list needs at least four entries, and
 * views[0] is not read. Tapping l4 dismisses and then calls onNext, while the skip button calls
 * onSkip before dismissing.
 */
package com.ralbeno.android.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.Log
import android.view.View
import com.dylanc.longan.getDimension
import com.loper7.tab_expand.ext.toDp
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.PopupGuide1Binding
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible

/**
 * 首页-引导，第一步
 */
@SuppressLint("ViewConstructor")
class Guide1Popup(
    context: Context,
    val views: List<View>,
    val point: PointF,
    val onNext: () -> Unit,
    val onSkip: () -> Unit,
) : FullScreenPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = PopupGuide1Binding.bind(popupImplView)

        binding.skip.setOnClickListener {
            onSkip()
            dismiss()
        }

        binding.l1.x = point.x
        Log.d("Guide1Popup", "----->  onCreate() 1 - ${binding.l1.y}")
        Log.d("Guide1Popup", "----->  onCreate() 2 - ${point.y}")
        // Lifts l1 by the 12dp dimension above the point's y, so the hint sits just above that
        // spot.
        binding.l1.y = point.y - context.getDimension(R.dimen._12dp).toFloat()
        Log.d("Guide1Popup", "----->  onCreate() 3 - ${binding.l1.y}")
        binding.l1.visible()
        binding.l1.setOnClickListener {
            binding.l1.inVisible()
            // Posting waits until views[1] is laid out, so getLocationOnScreen returns real
            // coordinates; l2 then sits 20.toDp() plus the 12dp dimension above that view's top.
            views[1].post {
                val xy = IntArray(2)
                views[1].getLocationOnScreen(xy)
                val p = PointF(xy[0].toFloat(), xy[1].toFloat() - 20.toDp())
                binding.l2.x = p.x
                binding.l2.y = p.y - context.getDimension(R.dimen._12dp).toFloat()
                binding.l2.visible()
            }
        }
        binding.l2.setOnClickListener {
            binding.l2.inVisible()
            views[2].post {
                val xy = IntArray(2)
                views[2].getLocationOnScreen(xy)
                val p = PointF(xy[0].toFloat(), xy[1].toFloat())
                // Aligns l3's right and bottom edges with those of views[2], pushed 2dp lower; for
                // example, a target at x 600 with width 100 and an l3 of width 300 gives an l3 x
                // of 400.
                binding.l3.x = p.x - binding.l3.width + views[2].width
                binding.l3.y = p.y - binding.l3.height + views[2].height + context.getDimension(R.dimen._2dp)
                binding.l3.visible()
            }
        }
        binding.l3.setOnClickListener {
            binding.l3.inVisible()
            binding.l4.inVisible()
            views[3].post {
                val xy = IntArray(2)
                views[3].getLocationOnScreen(xy)
                val p = PointF(xy[0].toFloat(), xy[1].toFloat())
                // Same right and bottom alignment as l3, here against views[3], with l4's own
                // measured size.
                binding.l4.x = p.x - binding.l4.width + views[3].width
                binding.l4.y = p.y - binding.l4.height + views[3].height + context.getDimension(R.dimen._2dp)
                binding.l4.visible()
            }
        }

        binding.l4.setOnClickListener {
            dismiss()
            onNext()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_guide_1
    }
}
