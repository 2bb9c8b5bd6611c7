/*
 * Issues a blocking POST for the given path inside a coroutine and returns the converter's result
 * for the type Any?. Setup runs in a fixed order: the cancellation check, the request fields, the
 * caller block, the global interceptor, the target type, and then build and execute.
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
internal suspend fun CoroutineScope.postRestPlan(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): Any? {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    // Stores the scope's CoroutineExceptionHandler as the request group, or null when the context
    // has none.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Any?>())
    val builtRequest = request.buildRequest()
    // execute() blocks the calling thread. Failures thrown here are not wrapped, because they
    // happen before the try block.
    val response = request.okHttpClient.newCall(builtRequest).execute()
    try {
        return response.request.converter().onConvert(typeOf<Any?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
