/*
 * Generic POST helper that builds a BodyRequest from the url, optional tag and caller block, runs
 * the global interceptor, executes the call synchronously and lets the request's converter produce
 * the result. Because the expected type is Any?, the shape of the result depends entirely on the
 * configured converter.
 */
package com.ralbeno.android.exercise.activity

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
suspend fun <T> CoroutineScope.Post(
    url: String,
    tag: T? = null,
    block: (BodyRequest.() -> Unit)? = null
): Any? {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        path = url
        method = Method.POST
        group = coroutineContext[CoroutineExceptionHandler]
        tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Any?>())
    // execute() blocks the current thread until the response arrives, so calling this on the main
    // thread would block it.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    return try {
        response.request.converter().onConvert<Any>(typeOf<Any?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
