// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Counts down from [secondInFuture] seconds, calling [onTick] once a second with the seconds
 * left (rounded up) and [onFinish] at the end. The countdown stops when [lifecycleOwner] is
 * destroyed.
 */
fun TextView.startCountDown(
    lifecycleOwner: LifecycleOwner,
    secondInFuture: Int,
    onTick: (Long) -> Unit,
    onFinish: () -> Unit
) = countDown(lifecycleOwner, secondInFuture, onTick, onFinish)

/**
 * As above, with the tick callback also given this view. Its parameter has its own name so that
 * a lambda using `it`, passed as `onTick = { ... }`, still picks the overload above.
 */
fun TextView.startCountDown(
    lifecycleOwner: LifecycleOwner,
    secondInFuture: Int,
    onViewTick: (TextView, Long) -> Unit,
    onFinish: () -> Unit
) = countDown(lifecycleOwner, secondInFuture, { onViewTick(this, it) }, onFinish)

private fun countDown(
    lifecycleOwner: LifecycleOwner,
    secondInFuture: Int,
    tick: (Long) -> Unit,
    finish: () -> Unit
) {
    val timer = object : CountDownTimer(secondInFuture * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) = tick((millisUntilFinished + 999) / 1000)

        override fun onFinish() = finish()
    }
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
    })
    timer.start()
}
