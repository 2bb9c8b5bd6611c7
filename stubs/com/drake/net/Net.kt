// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net

import android.util.Log
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.RequestId

object Net {

    /** A POST request to run later with execute / toResult. */
    @JvmStatic
    fun post(path: String): BodyRequest = BodyRequest().apply {
        setPath(path)
        method = Method.POST
    }

    /** Cancels the queued or running calls whose request id equals [id]. */
    @JvmStatic
    fun cancelId(id: Any?): Boolean {
        if (id == null) return false
        val dispatcher = NetConfig.okHttpClient.dispatcher
        val calls = (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag(RequestId::class.java)?.value == id }
        calls.forEach { it.cancel() }
        return calls.isNotEmpty()
    }

    /** Logs when NetConfig.debug is on. */
    @JvmStatic
    fun debug(message: Any?) {
        if (!NetConfig.debug) return
        if (message is Throwable) Log.d(TAG, message.toString(), message) else Log.d(TAG, message.toString())
    }

    private const val TAG = "NET_LOG"
}
