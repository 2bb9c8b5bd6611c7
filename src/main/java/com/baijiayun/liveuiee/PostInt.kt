/*
 * Sends a POST to path from a coroutine and turns the response into an Int. A fresh BodyRequest is
 * built, changed by block, passed through the global interceptor, tagged with the expected type,
 * executed, and then decoded by the converter attached to the request.
 */
package com.baijiayun.liveuiee

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postInt(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): Int {
    // Throws at once if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    // Runs after block, so the global interceptor sees the caller's path, tag and body.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Int>())
    // This is outside the try, so a failure in execute is thrown as it is and never wrapped as
    // ConvertException.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        // A null or non-Int converter result fails the cast and comes out as ConvertException.
        return response.request.converter().onConvert<Int>(typeOf<Int>().javaType, response) as Int
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
