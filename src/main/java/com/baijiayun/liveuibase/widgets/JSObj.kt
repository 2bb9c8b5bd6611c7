package com.baijiayun.liveuibase.widgets

import android.webkit.JavascriptInterface

/** The object a page's JavaScript calls: each sendMessage(json) is handed to onMessage. */
class JSObj(private val onMessage: (String?) -> Unit) {
    @JavascriptInterface
    fun sendMessage(data: String?) {
        onMessage(data)
    }
}
