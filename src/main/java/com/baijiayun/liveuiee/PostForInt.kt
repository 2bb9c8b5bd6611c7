/*
 * Sends a POST request on the calling thread and converts the response to an Int with the
 * request's converter. The request joins the caller's exception-handler group and takes the tag.
 * It then takes the caller's settings and passes through the global interceptor before the call
 * runs.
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

//请求返回是 int 的方法
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postForInt(url: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): Int {
    // Stops before any network work if the coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(url)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // The caller's block runs last, so it can override the path, method, group and tag set
        // above.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // Stores Int as the expected result type on the OkHttp request.
    request.okHttpRequest.setKType(typeOf<Int>())
    // execute() blocks the current thread until the response arrives.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    return try {
        response.request.converter().onConvert<Int>(typeOf<Int>().javaType, response) as Int
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
