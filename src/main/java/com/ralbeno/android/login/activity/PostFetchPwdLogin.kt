/*
 * Sends a synchronous POST for password login and decodes the body as
 * ResponseWithData<UserInfoBean>. The caller's init block, typically the header and body setup,
 * runs before the global NetConfig interceptor. The expected type is then stored so the request's
 * converter knows the decoding target.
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Sends a blocking POST request to [url] and converts the response body.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postFetchPwdLogin(
    url: String,
    tag: Any? = null,
    noinline init: (BodyRequest.() -> Unit)? = null
): ResponseWithData<UserInfoBean> {
    // Fails fast with CancellationException if the scope was cancelled before the request starts.
    this.coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(url)
        method = Method.POST
        setGroup(this@postFetchPwdLogin.coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        init?.invoke(this)
    }
    // The interceptor runs after init, so it observes the caller's headers and body.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<ResponseWithData<UserInfoBean>>())
    val newRequest = request.buildRequest()
    // This blocks the thread until the server replies. A network failure here is not wrapped.
    val response = request.okHttpClient.newCall(newRequest).execute()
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
