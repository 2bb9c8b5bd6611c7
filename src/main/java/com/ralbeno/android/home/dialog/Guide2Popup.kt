/*
 * Shows the second full-screen guide step: hint l5 appears first, and tapping it swaps in hint l6.
 * Tapping l6 or the skip button calls onSkip and then dismisses.
 */
package com.ralbeno.android.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.dylanc.longan.getDimension
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.PopupGuide2Binding
import com.ralbeno.common.ext.inVisible
import com.ralbeno.common.ext.visible

/**
 * 首页-引导，第二步
 */
@SuppressLint("ViewConstructor")
class Guide2Popup(
    context: Context,
    val onSkip: () -> Unit,
) : FullScreenPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val binding = PopupGuide2Binding.bind(popupImplView)
        // Integer divisions of the screen width; on a 1080px-wide screen x1 is 270 and x2 is 360.
        val x1 = ScreenUtils.getScreenWidth() / 4
        val x2 = ScreenUtils.getScreenWidth() / 3

        binding.skip.setOnClickListener {
            onSkip()
            dismiss()
        }
        binding.l5.post {
            // Runs in post so it happens after layout; l5 starts 40dp left of the quarter-width
            // mark.
            binding.l5.x = x1 - context.getDimension(R.dimen._40dp)
            binding.l5.visible()
        }
        binding.l5.setOnClickListener {
            binding.l6.apply {
                post {
                    // l5 is hidden only inside the post, so both hints swap together once l6 is
                    // ready and moved to 20dp left of the third-width mark.
                    binding.l5.inVisible()
                    x = x2 - this@Guide2Popup.context.getDimension(R.dimen._20dp)
                    visible()
                }
            }
        }
        binding.l6.setOnClickListener {
            onSkip()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_guide_2
    }
}
