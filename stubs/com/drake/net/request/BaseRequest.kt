// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.exception.URLParseException
import com.drake.net.interfaces.ProgressListener
import com.drake.net.internal.convertWith
import com.drake.net.internal.executeOrCancel
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A request being set up: path, method, headers, query, tags. [buildRequest] turns it into an
 * OkHttp [Request]; a path that does not start with http is joined to [NetConfig.host].
 */
abstract class BaseRequest {

    val okHttpClient: OkHttpClient get() = NetConfig.okHttpClient

    val okHttpRequest: Request.Builder = Request.Builder()

    var path: String? = null
        @JvmName("assignPath") set

    var method: Method = Method.GET
        @JvmName("assignMethod") set

    /** The coroutine group the request belongs to. */
    var group: Any? = null
        @JvmName("assignGroup") set

    /** Identifies the request for [com.drake.net.Net.cancelId]. */
    var id: Any? = null

    /** A directory, or a full file path, for a download. */
    var downloadDir: String? = null

    var downloadFileName: String? = null

    private val queries = mutableListOf<Pair<String, String>>()
    private val downloadListeners = mutableListOf<ProgressListener>()

    fun setPath(path: String?) {
        this.path = path
    }

    fun setMethod(method: Method) {
        this.method = method
    }

    fun setGroup(group: Any?) {
        this.group = group
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    /** Sets a header, or removes it when [value] is null. */
    fun setHeader(name: String, value: String?) {
        if (value == null) okHttpRequest.removeHeader(name) else okHttpRequest.header(name, value)
    }

    fun removeHeader(name: String) {
        okHttpRequest.removeHeader(name)
    }

    fun addQuery(name: String, value: String?) {
        if (value != null) queries += name to value
    }

    fun addDownloadListener(listener: ProgressListener) {
        downloadListeners += listener
    }

    /** The body sent with the request, or null for none. */
    protected open fun requestBody(): RequestBody? = null

    open fun buildRequest(): Request {
        val raw = path.orEmpty()
        val full = if (raw.startsWith("http", ignoreCase = true)) raw
        else NetConfig.host.trimEnd('/') + "/" + raw.trimStart('/')
        val url = full.toHttpUrlOrNull() ?: throw URLParseException(full)
        val withQuery = url.newBuilder().apply {
            queries.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        return okHttpRequest
            .url(withQuery)
            .method(method.name, requestBody())
            .tag(RequestId::class.java, RequestId(id))
            .tag(DownloadTarget::class.java, DownloadTarget(downloadDir, downloadFileName, downloadListeners.toList()))
            .build()
    }

    /** Runs the request on the calling thread and converts the response to [R]. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified R> execute(): R = executeType(typeOf<R>().javaType)

    /** Same as [execute], for Java callers. */
    fun <R> execute(type: Class<R>): R = executeType(type)

    /** Runs the request like [execute], catching any failure into the result. */
    inline fun <reified R> toResult(): Result<R> = runCatching { execute<R>() }

    @PublishedApi
    internal fun <R> executeType(type: Type): R {
        NetConfig.requestInterceptor?.interceptor(this)
        val call = okHttpClient.newCall(buildRequest())
        val response = call.executeOrCancel()
        return response.use { call.convertWith<R>(type, it) }
    }
}
