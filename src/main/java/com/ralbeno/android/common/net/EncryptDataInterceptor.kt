/*
 * Adds an MD5 "sign" header to OkHttp requests, hashing a fixed salt plus the parameters sorted by
 * name. GET requests sign their query string. Other methods sign bodies whose content type
 * contains "application/". Everything else passes through unsigned.
 */
package com.ralbeno.android.common.net

import com.dylanc.longan.encryptMD5
import com.dylanc.longan.isJson
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * des  数据加密拦截器
 */
class EncryptDataInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if ("GET" == request.method) {
            val url = request.url
            // queryParameter returns the first value for a name, so repeated names sign only that
            // first value, and a name without a value signs as name=null.
            val queryParams = url.queryParameterNames.associateWith { url.queryParameter(it) }
            val sortedMap = queryParams.toSortedMap()
            val encryptStr = sortedMap.map { "${it.key}=${it.value}" }.joinToString("&")
            val sign = "<sign-salt>$encryptStr".encryptMD5()
            chain.proceed(addSignatureToRequest(request, sign))
        } else {
            val requestBody = request.body ?: return chain.proceed(request)
            val contentType = requestBody.contentType()
            if (contentType?.toString()?.contains("application/", true) == true) {
                val encryptStr = sortParams(getJsonParams(requestBody))
                val sign = "<sign-salt>$encryptStr".encryptMD5()
                chain.proceed(addSignatureToRequest(request, sign))
            } else {
                chain.proceed(request)
            }
        }
    }

    private fun getJsonParams(requestBody: RequestBody): String {
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        return buffer.readUtf8()
    }


    private fun sortParams(params: String): String {
        // Non-JSON bodies, including form-encoded ones that pass the application/ check, yield an
        // empty string, so the sign then covers the salt alone.
        if (params.isEmpty() || !params.isJson()) return ""
        val jsonObject = JSONObject(params)
        // Keys sort in natural String order, e.g. {"b":2,"a":"x"} gives a=x&b=2; nested objects
        // appear as their JSON text.
        return jsonObject.keys().asSequence().sorted().toList().joinToString("&") { "$it=${jsonObject[it]}" }
    }

    private fun addSignatureToRequest(request: Request, signature: String): Request {
        return request.newBuilder().header("sign", signature).build()
    }

}
