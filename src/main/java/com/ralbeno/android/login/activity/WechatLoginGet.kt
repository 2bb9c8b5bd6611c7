/*
 * Runs the WeChat login GET inside a coroutine and returns the body converted to WxLoginBean.
 * Headers and query parameters come from the caller's init block, which runs before the global
 * request interceptor. The OkHttp execute call blocks the calling thread.
 */
package com.ralbeno.android.login.activity

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.login.entity.WxLoginBean

import java.util.concurrent.CancellationException

import kotlin.reflect.typeOf
import kotlin.reflect.javaType

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// Builds and executes the GET request synchronously, then converts the response
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.wechatLoginGet(
    url: String,
    tag: Any? = null,
    init: (UrlRequest.() -> Unit)? = null
): WxLoginBean {
    // Throws CancellationException before any work is done if the scope is already cancelled.
    ensureActive()
    val request = UrlRequest()
    request.setPath(url)
    request.method = Method.GET
    // Groups the request under the scope's exception handler, which is null when the context has
    // none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    init?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the expected result type on the request before it is built.
    request.okHttpRequest.setKType(typeOf<WxLoginBean>())
    val newRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(newRequest).execute()
    // Cancellation and Net exceptions are rethrown unchanged. Any other converter failure is
    // wrapped, together with the response, in a ConvertException.
    return try {
        response.request.converter().onConvert<WxLoginBean>(
            typeOf<WxLoginBean>().javaType,
            response
        ) as WxLoginBean
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
