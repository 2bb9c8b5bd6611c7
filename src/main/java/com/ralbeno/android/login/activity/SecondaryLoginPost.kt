/*
 * Runs the secondary login POST inside a coroutine and returns the body converted to
 * ResponseWithData<UserInfoBean>. The caller's init block configures the request first, and the
 * global request interceptor runs afterwards. Its changes therefore override the caller's
 * settings. The OkHttp execute call blocks the calling thread.
 */
package com.ralbeno.android.login.activity

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.auth.UserInfoBean
import com.ralbeno.android.common.bean.ResponseWithData

import java.util.concurrent.CancellationException

import kotlin.reflect.typeOf
import kotlin.reflect.javaType

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// Builds and executes the POST request synchronously, then converts the response
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.secondaryLoginPost(
    url: String,
    tag: Any? = null,
    init: (BodyRequest.() -> Unit)? = null
): ResponseWithData<UserInfoBean> {
    // Throws CancellationException before any work is done if the scope is already cancelled.
    ensureActive()
    val request = BodyRequest()
    request.setPath(url)
    request.method = Method.POST
    // Groups the request under the scope's exception handler, which is null when the context has
    // none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    init?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the expected result type on the request before it is built.
    request.okHttpRequest.setKType(typeOf<ResponseWithData<UserInfoBean>>())
    val newRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(newRequest).execute()
    // Cancellation and Net exceptions are rethrown unchanged. Any other converter failure is
    // wrapped, together with the response, in a ConvertException.
    return try {
        response.request.converter().onConvert<ResponseWithData<UserInfoBean>>(
            typeOf<ResponseWithData<UserInfoBean>>().javaType,
            response
        ) as ResponseWithData<UserInfoBean>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
