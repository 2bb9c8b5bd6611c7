/*
 * Posts to the given url and converts the reply into a RandomAppearTodayTaskWordsResp. The request
 * body comes from the block argument, which runs inside apply before the interceptor. A
 * (BodyRequest) -> Unit value such as RecitationOfWordsBody fits that parameter.
 */
package com.ralbeno.android.exercise.activity

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.exercise.bean.RandomAppearTodayTaskWordsResp
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
suspend fun <T> CoroutineScope.RecitationOfWordsPost(
    url: String,
    tag: T? = null,
    block: (BodyRequest.() -> Unit)? = null
): RandomAppearTodayTaskWordsResp? {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        path = url
        method = Method.POST
        group = coroutineContext[CoroutineExceptionHandler]
        tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // Attaching the nullable KType to the OkHttp request lets code that only sees the request,
    // such as the converter, learn the target type.
    request.okHttpRequest.setKType(typeOf<RandomAppearTodayTaskWordsResp?>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    return try {
        response.request.converter()
            .onConvert<RandomAppearTodayTaskWordsResp>(
                typeOf<RandomAppearTodayTaskWordsResp?>().javaType,
                response
            )
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
