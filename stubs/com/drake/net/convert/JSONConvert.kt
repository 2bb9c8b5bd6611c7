// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Converter for JSON envelopes such as {"status": "0", "msg": "...", "data": ...}. A body whose
 * [code] field differs from [success] throws [ResponseException] with the [message] field as message
 * and the code as tag; any other body goes to [parseBody]. String and File skip the envelope.
 */
abstract class JSONConvert(
    private val success: String,
    private val code: String,
    private val message: String
) : NetConverter {

    abstract fun <R> String.parseBody(succeed: Type): R?

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (isPlain(succeed)) return convertPlain(succeed, response)
        val status = response.code
        when {
            status in 400..499 -> throw RequestParamsException(response, status.toString())
            status >= 500 -> throw ServerResponseException(response, status.toString())
            status !in 200..299 -> throw ConvertException(response, "HTTP $status")
        }
        val text = response.body?.string() ?: throw ConvertException(response, "Empty body")
        val json = try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
        if (json != null && json.has(code)) {
            val value = json.optString(code)
            if (value != success) {
                val msg = if (json.has(message)) json.optString(message) else null
                throw ResponseException(response, msg, tag = value)
            }
        }
        return text.parseBody(succeed)
    }
}
