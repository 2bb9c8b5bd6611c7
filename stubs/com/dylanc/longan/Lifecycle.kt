// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [onStop] each time the owner stops. */
fun LifecycleOwner.doOnLifecycle(onStop: () -> Unit) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) onStop()
    })
}
