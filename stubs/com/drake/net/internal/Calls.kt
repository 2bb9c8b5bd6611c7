// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.internal

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.converter
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** A cancelled call (Net.cancelId, or the coroutine) ends as cancellation, not as an error. */
internal fun Call.cancellation(cause: Throwable): CancellationException =
    CancellationException("Request canceled: ${request().url}").apply { initCause(cause) }

internal fun Call.executeOrCancel(): Response = try {
    execute()
} catch (e: IOException) {
    throw if (isCanceled()) cancellation(e) else e
}

/**
 * Sends the call and converts its response on OkHttp's callback thread, so the call stays among the
 * dispatcher's running calls (for Net.cancelId) until the body is read. Cancelling the coroutine
 * cancels the call, which also stops a body being read.
 */
internal suspend fun <R> Call.awaitConverted(type: Type): R = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            cont.resumeWith(runCatching { response.use { convertWith<R>(type, it) } })
        }

        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(if (call.isCanceled()) call.cancellation(e) else e)
        }
    })
}

/** Converts [response] with the request's converter; unexpected failures become ConvertException. */
@Suppress("UNCHECKED_CAST")
internal fun <R> Call.convertWith(type: Type, response: Response): R = try {
    response.request.converter().onConvert<R>(type, response) as R
} catch (e: Throwable) {
    throw when {
        isCanceled() -> cancellation(e)
        e is CancellationException || e is NetException -> e
        else -> ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
