/*
 * Sends a synchronous POST for the one-key login flow and decodes the body as
 * ResponseWithData<UserInfoBean>. @JvmSynthetic hides the function from Java callers. Init runs
 * before the global interceptor, and the stored type must match the one passed to onConvert.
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
@JvmSynthetic
@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postFetchOnekeyLogin(
    url: String,
    tag: Any? = null,
    noinline init: (BodyRequest.() -> Unit)? = null
): ResponseWithData<UserInfoBean> {
    // A cancelled scope stops here with CancellationException, before a request is built.
    this.coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(url)
        method = Method.POST
        setGroup(this@postFetchOnekeyLogin.coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        init?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // This records the target type on the request. It must name the same type as the onConvert
    // call below.
    request.okHttpRequest.setKType(typeOf<ResponseWithData<UserInfoBean>>())
    val newRequest = request.buildRequest()
    // The OkHttp call blocks. An IOException from it is thrown directly rather than converted.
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
