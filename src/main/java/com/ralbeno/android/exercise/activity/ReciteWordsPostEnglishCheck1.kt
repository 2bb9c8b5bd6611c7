/*
 * Sends a blocking POST through the Net library and converts the response to Any?. The request is
 * built, handed to the caller's builder, then to the global interceptor, so the interceptor sees
 * the finished body; conversion errors other than cancellation and NetException come back wrapped
 * in ConvertException with the response.
 */
package com.ralbeno.android.exercise.activity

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

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.postEnglishCheck1(
	url: String,
	tag: Any? = null,
	builder: (BodyRequest.() -> Unit)? = null,
): Any? {
	// A cancelled coroutine throws here, before any request is sent.
	coroutineContext.ensureActive()
	val request = BodyRequest()
	request.setPath(url)
	request.method = Method.POST
	request.setGroup(coroutineContext[CoroutineExceptionHandler])
	request.tag(tag)
	builder?.invoke(request)
	NetConfig.requestInterceptor?.interceptor(request)
	request.okHttpRequest.setKType(typeOf<Any?>())
	// execute blocks the thread, so callers run this on Dispatchers.IO.
	val response = request.okHttpClient.newCall(request.buildRequest()).execute()
	return try {
		response.request.converter().onConvert<Any?>(typeOf<Any?>().javaType, response)
	} catch (e: CancellationException) {
		throw e
	} catch (e: NetException) {
		throw e
	} catch (e: Throwable) {
		throw ConvertException(response, "An unexpected error occurred in the converter", e)
	}
}
