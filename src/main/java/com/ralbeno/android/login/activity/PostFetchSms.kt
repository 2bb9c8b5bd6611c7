/*
 * Sends a synchronous POST for the SMS request and returns the converted body as Any. Because the
 * declared target is Any, the converter alone decides the representation. Init runs before the
 * global interceptor, and the call blocks the current thread.
 */
package com.ralbeno.android.login.activity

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
 * Sends a blocking POST request to [url] and converts the response body.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postFetchSms(
    url: String,
    tag: Any? = null,
    noinline init: (BodyRequest.() -> Unit)? = null
): Any {
    // A cancelled scope throws here, before any request is sent.
    this.coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(url)
        method = Method.POST
        setGroup(this@postFetchSms.coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        init?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Any>())
    val newRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(newRequest).execute()
    return try {
        // If the converter returns null, the cast to Any throws, and that exception is wrapped in
        // ConvertException below.
        response.request.converter().onConvert<Any>(typeOf<Any>().javaType, response) as Any
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
