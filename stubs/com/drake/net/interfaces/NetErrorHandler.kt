// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.interfaces

import android.view.View
import com.drake.net.Net
import com.drake.net.exception.ResponseException

/** Handles errors of network scopes that have no catch block of their own. */
interface NetErrorHandler {

    fun onError(e: Throwable) {
        Net.debug(e)
    }

    /** Errors of a scope tied to a state/page layout; the layout shows the error itself. */
    fun onStateError(e: Throwable, view: View) {
        if (e is ResponseException) onError(e) else Net.debug(e)
    }
}
