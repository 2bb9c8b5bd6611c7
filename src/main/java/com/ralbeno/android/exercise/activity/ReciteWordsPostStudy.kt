/*
 * Sends a POST and decodes the response into a nullable RandomAppearTodayTaskWordsResp through the
 * request's converter. The steps run in a fixed order: cancellation check, path, method, group and
 * tag, caller block, global interceptor, type tag, build, blocking execute, and convert.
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
internal suspend fun CoroutineScope.postStudy(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): RandomAppearTodayTaskWordsResp? {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // This type and the one passed to onConvert below must stay the same, or the converter is
    // given two different targets.
    request.okHttpRequest.setKType(typeOf<RandomAppearTodayTaskWordsResp?>())
    val builtRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(builtRequest).execute()
    try {
        return response.request.converter().onConvert(typeOf<RandomAppearTodayTaskWordsResp?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other throwable from conversion is wrapped in a ConvertException that carries the
        // response for the caller.
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
