/*
 * Sends a POST request through the Net library and converts the reply into a course-list response,
 * on the caller's coroutine. The request is built, adjusted by the optional block and then the
 * global interceptor, tagged with its expected result type, executed synchronously, and its
 * response handed to the request's converter.
 */
package com.ralbeno.android.home.fragment

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.ralbeno.android.common.bean.ResponseWithData
import com.ralbeno.android.study.bean.CourseData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
public suspend inline fun CoroutineScope.postCourseList(
    path: String? = null,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): ResponseWithData<List<CourseData>>? {
  coroutineContext.ensureActive()
  val request = BodyRequest()
  request.setPath(path)
  request.setMethod(Method.POST)
  request.setGroup(coroutineContext[CoroutineExceptionHandler])
  request.tag(tag)
  block?.invoke(request)
  NetConfig.requestInterceptor?.interceptor(request)
  // The type stored here matches the one passed to onConvert below, so the converter is given the
  // same nested nullable list type at both points.
  request.okHttpRequest.setKType(typeOf<ResponseWithData<MutableList<CourseData?>?>?>())
  val okHttpRequest = request.buildRequest()
  val response = request.okHttpClient.newCall(okHttpRequest).execute()
  return try {
    response.request.converter().onConvert(typeOf<ResponseWithData<MutableList<CourseData?>?>?>().javaType,
        response) as ResponseWithData<List<CourseData>>?
  } catch (throwable: Throwable) {
    when (throwable) {
      is CancellationException, is NetException -> {
        // Cancellation and Net's own exceptions pass through unchanged; any other converter
        // failure is wrapped in a ConvertException carrying the response.
        throw throwable
      }
      else -> throw ConvertException(response, "An unexpected error occurred in the converter"
          , throwable)
    }
  }
}
