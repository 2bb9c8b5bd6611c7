/*
 * Runs a request through the Net library's pipeline and OkHttp's blocking execute, returning the
 * converted list of DatumDownloadBean or null. Cancellation is checked before the request is
 * built, the caller's CoroutineExceptionHandler becomes the request group, and setup runs before
 * the global interceptor.
 */
package com.ralbeno.android.study.activity

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.common.bean.DatumDownloadBean
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

// Builds and executes a POST request synchronously and converts the response into a list
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun postDatumList(
  path: String,
  tag: Any? = null,
  noinline setup: (BodyRequest.() -> Unit)? = null
): MutableList<DatumDownloadBean>? {
  val context = currentCoroutineContext()
  context.ensureActive()
  val request = BodyRequest().apply {
    setPath(path)
    method = Method.POST
    setGroup(context[CoroutineExceptionHandler])
    tag(tag)
    setup?.invoke(this)
  }
  // This runs after setup, so the global interceptor sees the path, method, tag and any changes
  // made by setup.
  NetConfig.requestInterceptor?.interceptor(request)
  request.okHttpRequest.setKType(typeOf<MutableList<DatumDownloadBean>?>())
  val response = request.okHttpClient.newCall(request.buildRequest()).execute()
  try {
    return response.request.converter().onConvert<MutableList<DatumDownloadBean>?>(
      typeOf<MutableList<DatumDownloadBean>?>().javaType, response
    )
  } catch (e: CancellationException) {
    throw e
  } catch (e: NetException) {
    throw e
  } catch (e: Throwable) {
    throw ConvertException(response, "An unexpected error occurred in the converter", e)
  }
}
