/*
 * Sends a POST to path and decodes the response as a list of strings. It follows the same build
 * order as postInt: block first, then the global interceptor, then the expected-type tag. Only the
 * network call moves onto Dispatchers.IO, and conversion runs back on the caller's context.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postStringList(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): List<String> {
    // Cancellation is checked only here, before building; it is not checked again between the
    // steps that follow.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    // The group is the CoroutineExceptionHandler from the context, or null when the context has
    // none.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<List<String>>())
    // Blocks an IO thread until the response arrives.
    val response = withContext(Dispatchers.IO) {
        // The call is built after the interceptor and setKType, so both are included in the OkHttp
        // request.
        request.okHttpClient.newCall(request.buildRequest()).execute()
    }
    try {
        // The cast checks only that the result is a List. Element types are erased, so the strings
        // inside are not checked here.
        return response.request.converter()
            .onConvert<List<String>>(typeOf<List<String>>().javaType, response) as List<String>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        // Cancellation and NetException pass through unchanged. Any other error is wrapped with
        // the response.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
