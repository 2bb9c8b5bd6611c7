// Stand-in for saf logging interceptor (com.safframework.http.interceptor), not served by the registry: only the members this app calls.
package com.safframework.http.interceptor

import android.util.Log
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/** Builds an OkHttp interceptor that logs each request and its response with android.util.Log. */
object AndroidLoggingInterceptor {

    fun build(printAsJson: Boolean, prettyJson: Boolean, requestTag: String, responseTag: String): Interceptor =
        LoggingInterceptor(printAsJson, prettyJson, requestTag, responseTag)
}

/**
 * Logs method, URL, headers and text bodies. With printAsJson each record is one JSON object;
 * with prettyJson JSON bodies are indented.
 */
private class LoggingInterceptor(
    private val printAsJson: Boolean,
    private val prettyJson: Boolean,
    private val requestTag: String,
    private val responseTag: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body?.takeIf { isText(it.contentType()) }?.let { body ->
            Buffer().also { body.writeTo(it) }.readString(charset(body.contentType()))
        }
        log(requestTag, linkedMapOf(
            "method" to request.method,
            "url" to request.url.toString(),
            "headers" to headers(request.headers),
            "body" to requestBody
        ))
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        val body = response.body
        val responseBody = body?.takeIf { isText(it.contentType()) }?.let { response.peekBody(MAX_BODY).string() }
        log(responseTag, linkedMapOf(
            "code" to response.code.toString(),
            "url" to request.url.toString(),
            "took" to "${tookMs}ms",
            "headers" to headers(response.headers),
            "body" to responseBody
        ))
        return response
    }

    private fun log(tag: String, fields: Map<String, String?>) {
        val text = if (printAsJson) {
            val json = JSONObject()
            fields.forEach { (key, value) -> json.put(key, value?.let { parseJson(it) ?: it }) }
            if (prettyJson) json.toString(2) else json.toString()
        } else {
            fields.entries.filter { it.value != null }.joinToString("\n") { (key, value) ->
                "$key: ${if (key == "body" && prettyJson) pretty(value!!) else value}"
            }
        }
        text.chunked(LOG_CHUNK).forEach { Log.d(tag, it) }
    }

    private fun headers(headers: Headers) = headers.joinToString("\n") { (name, value) -> "$name: $value" }

    private fun parseJson(text: String): Any? = runCatching {
        val trimmed = text.trim()
        when {
            trimmed.startsWith("{") -> JSONObject(trimmed)
            trimmed.startsWith("[") -> JSONArray(trimmed)
            else -> null
        }
    }.getOrNull()

    private fun pretty(text: String): String = when (val json = parseJson(text)) {
        is JSONObject -> json.toString(2)
        is JSONArray -> json.toString(2)
        else -> text
    }

    private fun isText(type: MediaType?): Boolean {
        if (type == null) return false
        if (type.type == "text") return true
        val subtype = type.subtype.lowercase()
        return "json" in subtype || "xml" in subtype || "x-www-form-urlencoded" in subtype || "html" in subtype
    }

    private fun charset(type: MediaType?): Charset = type?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    companion object {
        private const val MAX_BODY = 1024L * 1024
        private const val LOG_CHUNK = 3000
    }
}
