/*
 * Uses the same blocking POST flow as postForInt, but converts the response into a list of
 * strings. The request takes the caller's exception-handler group, tag and block settings, in that
 * order. It then goes through the global interceptor and is executed synchronously.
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

/**
 * 解析List<String>
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postForStringList(url: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): List<String> {
    // Stops before building the request if the coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(url)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // Runs after the defaults, so the caller can replace any of them or add a body.
        block?.invoke(this)
    }
    // The interceptor sees the request only after the caller's block has changed it.
    NetConfig.requestInterceptor?.interceptor(request)
    // Stores List<String> as the expected result type on the OkHttp request.
    request.okHttpRequest.setKType(typeOf<List<String>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    return try {
        response.request.converter().onConvert<List<String>>(typeOf<List<String>>().javaType, response) as List<String>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
