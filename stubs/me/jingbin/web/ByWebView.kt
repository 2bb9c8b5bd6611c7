// Stand-in for ByWebView (me.jingbin.web), not served by the registry: only the members this app calls.
package me.jingbin.web

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A WebView placed in the given parent, optionally with a thin progress bar on top, that passes
 * the page title and page-start events to the callbacks and goes back through its history.
 */
class ByWebView private constructor(builder: Builder) {

    /**
     * This stub sets no WebSettings on the WebView, so JavaScript stays off, as in a plain
     * WebView; the public ByWebView turns JavaScript on when it sets the view up.
     */
    val webView = WebView(builder.activity)
    private val container = FrameLayout(builder.activity)
    private val progressBar: ProgressBar?

    /** Goes back one page if there is one; false when the history is at its start. */
    val isBack: Boolean
        get() {
            if (!webView.canGoBack()) return false
            webView.goBack()
            return true
        }

    init {
        container.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = builder.progressColor?.let { color ->
            ProgressBar(builder.activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                progressTintList = ColorStateList.valueOf(color)
                val height = (3 * builder.activity.resources.displayMetrics.density).toInt()
                container.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            }
        }
        val titleCallback = builder.titleCallback
        val clientCallback = builder.clientCallback
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress
                progressBar?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleCallback?.onReceivedTitle(title)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                clientCallback?.isOpenThirdApp(request?.url?.toString()) == true

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                clientCallback?.onPageStarted(view, url, favicon)
            }
        }
        builder.parent?.addView(container, builder.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun loadUrl(url: String?) {
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    /** The back key goes back a page when it can; returns whether the key was used. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK && isBack

    fun onPause() = webView.onPause()

    fun onResume() = webView.onResume()

    fun onDestroy() {
        (container.parent as? ViewGroup)?.removeView(container)
        container.removeAllViews()
        webView.destroy()
    }

    class Builder internal constructor(internal val activity: Activity) {
        internal var parent: ViewGroup? = null
        internal var layoutParams: ViewGroup.LayoutParams? = null
        internal var progressColor: Int? = null
        internal var titleCallback: OnTitleProgressCallback? = null
        internal var clientCallback: OnByWebClientCallback? = null

        fun setWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        fun useWebProgress(color: Int) = apply { progressColor = color }

        fun setOnTitleProgressCallback(callback: OnTitleProgressCallback?) = apply { titleCallback = callback }

        fun setOnByWebClientCallback(callback: OnByWebClientCallback?) = apply { clientCallback = callback }

        fun get() = ByWebView(this)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }
}
