/*
 * Performs a POST on the coroutine's thread and hands the raw OkHttp response to the request's
 * converter, returning the untyped Any? it produces. The caller's block configures the body before
 * the interceptor and the type tag are applied.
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
internal suspend fun CoroutineScope.postRestPlanLambda(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): Any? {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the target type on the OkHttp request so it travels with the built request and can
    // be read back from response.request.
    request.okHttpRequest.setKType(typeOf<Any?>())
    val builtRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(builtRequest).execute()
    try {
        // Cancellation and the library's own NetException types are rethrown unchanged. Only other
        // converter errors get wrapped.
        return response.request.converter().onConvert(typeOf<Any?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
