package com.ralbeno.android.study

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Sends 0 to every observer of KEY_FRAGMENT_POSITION on the event bus.
 */
object PostFragmentPositionOnClick : (View) -> Unit by {
    LiveEventBus.get<Int>("KEY_FRAGMENT_POSITION").post(0)
}
