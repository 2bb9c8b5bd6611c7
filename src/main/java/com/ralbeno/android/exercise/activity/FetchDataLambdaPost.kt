/*
 * Sends a POST request on the calling thread and converts the reply into a PracticeHomeRespBean. A
 * BodyRequest is set up from the url, tag and caller block, passed to the global request
 * interceptor and tagged with the expected type. It is then executed synchronously with OkHttp and
 * handed to the request's converter.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.exercise.bean.PracticeHomeRespBean
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
suspend fun <T> CoroutineScope.postPracticeHome(
    url: String,
    tag: T? = null,
    block: (BodyRequest.() -> Unit)? = null
): PracticeHomeRespBean? {
    // Throws CancellationException before any network work if the calling coroutine is already
    // cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        path = url
        method = Method.POST
        group = coroutineContext[CoroutineExceptionHandler]
        tag(tag)
        block?.invoke(this)
    }
    // Runs after the caller's block, so the interceptor sees the final configuration and may
    // change it before the request is built.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<PracticeHomeRespBean?>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    return try {
        response.request.converter()
            .onConvert<PracticeHomeRespBean>(typeOf<PracticeHomeRespBean?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
