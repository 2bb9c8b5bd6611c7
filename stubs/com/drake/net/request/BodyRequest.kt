// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.request

import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * A request with a body. An explicit body (json or body =) wins; otherwise the params go as a form,
 * or as multipart when one of them is a file.
 */
class BodyRequest : BaseRequest() {

    var body: RequestBody? = null
        @JvmName("assignBody") set

    private val params = mutableListOf<Pair<String, Any>>()

    init {
        method = Method.POST
    }

    fun setBody(body: RequestBody?) {
        this.body = body
    }

    /** Adds a form field; a [File] makes the body multipart. Null values are left out. */
    fun param(name: String, value: Any?) {
        if (value != null) params += name to value
    }

    fun json(vararg body: Pair<String, Any?>) {
        json(JSONObject(body.toMap()))
    }

    fun json(body: Map<String, Any?>?) {
        json(JSONObject(body ?: emptyMap<String, Any?>()))
    }

    fun json(body: JSONObject?) {
        this.body = (body ?: JSONObject()).toString().toRequestBody(MediaConst.JSON)
    }

    override fun requestBody(): RequestBody {
        body?.let { return it }
        if (params.any { it.second is File }) {
            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            params.forEach { (name, value) ->
                if (value is File) {
                    val type = URLConnection.guessContentTypeFromName(value.name) ?: "application/octet-stream"
                    multipart.addFormDataPart(name, value.name, value.asRequestBody(type.toMediaTypeOrNull()))
                } else {
                    multipart.addFormDataPart(name, value.toString())
                }
            }
            return multipart.build()
        }
        val form = FormBody.Builder()
        params.forEach { (name, value) -> form.add(name, value.toString()) }
        return form.build()
    }
}
