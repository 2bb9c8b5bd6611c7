/*
 * Shows the first onboarding guide popup over four entry views of the home fragment. It appears
 * when the stored flag is missing or true, or when guideDebug is on.
 */
package com.ralbeno.android.home.fragment

import android.graphics.PointF
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.loper7.tab_expand.ext.toDp
import com.lxj.xpopup.XPopup
import com.ralbeno.android.home.dialog.Guide1Popup
import com.ralbeno.common.constant.LiveEventConstant

internal fun HomeFragment.showGuide() {
    if (SPUtils.getInstance().getBoolean("KEY_SHOW_GUIDE_1", true) || guideDebug) {
        // The 500 ms delay lets the views be laid out, so getLocationOnScreen returns their placed
        // coordinates.
        mBind.tvGongkaike.postDelayed({
            val views = listOf(mBind.tvGongkaike, mBind.tvBaodian, mBind.tvWord, mBind.tvXinshou)
            val location = IntArray(2)
            mBind.tvGongkaike.getLocationOnScreen(location)
            // anchor point sits slightly above the first entry
            val point = PointF(location[0].toFloat(), location[1].toFloat() - 20.toDp())
            // The popup ignores back presses and outside touches. One callback posts 1 to the
            // guide-2 event and the other reloads remind data.
            XPopup.Builder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(Guide1Popup(requireContext(), views, point,
                    { LiveEventBus.get<Int>(LiveEventConstant.KEY_SHOW_GUIDE_2).post(1) },
                    {
                        fetchRemindData()
                    }))
                .show()

        }, 500L)
    }
}
