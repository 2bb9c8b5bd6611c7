// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * A ticker on the main thread: emits [start] at once, then one step toward [end] every [period]
 * [unit], and stops after emitting [end]. An [end] of -1 counts up without end.
 */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val step = if (end == -1L || end >= start) 1 else -1
    private var count = start
    private var running = false
    private var paused = false
    private var emitted = false
    /** Bumped by start and cancel, so a tick notices when a subscriber restarted or stopped it. */
    private var generation = 0
    private val tick = Runnable { emit() }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers += block
        return this
    }

    fun start(): Interval {
        handler.removeCallbacks(tick)
        generation++
        count = start
        emitted = false
        running = true
        if (!paused) handler.post(tick)
        return this
    }

    fun cancel() {
        generation++
        running = false
        handler.removeCallbacks(tick)
    }

    /** Ticks only while [owner] is resumed, and stops for good when it is destroyed. */
    fun onlyResumed(owner: LifecycleOwner): Interval {
        paused = !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> resume()
                    Lifecycle.Event.ON_PAUSE -> pause()
                    Lifecycle.Event.ON_DESTROY -> {
                        source.lifecycle.removeObserver(this)
                        cancel()
                    }
                    else -> Unit
                }
            }
        })
        return this
    }

    private fun pause() {
        paused = true
        handler.removeCallbacks(tick)
    }

    private fun resume() {
        if (!paused) return
        paused = false
        if (running) handler.postDelayed(tick, if (emitted) unit.toMillis(period) else 0)
    }

    private fun emit() {
        if (!running || paused) return
        emitted = true
        val value = count
        val current = generation
        subscribers.toList().forEach { it(value) }
        if (generation != current) return
        if (end != -1L && value == end) running = false
        if (!running) return
        count += step
        handler.postDelayed(tick, unit.toMillis(period))
    }
}
