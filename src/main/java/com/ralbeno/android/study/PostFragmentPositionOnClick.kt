/*
 * On click, posts position 0 on the LiveEventBus channel keyed by KEY_FRAGMENT_POSITION. The
 * clicked view is ignored.
 */
package com.ralbeno.android.study

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralbeno.common.constant.LiveEventConstant

object PostFragmentPositionOnClick : (View) -> Unit by {
    LiveEventBus.get<Int>(LiveEventConstant.KEY_FRAGMENT_POSITION).post(0)
}
