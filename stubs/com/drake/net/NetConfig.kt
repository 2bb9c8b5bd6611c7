// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.drake.net.convert.NetConverter
import com.drake.net.convert.PlainConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.internal.ExceptionInterceptor
import okhttp3.OkHttpClient

/** Global settings; the okhttp setters in com.drake.net.okhttp fill them from initialize's block. */
object NetConfig {

    lateinit var app: Application

    /** Joined before every path that does not start with http. */
    var host: String = ""

    var okHttpClient: OkHttpClient = OkHttpClient.Builder().apply { interceptors().add(0, ExceptionInterceptor) }.build()

    var debug: Boolean = false

    var requestInterceptor: RequestInterceptor? = null

    var converter: NetConverter = PlainConverter

    var errorHandler: NetErrorHandler = object : NetErrorHandler {}

    /** Makes the loading dialog of scopeDialog. */
    var dialogFactory: ((FragmentActivity) -> Dialog)? = null

    fun initialize(host: String, context: Context, config: OkHttpClient.Builder.() -> Unit) {
        this.host = host
        app = context as? Application ?: context.applicationContext as Application
        val builder = OkHttpClient.Builder()
        builder.config()
        builder.interceptors().add(0, ExceptionInterceptor)
        okHttpClient = builder.build()
    }
}
