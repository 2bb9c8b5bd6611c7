// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

/** A Deferred of a network request; it behaves exactly like the one it wraps. */
class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
