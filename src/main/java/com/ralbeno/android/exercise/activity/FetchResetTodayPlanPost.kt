/*
 * Posts to the given url and returns whatever the converter produces for Any?, so callers receive
 * an untyped result. The steps are a cancellation check, request setup with the caller block, the
 * interceptor, KType tagging, synchronous execution and then conversion.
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
suspend fun <T> CoroutineScope.ResetTodayPlanPost(
    url: String,
    tag: T? = null,
    block: (BodyRequest.() -> Unit)? = null
): Any? {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        path = url
        method = Method.POST
        // Looks up the coroutine's CoroutineExceptionHandler, which is null when the context holds
        // none, and stores it as the request group.
        group = coroutineContext[CoroutineExceptionHandler]
        tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Any?>())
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
