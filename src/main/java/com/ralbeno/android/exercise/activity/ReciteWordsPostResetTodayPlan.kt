/*
 * Sends a blocking POST from inside a coroutine and returns whatever the request's converter
 * produces for the type Any?. The BodyRequest is built from the path and tag, then shaped by the
 * optional caller block and the global interceptor. The target type is stamped on it before the
 * call is built and executed.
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

/**
 * 解析为[Any?]
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.postResetTodayPlan(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): Any? {
    // Throws if the coroutine is already cancelled, so no request is built or sent.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    // Runs after the caller's block, so the global interceptor sees everything the caller set and
    // can override it.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Any?>())
    val builtRequest = request.buildRequest()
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
