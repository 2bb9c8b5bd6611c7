// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import com.drake.net.internal.download
import java.io.File
import java.lang.reflect.Type
import okhttp3.Response

/** Turns a response into the type the caller asked for. */
interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?
}

/** Used until a converter is configured: plain text and downloads only. */
internal object PlainConverter : NetConverter {
    override fun <R> onConvert(succeed: Type, response: Response): R? =
        if (isPlain(succeed)) convertPlain(succeed, response)
        else throw ConvertException(response, "No converter for $succeed")
}

internal fun isPlain(type: Type) = type == String::class.java || type == File::class.java

/** String gives the raw body text, File downloads the body; HTTP errors throw by status range. */
@Suppress("UNCHECKED_CAST")
internal fun <R> convertPlain(succeed: Type, response: Response): R {
    val code = response.code
    when (code) {
        in 200..299 -> Unit
        in 400..499 -> throw RequestParamsException(response, code.toString())
        in 500..599 -> throw ServerResponseException(response, code.toString())
        else -> throw ConvertException(response, "HTTP $code")
    }
    return (if (succeed == File::class.java) response.download() else response.body!!.string()) as R
}
