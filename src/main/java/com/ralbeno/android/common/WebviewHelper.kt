package com.ralbeno.android.common

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import com.blankj.utilcode.util.SPUtils
import com.ralbeno.android.common.net.Api
import com.ralbeno.common.ext.toIntSafe

/**
 * 是否yancai滑触发的事件
 */
fun WebResourceRequest?.isTarget(): Boolean = this?.url?.toString()?.startsWith("yancai://") ?: false

/**
 * 是否yancai滑触发的事件
 */
fun com.tencent.smtt.export.external.interfaces.WebResourceRequest?.isTarget(): Boolean =
    this?.url?.toString()?.startsWith("yancai://") ?: false

/**
 * 获取yancai的事件内容
 * yancai://product/?action=watch&id=1234&v=1
 */
fun Uri?.getAction(): String = this?.getQueryParameter("action") ?: ""

/**
 * 获取yancai链接参数
 */
fun Uri?.getParam(key: String): String = this?.getQueryParameter(key) ?: ""

/**
 * 获取yancai链接整型参数
 */
fun Uri?.getIntParameter(key: String): Int {
    val value = getParam(key)
    return value.toIntSafe()
}

fun WebView?.runJavascript(method: String, vararg arg: Any?) {
    // Each argument becomes a double-quoted JS string via toString, so null becomes "null". For
    // example, ("f", 1, "a") gives javascript:f("1","a"), ("f", "x") gives javascript:f("x") and
    // ("f") gives javascript:f().
    val cmd = if (arg.size > 1)
        "javascript:$method(\"${arg.joinToString("\",\"")}\")"
    else if(arg.size == 1)
        "javascript:$method(\"${arg[0]}\")"
    else
        "javascript:$method()"
    // A null receiver does nothing; otherwise the command goes through WebView.load below rather
    // than loadUrl directly.
    this?.load(cmd)
}

fun com.tencent.smtt.sdk.WebView?.runJavascript(method: String, vararg arg: Any?) {
    // Same as the platform version, but arguments are wrapped in single quotes, so ("f", 1, "a")
    // gives javascript:f('1','a').
    val cmd = if (arg.size > 1)
        "javascript:$method('${arg.joinToString("','")}')"
    else if(arg.size == 1)
        "javascript:$method('${arg[0]}')"
    else
        "javascript:$method()"
    this?.load(cmd)
}


/**
 * 页面初始化相关
 */
fun WebView.initSettings() {
    settings.apply {
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true//是否自适应屏幕分辨率
        setSupportZoom(false)
        builtInZoomControls = false
        displayZoomControls = false  //隐藏webview缩放按钮

        // Resources are fetched from the network on each load rather than served from the cache.
        cacheMode = WebSettings.LOAD_NO_CACHE

        // html中的内容：弹窗问题
        javaScriptCanOpenWindowsAutomatically = true
        // With multiple windows on, window.open requests go to the WebChromeClient's
        // onCreateWindow instead of replacing the current page.
        setSupportMultipleWindows(true);

        // The platform view requires a user gesture before media plays, while the X5 variant below
        // turns this off.
        mediaPlaybackRequiresUserGesture = true  // 视频问题

        domStorageEnabled = true
        databaseEnabled = true
        allowFileAccess = true                      // 允许访问文件

        loadsImagesAutomatically = true

        // 页面编码方式
        defaultTextEncodingName = "utf-8"

        // 自动加载图片
        loadsImagesAutomatically = true

        // UA中追加客户端标识
        userAgentString = "${userAgentString ?: ""} yc_android"
    }
}

fun com.tencent.smtt.sdk.WebView.initSettings() {
    settings.apply {
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true//是否自适应屏幕分辨率
        setSupportZoom(false)
        builtInZoomControls = false
        displayZoomControls = false  //隐藏webview缩放按钮

        cacheMode = WebSettings.LOAD_NO_CACHE

        // html中的内容：弹窗问题
        javaScriptCanOpenWindowsAutomatically = true
        setSupportMultipleWindows(true)

        // Unlike the platform variant, media may autoplay without a user gesture.
        mediaPlaybackRequiresUserGesture = false  // 视频问题

        domStorageEnabled = true
        setAppCacheEnabled(true)
        databaseEnabled = true
        // Lets http images and media, but no http scripts, load inside https pages.
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE; // 只允许混合内容中的图片和媒体
        allowFileAccess = true                      // 允许访问文件

        // 自动加载图片
        loadsImagesAutomatically = true

        // 页面编码方式
        defaultTextEncodingName = "utf-8"

        // Fixing text zoom at 100 keeps page text at its own size whatever the system font scale
        // is.
        textZoom = 100
        // UA中追加客户端标识
        userAgentString = "${userAgentString ?: ""} yc_android"
    }

    // 隐藏滚动条
    x5WebViewExtension?.setScrollBarFadingEnabled(false)
    // Scroll bars are hidden both through the X5 extension, when it is present, and on the view
    // itself.
    isHorizontalScrollBarEnabled = false //水平不显示
    isVerticalScrollBarEnabled = false
}

fun WebView?.onDestroy() {
    // pauseTimers acts on every WebView in the process, not only this one. Other live WebViews
    // stay paused until resumeTimers is called.
    this?.pauseTimers()  //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
    this?.stopLoading()
    this?.destroy()
}

fun com.tencent.smtt.sdk.WebView?.onDestroy() {
    this?.pauseTimers()  //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
    this?.stopLoading()
    this?.destroy()
}

/**
 * 加载URL，配置了测试H5地址时替换域名
 */
fun com.tencent.smtt.sdk.WebView.load(url: String?) {

    // A null url loads about:blank.
    val urlLocal = url ?: "about:blank"
    // When the "h5_testing" key exists and the URL starts with Api.HOST, every occurrence of
    // Api.HOST is replaced by the stored value. Otherwise the URL loads unchanged.
    loadUrl(if (SPUtils.getInstance().contains("h5_testing")
        && urlLocal.startsWith(Api.HOST)
    )
        urlLocal.replace(
            Api.HOST,
            SPUtils.getInstance().getString("h5_testing", "")
        )
    else
        urlLocal
    )
}

/**
 * 加载URL，配置了测试H5地址时替换域名
 */
fun WebView.load(url: String?) {

    // Same host-swap rule as the X5 load above, for the platform WebView.
    val urlLocal = url ?: "about:blank"
    loadUrl(if (SPUtils.getInstance().contains("h5_testing")
        && urlLocal.startsWith(Api.HOST)
    )
        urlLocal.replace(
            Api.HOST,
            SPUtils.getInstance().getString("h5_testing", "")
        )
    else
        urlLocal
    )
}
