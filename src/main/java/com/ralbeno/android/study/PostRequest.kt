/*
 * Sends a POST request through the Net library's shared settings and suspends until OkHttp
 * answers, then converts the body into a ResponseWithData holding a list of CourseData. The
 * request is built, passed to the global request interceptor, tagged with the expected result type
 * and enqueued; the coroutine resumes with the raw response or the IOException. Cancelling the
 * coroutine cancels the call. Converter failures other than cancellation and NetException are
 * wrapped in ConvertException.
 */
package com.ralbeno.android.study

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.study.bean.CourseData
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@OptIn(kotlin.ExperimentalStdlibApi::class)
suspend fun postRequest(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)? = null
): ResponseWithData<MutableList<CourseData?>?>? {
    val context = currentCoroutineContext()
    // Throws CancellationException before anything is built if the caller is already cancelled.
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        // The caller's block runs last, so it can override the path, method, group and tag set
        // above.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // The type recorded here must match the type passed to onConvert below.
    request.okHttpRequest.setKType(typeOf<ResponseWithData<MutableList<CourseData?>?>?>())
    // The call runs asynchronously and is cancelled together with the calling coroutine.
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response = suspendCancellableCoroutine<Response> { cont ->
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                cont.resume(response)
            }
        })
    }
    return try {
        // The converter is read from the request that produced this response.
        response.request.converter().onConvert(typeOf<ResponseWithData<MutableList<CourseData?>?>?>().javaType, response)
    } catch (e: CancellationException) {
        // Cancellation and the library's own exceptions pass through unwrapped.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
