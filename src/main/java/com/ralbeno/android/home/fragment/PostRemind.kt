/*
 * Follows the same request flow as the course-list call but converts the reply into a single
 * RemindBean. It builds a POST request, lets the block and global interceptor adjust it, records
 * the expected type, executes it synchronously, then converts the response.
 */
package com.ralbeno.android.home.fragment

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.home.bean.RemindBean
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
public suspend inline fun CoroutineScope.postRemind(
    path: String? = null,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): RemindBean? {
  // Stops before any network work if the calling coroutine is already cancelled.
  coroutineContext.ensureActive()
  val request = BodyRequest()
  request.setPath(path)
  request.setMethod(Method.POST)
  request.setGroup(coroutineContext[CoroutineExceptionHandler])
  request.tag(tag)
  // The block runs before the interceptor, so the interceptor sees whatever the caller set.
  block?.invoke(request)
  NetConfig.requestInterceptor?.interceptor(request)
  request.okHttpRequest.setKType(typeOf<RemindBean?>())
  val okHttpRequest = request.buildRequest()
  val response = request.okHttpClient.newCall(okHttpRequest).execute()
  return try {
    response.request.converter().onConvert(typeOf<RemindBean?>().javaType, response) as RemindBean?
  } catch (throwable: Throwable) {
    // Rethrows cancellation and Net errors as they are, and wraps other converter failures with
    // the response.
    when (throwable) {
      is CancellationException, is NetException -> {
        throw throwable
      }
      else -> throw ConvertException(response, "An unexpected error occurred in the converter"
          , throwable)
    }
  }
}
