/*
 * Sends one blocking POST for the public class list and converts its body into
 * ResponseWithDataList of HomeOpenClassListResp items. Its steps run in the same order as
 * postMasterExamDay: cancellation check, request setup, caller block, global interceptor, type
 * tagging, synchronous call and conversion.
 */
package com.ralbeno.android.home.fragment

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * @function:HomeFragment , requestHttp PublicClassList
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postPublicClassList(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): ResponseWithDataList<MutableList<HomeOpenClassListResp?>?> {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    // group takes the CoroutineExceptionHandler of the current context, or null if none is
    // installed.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    // block has BodyRequest as receiver, so callers can call json(...) directly, as
    // fetchPublicClassList does.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(
        typeOf<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>()
    )
    val realRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(realRequest).execute()
    return try {
        response.request.converter().onConvert<Any?>(
            typeOf<ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>>().javaType,
            response
        ) as ResponseWithDataList<MutableList<HomeOpenClassListResp?>?>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is wrapped with the response attached. Callers then get
        // ConvertException for it, while cancellation and NetException pass through unchanged.
        val convertException =
            ConvertException(response, "An unexpected error occurred in the converter", e)
        throw convertException
    }
}
