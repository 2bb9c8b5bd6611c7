// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net

import com.drake.net.internal.NetDeferred
import com.drake.net.internal.awaitConverted
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** Sends a POST on the IO dispatcher; await gives the converted body. */
inline fun <reified T> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<T> = netAsync(typeOf<T>()) {
    BodyRequest().apply {
        setPath(path)
        method = Method.POST
        this.tag(tag)
        block?.invoke(this)
    }
}

/** Sends a GET on the IO dispatcher; await gives the converted body (a File for downloads). */
inline fun <reified T> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<T> = netAsync(typeOf<T>()) {
    UrlRequest().apply {
        setPath(path)
        method = Method.GET
        this.tag(tag)
        block?.invoke(this)
    }
}

/**
 * Runs the request as a child of this scope (cancelled with it) whose failure does not cancel the
 * scope: it is thrown from await instead.
 */
@PublishedApi
@OptIn(ExperimentalStdlibApi::class)
internal fun <T> CoroutineScope.netAsync(type: KType, create: () -> BaseRequest): Deferred<T> {
    val job = SupervisorJob(coroutineContext[Job])
    val deferred = async(Dispatchers.IO + job) {
        val request = create()
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(type)
        request.okHttpClient.newCall(request.buildRequest()).awaitConverted<T>(type.javaType)
    }
    deferred.invokeOnCompletion { job.complete() }
    return NetDeferred(deferred)
}
