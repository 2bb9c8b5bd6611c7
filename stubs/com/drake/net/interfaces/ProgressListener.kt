// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.interfaces

import com.drake.net.component.Progress

/** Hears download progress, at most once per [interval] ms plus once when finished. */
abstract class ProgressListener(private val interval: Long) {

    private var last = 0L

    abstract fun onProgress(p: Progress)

    internal fun notify(p: Progress, force: Boolean) {
        val now = System.nanoTime() / 1_000_000
        if (force || now - last >= interval) {
            last = now
            onProgress(p)
        }
    }
}
