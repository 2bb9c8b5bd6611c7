package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/** The web view of the room's report pages. */
class BJWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** Turns JavaScript on and lets the page reach [jsObj] as window.[name]. */
    fun enableJavaScript(jsObj: JSObj, name: String) {
        settings.javaScriptEnabled = true
        addJavascriptInterface(jsObj, name)
    }

    /** Uses the cache before the network, with DOM storage on. */
    fun enableCache() {
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }
}
