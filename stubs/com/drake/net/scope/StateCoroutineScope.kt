// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.scope

import com.drake.net.NetConfig
import com.drake.net.utils.lifecycleOwner
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status

/**
 * A [NetCoroutineScope] for a StateLayout: an error shows the error view (the error is its tag); a
 * block that ends with the layout still loading shows the content. Cancelled when the layout's
 * activity is destroyed.
 */
open class StateCoroutineScope(private val state: StateLayout) : NetCoroutineScope(state.lifecycleOwner()) {

    override fun onError(e: Throwable) {
        state.showError(e)
        NetConfig.errorHandler.onStateError(e, state)
    }

    override fun onFinally(e: Throwable?) {
        if (e == null && state.status == Status.LOADING) state.showContent()
        super.onFinally(e)
    }
}
