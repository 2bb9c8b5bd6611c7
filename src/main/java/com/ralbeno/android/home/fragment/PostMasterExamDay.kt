/*
 * Builds and runs one blocking POST for the exam-day data and converts the response into
 * MasterExamDayBean. The caller's block, then the global interceptor, may alter the request before
 * it is built. Conversion errors other than cancellation and NetException are wrapped in
 * ConvertException.
 */
package com.ralbeno.android.home.fragment

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.home.bean.MasterExamDayBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * @function:HomeFragment ,requestHttp PostMasterExamDay
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postMasterExamDay(
    path: String, tag: Any? = null, block: ((BodyRequest) -> Unit)? = null
): MasterExamDayBean? {
    // Throws at once if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = com.drake.net.request.Method.POST
    request.group = coroutineContext[kotlinx.coroutines.CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The expected type is stored on the request so the converter can read it.
    request.okHttpRequest.setKType(typeOf<MasterExamDayBean?>())
    val realRequest = request.buildRequest()
    // execute() blocks the calling thread, so callers run this on Dispatchers.IO, as
    // fetchMasterExamDay does.
    val response = request.okHttpClient.newCall(realRequest).execute()
    return try {
        response.request.converter().onConvert(typeOf<MasterExamDayBean?>().javaType, response)
                as MasterExamDayBean?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        val convertException =
            ConvertException(response, "An unexpected error occurred in the converter", e)
        throw convertException
    }
}
