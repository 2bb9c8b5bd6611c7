/*
 * Sends a synchronous POST and decodes the body as
 * ResponseWithData<LoginActivity.CheckNativeLogin>. The request is built in a fixed order: a
 * cancellation check, then path, method and group, then the caller's init block, then the global
 * NetConfig interceptor, and finally the expected type is stored for the converter. The network
 * call blocks the calling thread.
 */
package com.ralbeno.android.login.activity

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.common.bean.ResponseWithData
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
internal suspend inline fun CoroutineScope.postCheckNativeLogin(
    url: String,
    tag: Any? = null,
    noinline init: (BodyRequest.() -> Unit)? = null
): ResponseWithData<LoginActivity.CheckNativeLogin> {
    // Throws CancellationException before any network work if the scope's job is already
    // cancelled.
    this.coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(url)
        method = Method.POST
        // The group is the scope's CoroutineExceptionHandler, or null when the context has none.
        setGroup(this@postCheckNativeLogin.coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        init?.invoke(this)
    }
    // This runs after init, so the global interceptor sees the headers and body the caller set.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<ResponseWithData<LoginActivity.CheckNativeLogin>>())
    val newRequest = request.buildRequest()
    // execute() blocks until a response arrives. It sits outside the try, so I/O failures from the
    // call are not wrapped in ConvertException.
    val response = request.okHttpClient.newCall(newRequest).execute()
    return try {
        response.request.converter().onConvert<ResponseWithData<LoginActivity.CheckNativeLogin>>(
            typeOf<ResponseWithData<LoginActivity.CheckNativeLogin>>().javaType,
            response
        ) as ResponseWithData<LoginActivity.CheckNativeLogin>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
